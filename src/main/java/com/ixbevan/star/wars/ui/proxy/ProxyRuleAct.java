/*
 * Edits one app's rule: its text and an action type, which it either stores locally or submits as
 * a request. initView needs an AppInfo with a package name in the intent and builds a Rule from it
 * when none is passed. The rule's adKey is copied into app.content, which save and submit later
 * read as the rule text. The radio group writes actionType 5 to 8 into the shared rule, and
 * checkActionType does the reverse at start. Save splits the text into one local rule per line;
 * confirm opens a note dialog and then submitRule, which picks the offline or online request.
 */
package com.ixbevan.star.wars.ui.proxy;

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

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.config.AppConfig;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.net.model.BaseResult;
import com.lorrivex.sunflower.task.BackgroundTask;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ActivityProxyRuleBinding;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.model.UserInfo;
import com.ixbevan.star.wars.net.api.AccountApi;
import com.ixbevan.star.wars.net.api.RuleApi;
import com.ixbevan.star.wars.net.model.ActiveResult;
import com.ixbevan.star.wars.net.model.RuleRequest;
import com.ixbevan.star.wars.ui.LoginAct;

import java.util.ArrayList;
import java.util.List;

import static com.lorrivex.sunflower.ui.utils.ToastUtils.showToast;

/**
 * 规则设置调整
 */
public class ProxyRuleAct extends BaseActivity implements  View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ActivityProxyRuleBinding binding;
    /**
     * Set once in initView; every later method relies on it being non-null with a package name.
     */
    private AppInfo app;
    private Rule rule;


    @Override
    public String getTitleText() {
        // Falls back to a fixed string when there is no app or its name is empty.
        if (app != null && !TextUtils.isEmpty(app.appName)) {
            return app.appName;
        } else
            return getString(R.string.t2);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A failed cast leaves the fields null, and the check below then closes the screen.
            try {
                app = (AppInfo) intent.getSerializableExtra("app");
                rule = (Rule) intent.getSerializableExtra("rule");
            } catch (Exception e) {
            }
        }



        // Returns before setContentView, so binding is never created for a screen that is
        // finishing.
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            showToast(this, R.string.ak);
            finish();
            return;
        }
        // With no rule passed in, one is built from the app's package and rule type, and its
        // action type is left as Rule's default.
        if(rule == null) {
            rule = new Rule();
            rule.pkg = app.packageName;
            rule.ruleType = app.ruleType;
        }
        // Seeds the rule text from the rule's adKey; for a new Rule this is whatever Rule leaves
        // in that field.
        app.content = rule.adKey;
        binding = DataBindingUtil.setContentView(this, R.layout.ba);
        binding.actionGroup.setOnCheckedChangeListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.setApp(app);
        binding.setRule(rule);

        checkActionType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.d1:
                // Login is demanded only when the config or online mode is off and the user is not
                // logged in; any other case goes straight to the note dialog.
                if (!AppConfig.isEnabled() || !UserInfo.isOnlineEnabled()) {
                    if(!UserInfo.isLoggedIn()){
                        showToast(this, R.string.tk);
                        LoginAct.openLoginIfNotLoggedIn();
                        return;
                    }
                }
                showNoteDialog();
                break;
            case R.id.d6:
                // Only the save button checks for empty text here; confirm checks it later in
                // submitRule.
                if (TextUtils.isEmpty(app.content)) {
                    showToast(ProxyRuleAct.this, R.string.qw);
                    return;
                }
                saveRules();
                break;
        }
    }

    // Selects the radio button that matches the rule's action type
    private void checkActionType() {
        // Any other value leaves the group unchecked, so saveRules and submitRule reject the rule
        // until a button is picked.
        if (rule.actionType == 5) {
            binding.actionGroup.check(R.id.lr);
        } else if (rule.actionType == 6) {
            binding.actionGroup.check(R.id.lq);
        } else if (rule.actionType == 7) {
            binding.actionGroup.check(R.id.lo);
        } else if (rule.actionType == 8) {
            binding.actionGroup.check(R.id.lp);
        }
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This id-to-value mapping must mirror checkActionType, or a reopened rule would show the
        // wrong button.
        switch (checkedId) {
            case R.id.lo:
                rule.actionType = 7;
                break;
            case R.id.lp:
                rule.actionType = 8;
                if (org.u2bb.u2bb.u2bb.u2bd_2.ʻ((CharSequence) app.content)) {
                    binding.contentInput.setText(app.packageName + ".dns");
                }
                break;
            case R.id.lq:
                rule.actionType = 6;
                break;
            case R.id.lr:
                rule.actionType = 5;
                break;

        }
    }

    private void saveRules() {
        String content = app.content;
        // An actionType below 1 means no action has been chosen.
        if (rule.actionType < 1) {
            showToast(this, R.string.by);
            return;
        }
        // Text made only of whitespace is rejected as well, and focus moves to the input.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            showToast(this, R.string.as);
            binding.contentInput.requestFocus();
            return;
        }

        // Windows line ends are turned into plain newlines before splitting. For example
        // "a\r\n\r\n b " becomes "a\n\n b ", splits into "a", "" and " b ", and yields two rules,
        // "a" and "b".
        if (content.contains("\r\n")) {
            content = content.replace("\r\n", "\n");
        }

        // Each line, trimmed, becomes its own enabled rule sharing one action type; blank lines
        // are skipped.
        String[] keys = content.split("\n");

        List<Rule> newRules = new ArrayList<>();
        for (String k : keys) {
            k = k.trim();
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            // Each rule takes the app's package and rule type plus the chosen action, and stores
            // the line in both ad and adKey.
            Rule r = new Rule();
            r.pkg = app.packageName;
            r.ruleType = app.ruleType;
            r.actionType = rule.actionType;
            r.ad = k;
            r.adKey = k;
            r.isEnable = true;
            newRules.add(r);
        }
        // The whole list is saved in one call, the rule manager is reloaded, and RESULT_OK is
        // returned to the caller.
        com.lorrivex.sunflower.assistant.db.RuleDao.save(newRules);
        com.lorrivex.sunflower.assistant.RuleManager.getInstance().reload();
        setResult(RESULT_OK);
        finish();
    }

    private void showNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.r5);
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.ce, (ViewGroup) findViewById(android.R.id.content), false);

        final EditText etNote = view.findViewById(R.id.fh);
        final TextView tvName = view.findViewById(R.id.r4);
        final CheckBox checkBox = view.findViewById(R.id.di);

        // With no username the checkbox is forced on and disabled, so no name can be appended to
        // the note.
        String userName = UserInfo.getInstance().getUsername();
        if (TextUtils.isEmpty(userName)) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
            tvName.setText("");
        } else {
            tvName.setText(getString(R.string.iu, userName));
        }

        builder.setView(view);
        builder.setPositiveButton(R.string.il, (dialog, which) -> {
            String note = etNote.getText().toString();
            if (!TextUtils.isEmpty(note)) {
                // The prefix is added only to a non-empty note, so an empty note stays empty.
                note = "说明: " + note;
            }
            // An unchecked box appends the shown name text directly after the note, with no
            // separator.
            if (!checkBox.isChecked()) {
                note += tvName.getText().toString();
            }

            submitRule(rule, note);
        });
        builder.setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

        // The listener is set after show(); toggling the box keeps the label in sync with what
        // would be appended.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvName.setText("");
                } else {
                    tvName.setText(getString(R.string.iu, UserInfo.getInstance().getUsername()));
                }
            }
        });
    }

    /**
     * Validates the app and rule before any request. Each failure shows its own toast and returns.
     */
    private void submitRule(final Rule rule, final String note) {
        if (TextUtils.isEmpty(app.packageName)) {
            showToast(this, R.string.of);
            return;
        }

        if (TextUtils.isEmpty(app.appName)) {
            // A missing app name is looked up from the package; if that also yields nothing,
            // submission stops.
            app.appName = AppUtils.getAppName(app.packageName);
        }
        if (TextUtils.isEmpty(app.appName)) {
            showToast(this, R.string.ee);
            return;
        }
        if (rule == null || rule.actionType < 1) {
            showToast(this, R.string.r4);
            return;
        }

        // The whole text, including any newlines, becomes rule.ad; it is not split into lines as
        // it is in saveRules.
        rule.ad = app.content;
        if (TextUtils.isEmpty(rule.ad)) {
            showToast(this, R.string.ab);
            return;
        }

        // Uses the same condition as the login check in onClick to choose between the offline and
        // online request.
        if (!AppConfig.isEnabled() || !UserInfo.isOnlineEnabled()) {
            submitOffline(rule, note);
        } else {
            submitOnline(rule, note);
        }
    }


    private void submitOnline(final Rule rule, final String note) {
        new BackgroundTask() {
            @Override
            protected void onPreExecute() {
                showLoading();
            }

            @Override
            protected Object doInBackground() throws Exception {
                return fetch();
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                handleResult((BaseResult) data);
            }

            @Override
            public void onFinally() {
                hideLoading();
            }

            protected BaseResult fetch() throws Exception {
                // Activation is checked first. If it fails, its own result is shown in place of
                // the rule request's result.
                ActiveResult status = AccountApi.checkActive();
                if (status.isSuccess()) {
                    return RuleApi.requestOnline(new RuleRequest(app, rule, note,".Url"));
                } else
                    return status;
            }

            protected void handleResult(BaseResult dto) throws Exception {
                // Both the activation result and the rule result pass through the same message
                // display, with the same string as fallback.
                showResultMessage(dto, getString(R.string.qf));

            }

        }.execute();

    }

    private void submitOffline(final Rule rule, final String note) {
        new BackgroundTask() {
            @Override
            protected void onPreExecute() {
                showLoading();
            }

            @Override
            protected Object doInBackground() throws Exception {
                return fetch();
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                handleResult((BaseResult) data);
            }

            @Override
            public void onFinally() {
                hideLoading();
            }

            protected BaseResult fetch() throws Exception {
                // The offline path sends the same RuleRequest as the online path but skips the
                // activation check.
                return RuleApi.requestOffline(new RuleRequest(app, rule, note,".Url"));
            }

            protected void handleResult(BaseResult dto) throws Exception {
                showResultMessage(dto, getString(R.string.qf));

            }

        }.execute();
    }

}
