package com.app.core.main.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.app.core.main.entity.AppInfo;
import com.app.core.main.entity.RuleInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ViewsBinding;

/** The proxy rule editor (layout ba); the input edits the app's content both ways. */
public class ProxyRuleBinding extends ViewsBinding {
    public final RadioGroup actionGroup;
    public final EditText dnsInput;
    public final View addButton;
    public final View saveButton;
    private AppInfo appInfo;
    private RuleInfo ruleInfo;

    public ProxyRuleBinding(View root) {
        super(root);
        actionGroup = root.findViewById(R.id.proxy_rule_action);
        dnsInput = root.findViewById(R.id.proxy_rule_dns);
        addButton = root.findViewById(R.id.d0);
        saveButton = root.findViewById(R.id.d5);
        dnsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (appInfo != null) appInfo.content = s.toString();
            }
        });
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        dnsInput.setText(appInfo == null ? null : appInfo.content);
    }

    public void setRuleInfo(RuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }
}
