/*
 * Lets the user edit the hosts of one app's rule and either store them locally or submit them to a
 * remote rule service. initLayout builds appInfo from the "app" extra or from a shared AdRule,
 * seeds ruleInfo and binds both to the layout. The radio group writes actionType into ruleInfo,
 * while appInfo.content is read as the host text. Saving splits that text into one RuleInfo per
 * line, removes the edited row, stores the new rows and asks RuleManager to sync. Sharing goes
 * through a description dialog and the checks in addRule, then a background request whose API call
 * depends on login state.
 */
package com.lorrivex.sunflower.none.ui.proxy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.RuleManager;
import com.lorrivex.sunflower.assistant.data.RuleRepository;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.none.ui.LoginAct;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import task.BackgroundTask;
import com.lorrivex.sunflower.network.model.RuleResponse;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import com.app.core.AccountUtils;
import com.app.core.main.net.api.LoginManager;
import com.app.core.main.net.api.RuleApi;
import com.app.core.main.net.model.LoginState;
import com.app.core.main.net.model.RuleRequest;
import com.app.core.main.databinding.ProxyRuleBinding;
import com.app.core.main.entity.AppInfo;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.app.core.main.entity.RuleInfo;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProxyRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ProxyRuleBinding binding;
    /**
     * The app whose rules are edited; its content field carries the host text that saveRules
     * splits and the share dialog sends.
     */
    private AppInfo appInfo;
    /**
     * The rule being edited, or a fresh one for the app; its actionType is set by the radio group
     * and copied onto every row saveRules creates.
     */
    private RuleInfo ruleInfo;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A failed cast is swallowed here, leaving the fields null so the package check below
            // closes the screen.
            try {
                appInfo = (AppInfo) intent.getSerializableExtra("app");
                ruleInfo = (RuleInfo) intent.getSerializableExtra("rule");
                AdRule share = (AdRule) intent.getSerializableExtra("share_info");
                // The "app" extra wins; only when it is absent do the shared rule's p, n and rt
                // fields fill a new AppInfo.
                if (appInfo == null && share != null) {
                    appInfo = new AppInfo();
                    appInfo.packageName = share.p;
                    appInfo.appName = share.n;
                    appInfo.ruleType = share.rt;
                }
            } catch (Exception ignored) {
            }
        }
        // Without a package there is nothing to attach rules to, so the screen shows a toast and
        // finishes before any layout is set.
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(this, R.string.an);
            finish();
            return;
        }
        if (ruleInfo == null) {
            ruleInfo = new RuleInfo();
            ruleInfo.pkg = appInfo.packageName;
            ruleInfo.ruleType = appInfo.ruleType;
        }
        // Seeds the host text with the edited rule's key, so editing an existing rule starts from
        // its stored host.
        appInfo.content = ruleInfo.adKey;
        binding = DataBindingUtil.setContentView(this, R.layout.ba);
        binding.actionGroup.setOnCheckedChangeListener(this);
        binding.addButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.setAppInfo(appInfo);
        binding.setRuleInfo(ruleInfo);
        // Runs after the listener is set, so checking a radio also fires onCheckedChanged, which
        // writes the same actionType back.
        checkActionRadio();
    }

    @Override
    public String getAppName() {
        if (appInfo != null && !TextUtils.isEmpty(appInfo.appName)) {
            return appInfo.appName;
        } else {
            return getString(R.string.tk);
        }
    }

    /**
     * d0 opens the share dialog for a logged-in user or one with a trial, and otherwise shows a
     * toast and starts login; d5 needs non-empty host text and a successful saveRules.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d0:
                if (AccountUtils.isLoggedIn()) {
                    showDescriptionDialog();
                } else if (AccountUtils.hasTrial()) {
                    showDescriptionDialog();
                } else {
                    ToastUtils.show(this, R.string.u3);
                    LoginAct.startLoginIfUnauthorized();
                }
                break;
            case R.id.d5:
                if (TextUtils.isEmpty(appInfo.content)) {
                    ToastUtils.show(this, R.string.re);
                    return;
                }
                if (!saveRules()) {
                    return;
                }
                // Sync, the OK result and finishing happen only after a successful save; a failed
                // save keeps the screen open with its toast shown.
                RuleManager.getInstance().sync();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    // Action types 5..8 each map to one radio button of the action group
    private void checkActionRadio() {
        // Any value outside 5 to 8 leaves the group as the layout set it, so saveRules will refuse
        // a rule until a radio is picked.
        if (ruleInfo.actionType == 5) {
            binding.actionGroup.check(R.id.lr);
        } else if (ruleInfo.actionType == 6) {
            binding.actionGroup.check(R.id.lq);
        } else if (ruleInfo.actionType == 7) {
            binding.actionGroup.check(R.id.lo);
        } else if (ruleInfo.actionType == 8) {
            binding.actionGroup.check(R.id.lp);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The inverse of checkActionRadio: each radio id writes its action type, 5 to 8, onto the
        // edited rule.
        switch (checkedId) {
            case R.id.lo:
                ruleInfo.actionType = 7;
                break;
            case R.id.lp:
                ruleInfo.actionType = 8;
                if (org.u2bb.u2bb.u2bb.u2bd_2.ʻ((CharSequence) appInfo.content)) {
                    binding.dnsInput.setText(appInfo.packageName + ".dns");
                }
                break;
            case R.id.lq:
                ruleInfo.actionType = 6;
                break;
            case R.id.lr:
                ruleInfo.actionType = 5;
                break;
        }
    }

    /**
     * Checks run in order: an action must be chosen (type 1 or higher), then the content must be
     * non-blank. Returns whether the rules were saved.
     */
    private boolean saveRules() {
        String content = appInfo.content;
        if (ruleInfo.actionType < 1){
            ToastUtils.show(this, R.string.c3);
            return false;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.show(this, R.string.av);
            binding.dnsInput.requestFocus();
            return false;
        }

        // One rule per line of the content
        String hosts[];
        if (content.contains("\r\n")) {
            content = content.replace("\r\n", "\n");
        }
        // Each line is trimmed and blank lines are skipped, so no rule gets an empty or padded
        // host.
        hosts = content.split("\n");
        // Example: "a.com\r\n\r\n b.com " becomes "a.com\n\n b.com ", splits into three lines and
        // yields rows for "a.com" and "b.com" only.
        List<RuleInfo> ruleInfoList = new ArrayList<>();
        for (String host : hosts) {
            host = host.trim();
            if (TextUtils.isEmpty(host)) {
                continue;
            }
            // Each row takes package and rule type from the app, the action from the edited rule,
            // and the host as both ad and adKey, enabled.
            RuleInfo ruleInfo = new RuleInfo();
            ruleInfo.pkg = appInfo.packageName;
            ruleInfo.ruleType = appInfo.ruleType;
            ruleInfo.actionType = this.ruleInfo.actionType;
            ruleInfo.ad = host;
            ruleInfo.adKey = host;
            ruleInfo.isEnable = true;
            ruleInfoList.add(ruleInfo);
        }
        // An edited rule's old row (stored by package, host and type) goes, so the new lines replace it
        if (!TextUtils.isEmpty(this.ruleInfo.ad)) {
            this.ruleInfo.pkg = appInfo.packageName;
            this.ruleInfo.ruleType = appInfo.ruleType;
            // waiting is true only for the removeRules call and is cleared afterwards, so the
            // edited object ends with it false.
            this.ruleInfo.waiting = true;
            RuleTableDao.removeRules(Collections.singletonList(this.ruleInfo));
            this.ruleInfo.waiting = false;
        }
        // The blank check above guarantees at least one line with a non-whitespace character, so
        // this list is never empty here.
        RuleRepository.saveAll(ruleInfoList);
        // The app's row of the type lists it (ProxyListActivity, the tab's count)
        if (AppRuleDao.findAppRule(appInfo.packageName, appInfo.ruleType) == null) {
            // Written only when no row exists for the package and rule type.
            AppRuleDao.upsertAppRule(appInfo);
        }
        return true;
    }

    /**
     * Builds the share dialog from a description field, a checkbox and a text showing the account
     * name. With no account name, the box is forced checked and disabled, so no account text can
     * be appended. Toggling the box clears or restores that text, and the positive button passes
     * all three views to onDescriptionConfirmed.
     */
    private void showDescriptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rn);
        LayoutInflater li = LayoutInflater.from(this);
        View ipView = li.inflate(R.layout.ce, (ViewGroup) findViewById(android.R.id.content), false);
        final EditText input = (EditText) ipView.findViewById(R.id.fh);
        final TextView descriptionText = ipView.findViewById(R.id.r3);
        final CheckBox checkBox = ipView.findViewById(R.id.di);
        String account = AccountUtils.getAccountName();
        if (TextUtils.isEmpty(account)) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
            descriptionText.setText("");
        } else {
            descriptionText.setText(getString(R.string.j_, account));
        }
        builder.setView(ipView);
        builder.setPositiveButton(R.string.j1, (dialog, which) -> onDescriptionConfirmed(input, checkBox, descriptionText, dialog, which));
        builder.setNegativeButton(R.string.ip, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
        // Attached after the setChecked call above, so forcing the box checked for an empty
        // account does not trigger it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    descriptionText.setText("");
                } else {
                    descriptionText.setText(getString(R.string.j_, AccountUtils.getAccountName()));
                }
            }
        });
    }

    /**
     * The description is the typed text with a prefix when it is non-empty, followed by the
     * account text when the box is unchecked. For example, typing "x" with the box unchecked gives
     * the prefix, "x", then the account text, with no separator.
     */
    private void onDescriptionConfirmed(EditText editText, final CheckBox checkBox, final TextView descriptionText, DialogInterface dialog, int which) {
        String description = editText.getText().toString();
        if (!TextUtils.isEmpty(description)) {
            description = "说明: " + description;
        }
        if (!checkBox.isChecked()) {
            description = description + descriptionText.getText().toString();
        }
        // The hosts typed are shared as one rule with the chosen action; addRule refuses it
        // when nothing was typed.
        RuleInfo shared = new RuleInfo();
        shared.pkg = appInfo.packageName;
        shared.actionType = ruleInfo.actionType;
        shared.ad = appInfo.content;
        shared.adKey = appInfo.content;
        shared.isEnable = true;
        addRule(shared, description);
    }

    /**
     * Checks run in order: package, then app name (looked up through AppUtils when blank), then an
     * action type above 0, then the host text. The first failure shows its toast and returns.
     * Logged-in users go through queryRuleAsync and all others through fetchRuleAsync.
     */
    private void addRule(RuleInfo ruleInfo, String description) {
        if (TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(this, R.string.oy);
            return;
        }
        if (TextUtils.isEmpty(appInfo.appName)) {
            appInfo.appName = AppUtils.getAppName(appInfo.packageName);
        }
        if (TextUtils.isEmpty(appInfo.appName)) {
            ToastUtils.show(this, R.string.eu);
            return;
        }
        if (ruleInfo == null || ruleInfo.actionType <= 0 ) {
            ToastUtils.show(this, R.string.rm);
            return;
        }
        if(TextUtils.isEmpty(ruleInfo.ad)){
            ToastUtils.show(this, R.string.ae);
            return;
        }

        boolean hasLogin = AccountUtils.isLoggedIn();
        if (hasLogin) {
            queryRuleAsync(ruleInfo, description);
        } else {
            fetchRuleAsync(ruleInfo, description);
        }
    }

    /**
     * Runs the request on a BackgroundTask, with a loading indicator shown in onStart and hidden
     * in onFinish.
     */
    private void queryRuleAsync(final RuleInfo ruleInfo, final String description) {
        new BackgroundTask<RuleResponse>() {

            @Override
            protected RuleResponse doInBackground() throws Exception {
                return doRequest();
            }

            @Override
            protected void onStart() {
                showLoading();
            }

            protected RuleResponse doRequest() throws Exception {
                // Login state is read again on the background thread. If the session is no longer
                // logged in, the LoginState itself is returned as the response, so showResponse
                // receives it instead of a server reply.
                LoginState loginState = LoginManager.getState();
                if (loginState.isLoggedIn()) {
                    RuleRequest ruleRequest = new RuleRequest(appInfo, ruleInfo, description, ".Url");
                    return RuleApi.queryRule(ruleRequest);
                } else {
                    return loginState;
                }
            }

            @Override
            protected void onSuccess(RuleResponse ruleResponse) throws Exception {
                showResponse(ruleResponse, getString(R.string.qy));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

        }.execute();
    }

    /**
     * Follows the same flow as queryRuleAsync without the login check, sending the same kind of
     * request to RuleApi.fetchRule.
     */
    private void fetchRuleAsync(final RuleInfo ruleInfo, final String description) {
        new BackgroundTask<RuleResponse>() {

            @Override
            protected RuleResponse doInBackground() throws Exception {
                return doRequest();
            }

            @Override
            protected void onStart() {
                showLoading();
            }

            protected RuleResponse doRequest() throws Exception {
                RuleRequest ruleRequest = new RuleRequest(appInfo, ruleInfo, description, ".Url");
                return RuleApi.fetchRule(ruleRequest);
            }

            @Override
            protected void onSuccess(RuleResponse ruleResponse) throws Exception {
                showResponse(ruleResponse, getString(R.string.qy));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }.execute();
    }
}
