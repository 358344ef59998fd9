/*
 * Edits one dialog hook rule passed in under the rule extra and hands it back to the caller with
 * result -1. initLayout loads the rule, or a fresh DlgHookInfo, binds it to the layout and
 * preselects the radio button for its action. onCheckedChanged then writes the chosen action into
 * at. Saving reads the delay through parseDelayInput and returns the rule, while deleting returns
 * only a delete_key flag, so the calling list decides which entry to drop.
 */
package com.lorrivex.sunflower.none.ui.wukong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import app.adsettings.DialogHookEditBinding;
import app.common.NumberParser;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.ixbevan.star.wars.R;

public class DialogHookEditAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private DialogHookEditBinding binding;
    private DlgHookInfo hookInfo;

    /**
     * Stores the delay field into d. An empty field gives 0; otherwise d gets
     * NumberParser.parseIntOr with 0 as fallback, and 0 again if that call throws.
     */
    private void parseDelayInput() {
        String str = binding.delayInput.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                this.hookInfo.d = NumberParser.parseIntOr(str, 0);
            } catch (Exception unused) {
                this.hookInfo.d = 0;
            }
        } else {
            this.hookInfo.d = 0;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button id to the action code in at: auto click 2, auto dismiss 1,
        // disable show 0. Any other id leaves at unchanged.
        switch (i) {
            case R.id.rb_auto_click:
                this.hookInfo.at = 2;
                return;
            case R.id.rb_auto_dismiss:
                this.hookInfo.at = 1;
                return;
            case R.id.rb_disable_show:
                this.hookInfo.at = 0;
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_del) {
            if (id == R.id.btn_save) {
                // The delay is parsed before the action check, so a disable-show rule still ends
                // with d reset to 0 whatever was typed.
                parseDelayInput();
                if (this.hookInfo.at == 0) {
                    // 当为屏蔽的时候，清空其他配置
                    this.hookInfo.clkTxt = "";
                    this.hookInfo.clkId = "";
                    this.hookInfo.d = 0;
                }
                Intent intent = new Intent();
                intent.putExtra("rule", this.hookInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("delete_key", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_dialog_hook_title);
    }

    @Override
    public void initLayout(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("rule")) {
            this.hookInfo = (DlgHookInfo) intent.getSerializableExtra("rule");
        }
        // A missing extra and a null deserialized value both fall back to a new default rule, so
        // hookInfo is never null past this point.
        if (this.hookInfo == null) {
            this.hookInfo = new DlgHookInfo();
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_dialog_hook_edit);
        this.binding.setDlgHookInfo(this.hookInfo);
        if (this.hookInfo.isAutoCancel()) {
            this.binding.hookTypeGroup.check(R.id.rb_auto_dismiss);
        } else if (this.hookInfo.isAutoClick()) {
            this.binding.hookTypeGroup.check(R.id.rb_auto_click);
        } else {
            this.binding.hookTypeGroup.check(R.id.rb_disable_show);
        }
        // The listener is attached only after the initial check, so preselecting a button does not
        // run onCheckedChanged and at keeps its loaded value.
        this.binding.hookTypeGroup.setOnCheckedChangeListener(this);
        this.binding.coordinatesButton.setOnClickListener(this);
        this.binding.deleteButton.setOnClickListener(this);
    }
}
