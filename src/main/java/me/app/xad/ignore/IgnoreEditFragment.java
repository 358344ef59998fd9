/*
 * Edits one ignore rule, the NodeInfoRecord inside a RuleRecord, holding a package, an act and an
 * enabled flag. onCreate reads the record from the arguments or builds an empty one. onViewCreated
 * then either opens the app picker or shows the chosen app. A picked package comes back through
 * onActivityResult and is written into the rule. Saving checks the package and act, stores the
 * rule with SkipDao, reloads the rules in AS and closes the host activity with RESULT_OK. The
 * fields rule and action.ruleInfo are the same object, so a change made through either one is seen
 * by the other.
 */
package me.app.xad.ignore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.ixbevan.star.wars.R;

import me.app.skip.model.NodeInfoRecord;
import me.app.skip.model.RuleRecord;

import bindingutils.BindingHelper;

import app.adsettings.RuleEditBinding5;

import app.common.ToastUtils;

import app.db.SkipDao;

import text.StringUtils;

public class IgnoreEditFragment extends Fragment implements View.OnClickListener {

    private RuleEditBinding5 binding;

    private RuleRecord action;
    private NodeInfoRecord rule;

    /**
     * Builds the fragment through its no-arg constructor and attaches the bundle. If construction
     * fails, it prints the stack trace and returns null, so callers must handle a null result.
     */
    public static <T extends Fragment> T newFragment(Class<T> cls, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = cls.newInstance();
            fragment.setArguments(bundle);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        return (T) fragment;
    }

    /**
     * Request code 67 must match the check in onActivityResult, or the picked app is ignored.
     */
    private void pickApp() {
        IntentHelper.startFragmentActivityForResult(this, AppsActivity.class, new Bundle(), 67);
    }

    /**
     * Reads action.ruleInfo, which is the same object as rule, so a package set through rule shows
     * here. It needs iconView, labelView and pkgNameView, which are only assigned in
     * onViewCreated.
     */
    private void refreshViews() {
        BindingHelper.bindAppIcon(iconView, action.ruleInfo.pkg);
        BindingHelper.bindAppLabel(labelView, action.ruleInfo.pkg);
        BindingHelper.bindAppPackage(pkgNameView, action.ruleInfo.pkg);
        
        
        binding.enableCheck.setChecked(action.ruleInfo.isEnable);
    }


    private ImageView iconView;
    private TextView labelView;
    private TextView pkgNameView;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_app) {
            pickApp();
        } else if (id == R.id.ll_enable) {
            // The toggle is stored right away, keyed by the current pkg and act. It does not wait
            // for the save button.
            rule.isEnable = !rule.isEnable;
            binding.enableCheck.setChecked(rule.isEnable);
            SkipDao.setRuleEnabled(rule.pkg, rule.act, rule.isEnable);
        } else if (id == R.id.btn_save) {
            // The package is checked before the act, so only the first missing field gets a toast.
            // Nothing is stored until both are non-empty.
            if (StringUtils.isEmpty(rule.pkg)) {
                ToastUtils.showRes(ʽﹳ(), R.string.app_is_empty);
                return;
            } else if (StringUtils.isEmpty(rule.act)) {
                ToastUtils.showRes(ʽﹳ(), R.string.ignore_rule_act_is_empty);
                return;
            }

            SkipDao.saveRule(rule);
            // Reloads the rules so AS works from the rule set that now includes this one.
            AS.loadRules(AS.getInstance());

            // RESULT_OK tells the launching screen that a rule was saved.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick changes nothing. If pkg was empty before, it stays empty and
        // saving is refused.
        if (requestCode == 67 && resultCode == Activity.RESULT_OK && data != null) {
            AppItem adSkip = (AppItem) data.getSerializableExtra("app");
            if (adSkip != null) {
                rule.pkg = adSkip.packageName;
                refreshViews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {

            // Any failure here, such as a wrong type under "action_key", is swallowed, and the
            // code below falls back to a new record.
            try {
                action = (RuleRecord) args.getSerializable("action_key");
            } catch (Exception unused) {

            }
        }
        // These steps ensure that action and action.ruleInfo are never null once onCreate returns.
        // Every later method depends on that.
        if (action == null) {
            action = new RuleRecord("");
        }
        if (action.ruleInfo == null) {
            action.ruleInfo = new NodeInfoRecord();
        }
        rule = action.ruleInfo;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.frg_ign_edit, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.enableLayout.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        // These must be assigned before refreshViews runs, and refreshViews is called a few lines
        // below.
        iconView = binding.iconView;
        labelView = binding.titleView;
        pkgNameView = binding.statusView;
        binding.setRule(rule);

        // Without a chosen app, ask the user to pick one first
        if (StringUtils.isEmpty(rule.pkg)) {
            pickApp();
        } else {
            // A rule that already has a package shows its app straight away.
            refreshViews();
        }
    }

}
