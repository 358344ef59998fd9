/*
 * Shows a tabbed pager of component lists for one app package and lets the user import, copy,
 * share or email that package's ad rules of rule type 15. startWithPosition builds three fixed
 * tabs and launches this activity with the tab list, package, title and start tab in the extras.
 * initLayout reads them through loadArguments and hands the tabs to AppCmpsPagerAdapter, whose
 * fragments receive every extra plus their own tab index. Pasted text goes through
 * importRulesFromText and then showImportDialog, which stores the rules and calls loadRuleFile to
 * write the rule file in the background before the pager rebuilds its pages. The adapter reads the
 * args and packageName fields set by loadArguments, so loadArguments must run before any page is
 * created.
 */
package com.lorrivex.sunflower.none.ui.ifw;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adsettings.TabPagerBinding;
import clip.ClipboardUtils;
import clip.RuleManager;
import com.lorrivex.sunflower.assistant.model.HookConfig;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.DragItem;
import com.google.android.material.tabs.TabLayout;
import config.DebugConfig;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import ifw.AllCmpFragment;
import ifw.CmpFragment;
import ifw.ComponentItem;
import ifw.RuleFiles;
import list.AppListLoaderHost;
import list.ListPagerAdapter;
import task.BackgroundTask;
import text.StringUtils;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppCmpsAct extends BaseActivity {

    /**
     * Tab descriptors shown by the pager; filled only by loadArguments, and only when the rule
     * type is 9.
     */
    protected List<DragItem> cmpList = new ArrayList();
    /**
     * Extras of the launching intent; never null once loadArguments has run, because every
     * fragment page copies all of them with putAll.
     */
    private Bundle args;
    private int ruleType;
    private String title;
    private int position;
    private String packageName;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppCmpsPagerAdapter pagerAdapter;
    private TabPagerBinding binding;

    /**
     * Copies the launch extras into fields. Returns false only when the rule type is 9 and the
     * serialized tab list is missing or empty, which makes initLayout finish the activity. For any
     * other rule type it returns true and leaves cmpList empty.
     */
    private boolean loadArguments() {

        if (getIntent() != null) {
            args = getIntent().getExtras();
        }

        // An empty bundle keeps the adapter's bundle.putAll(args) from receiving null when the
        // intent carries no extras.
        if (args == null) {
            args = new Bundle();
        }

        ruleType = getExtra(Integer.class, "a_type_k");
        packageName = getExtra(String.class, "a_pkg_k");
        position = getExtra(Integer.class, "app_pos_k");
        title = getExtra(String.class, "a_title_k");


        List list = null;
        Intent intent = getIntent();
        if (intent != null) {
            list = (List) intent.getSerializableExtra("a_data_k");
        }

        // Type 9 is the value startWithPosition sends together with its three-tab list.
        if (ruleType == 9) {
            if (list != null && list.size() > 0) {
                cmpList.addAll(list);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Asks for confirmation before storing anything; an empty list only shows a toast. On OK it
     * upserts an AppRule for the current package with rule type 15, saves the rules, regenerates
     * the rule file and refreshes the pager. Together with setCanceledOnTouchOutside(false),
     * setCancelable(false) means the dialog closes only through its two buttons.
     */
    private void showImportDialog(final List<AdRuleInfo> rules) {
        if (rules.isEmpty()) {
            ToastUtils.showRes(this, R.string.rule_is_empty);
            return;
        }

        new AlertDialog.Builder(this).setCancelable(false).setMessage(
                getString(R.string.import_ad_rules, rules.size())).setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppRule appInfo = new AppRule();
                        appInfo.appName = AppPackageUtils.getAppLabelByPackage(packageName);
                        appInfo.packageName = packageName;
                        appInfo.ruleType = 15;
                        AppRuleDao.upsertAppRule(appInfo);
                        RuleTableDao.saveRules(rules);

                        // Runs after both saves because loadRuleFile reads the rules back from the
                        // database for this package.
                        loadRuleFile(packageName, "", 0);

                        dialogInterface.dismiss();
                        // getItemPosition returns POSITION_NONE, so this rebuilds every page and
                        // the fragments reload the new rules.
                        pagerAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * Tries RuleShareInfo.parse first and falls back to HookConfig.parseHooks only when debugging
     * is enabled. The parsed package must equal this activity's package. Text shared for a
     * different app shows a toast naming both app labels and imports nothing.
     */
    private void importRulesFromText(String value) {
        RuleShareInfo shareInfo = RuleShareInfo.parse(value);
        if (shareInfo == null && DebugConfig.enabled) {
            HookConfig config = HookConfig.parseHooks(value);
            shareInfo = config;
        }
        if (shareInfo != null) {
            if (!StringUtils.isEqual(packageName, shareInfo.p)) {
                ToastUtils.showText(this,
                        getString(R.string.app_package_not_same, AppPackageUtils.getAppLabelByPackage(packageName),
                                AppPackageUtils.getAppLabelByPackage(shareInfo.p)));
                return;
            }
            AppRule appInfo = new AppRule();
            appInfo.appName = shareInfo.n;
            appInfo.packageName = shareInfo.p;
            appInfo.homeAct = shareInfo.h;
            appInfo.isEnable = true;
            // Only the exit items of the parsed text reach the dialog, which saves them under this
            // activity's packageName.
            showImportDialog(shareInfo.getExitItems());
        } else {
            ToastUtils.showRes(this, R.string.paste_fail);
        }
    }

    /**
     * Opens the pager on its first tab.
     */
    public static void start(Activity activity, String title, String packageName) {
        startWithPosition(activity, title, packageName, 0);
    }

    /**
     * Builds three tabs with ids 0, 1 and 2, labelled from app_cmp_act, app_cmp_srv and
     * app_cmp_all. It sends rule type 9 so that loadArguments accepts the list, and pos selects
     * the first tab shown. Request code 70 lets the caller's onActivityResult recognise the
     * return.
     */
    public static void startWithPosition(Activity activity, String title, String packageName, int pos) {
        ArrayList<DragItem> cmpList = new ArrayList<>();
        cmpList.add(new DragItem(0, activity.getString(R.string.app_cmp_act)));
        cmpList.add(new DragItem(1, activity.getString(R.string.app_cmp_srv)));
        cmpList.add(new DragItem(2, activity.getString(R.string.app_cmp_all)));
        Bundle bundle = new Bundle();
        bundle.putInt("app_pos_k", pos);
        bundle.putInt("a_type_k", 9);
        bundle.putString("a_title_k", title);
        bundle.putString("a_pkg_k", packageName);
        bundle.putSerializable("a_data_k", cmpList);
        IntentHelper.startActivityForResultWithExtras(activity, AppCmpsAct.class, bundle, 70);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wu_kong_rule, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new StringBuilder().append(AppCmpsAct.class.getName()).append(" -> onDestroy()");
    }

    /**
     * Paste imports the clipboard text. Copy and share both serialize the package's type-15 rules
     * with RuleShareInfo.toShareString and differ only in where the text goes. Email copies the
     * same text to the clipboard and then opens an email to the support address. A failed check
     * breaks out to the superclass handler instead of returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.app_rules_paste: {
                String clipBoardText = ClipboardUtils.getText(this);
                if (TextUtils.isEmpty(clipBoardText)) {
                    ToastUtils.showRes(this, R.string.clipboard_is_empty);
                } else {
                    importRulesFromText(clipBoardText);
                }
                return true;
            }

            case R.id.app_rules_copy:
            case R.id.action_share: {
                if (TextUtils.isEmpty(packageName)) {
                    ToastUtils.showRes(this, R.string.package_is_empty);
                    // After the toast, break falls through to super.onOptionsItemSelected.
                    break;
                }

                List<AdRuleInfo> adInfos = RuleTableDao.listRules(packageName, 15);
                if (adInfos.size() == 0) {
                    ToastUtils.showRes(this, R.string.rule_is_empty);
                    break;
                }
                AppRule appInfo = new AppRule();
                appInfo.appName = AppPackageUtils.getAppLabelByPackage(packageName);
                appInfo.packageName = packageName;
                appInfo.ruleType = 15;

                // Copy and share share one case, so the item id picks between the clipboard and
                // the system share sheet.
                if (R.id.app_rules_copy == item.getItemId()) {
                    String clipBoardText = RuleShareInfo.toShareString(this, appInfo, adInfos);
                    if (ClipboardUtils.copyToClipboard(this, clipBoardText)) {
                        ToastUtils.showRes(this, R.string.copy_content_success);
                    }
                } else {
                    IntentHelper.shareText(this, getString(R.string.app_export),
                            RuleShareInfo.toShareString(this, appInfo, adInfos));
                }
                return true;
            }
            case R.id.action_share_rules_by_email: {
                if (TextUtils.isEmpty(packageName)) {
                    ToastUtils.showRes(this, R.string.package_is_empty);
                    break;
                }

                List<AdRuleInfo> adInfos = RuleTableDao.listRules(packageName, 15);
                if (adInfos.size() == 0) {
                    ToastUtils.showRes(this, R.string.rule_is_empty);
                    break;
                }
                AppRule appInfo = new AppRule();
                appInfo.appName = AppPackageUtils.getAppLabelByPackage(packageName);
                appInfo.packageName = packageName;
                appInfo.ruleType = 15;
                String shareString = RuleShareInfo.toShareString(this, appInfo, adInfos);
                // The email is opened whether or not the clipboard copy succeeded; only the toast
                // depends on it.
                if (ClipboardUtils.copyToClipboard(this, shareString)) {
                    ToastUtils.showResAt(this, R.string.copy_rule_is_done, "CENTER");
                }
                IntentHelper.sendEmail(this, AppUtils.getSupportEmail(this),
                        getString(R.string.share_rules_by_email),
                        shareString);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAppName() {
        // Uses the title extra when present, otherwise the app name.
        return TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        if (!loadArguments()) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_ad_wars);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new AppCmpsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setSelectedPosition(ruleType);
        pagerAdapter.setItems(cmpList);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps an out-of-range index, so pos 5 with three tabs selects the last tab,
        // index 2.
        viewPager.setCurrentItem(position, true);
    }

    /**
     * In a background task, loads the package's type-15 app rule and keeps only its enabled rules.
     * Action type 500 goes to the first list and 502 to the second, and a rule file is written
     * from both. If that file exists, the result of RuleManager.copyRules becomes a toast. With no
     * rules, or a missing file, writeAdWarsRules runs instead and nothing is shown. A progress
     * dialog is shown before the work and dismissed in onFinish.
     */
    public void loadRuleFile(String pkg, String note, int code) {
        new BackgroundTask<String>() {
            @Override
            public void onFinish() {
                AppCmpsAct.this.dismissLoading();

            }

            @Override
            protected void onStart() {
                AppCmpsAct.this.showProgressDialog();
            }

            @Override
            protected String doInBackground() throws Exception {

                List<AdRuleInfo> rules = null;
                AppRule app = AppRuleDao.findAppRuleWithRules(pkg, 15);
                if (app != null) {
                    rules = app.rules;
                }

                if (rules != null && !rules.isEmpty()) {
                    List<ComponentItem> componentItems = new ArrayList();
                    List<ComponentItem> secondaryItems = new ArrayList<>();
                    for (AdRuleInfo item : rules) {
                        if (!item.isEnable) {
                            continue;
                        }
                        ComponentItem componentItem = new ComponentItem(item);
                        componentItem.pkg = pkg;
                        int actionType = item.actionType;
                        // Rules of any other action type go into neither list; since 500 and 502
                        // differ, a rule lands in at most one.
                        if (actionType == 500) {
                            componentItems.add(componentItem);
                        }

                        if (actionType == 502) {
                            secondaryItems.add(componentItem);
                        }
                    }
                    String file = RuleFiles.writeRuleFile(AppCmpsAct.this, pkg, componentItems, secondaryItems);
                    // An empty path from writeRuleFile skips both branches, and the task returns
                    // an empty string.
                    if (StringUtils.isNotEmpty(file)) {
                        File rulesFile = new File(file);
                        if (!rulesFile.exists()) {
                            RuleManager.writeAdWarsRules(AppCmpsAct.this, pkg);
                        } else {
                            return RuleManager.copyRules(file);
                        }
                    }
                } else {
                    RuleManager.writeAdWarsRules(AppCmpsAct.this, pkg);
                }
                return "";
            }

            @Override
            protected void onSuccess(String result) throws Exception {
                String message = result;
                // An empty result shows no toast.
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtils.showText(AppCmpsAct.this, message);
                }
            }
        }.execute();
    }

    /**
     * One page per DragItem: the last page is an AllCmpFragment and every other page a
     * CmpFragment, so with three tabs pages 0 and 1 are CmpFragment and page 2 is AllCmpFragment.
     */
    public class AppCmpsPagerAdapter extends ListPagerAdapter<DragItem> {
        private int selectedPosition = 0;

        public AppCmpsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            DragItem dragItem = (DragItem) getItemData(i);
            if (TextUtils.isEmpty(dragItem.dragName)) {
                // A tab with a blank name is titled by its index, such as "1 ".
                return i + " ";
            }
            return dragItem.dragName;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            bundle.putInt("a_cmp_k", i);
            // putAll runs after putInt, so a launch extra named a_cmp_k would overwrite the page
            // index.
            bundle.putAll(args);
            return i == getCount() - 1 ? AppListLoaderHost.createFragment(AllCmpFragment.class, bundle) : AppListLoaderHost
                    .createFragment(CmpFragment.class, bundle);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which marks every page as changed so
            // notifyDataSetChanged recreates them all.
            return -2;
        }
    }
}
