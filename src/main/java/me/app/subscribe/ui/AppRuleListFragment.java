/*
 * Shows the rules for one package, read from a set of text files in a directory, and lets the user
 * open, edit or save them. The arguments supply the directory and the package, and onCreate then
 * calls loadRules. Its background task parses seven rule files. Each rule group that has rules
 * becomes a RuleTitleItem header followed by one row per rule, and the result fills allItems and
 * filteredItems. Clicks are routed by view id and item type: a header's two buttons open a manager
 * screen or store the whole group through AppRuleDao, and a rule row opens an editor for result
 * with request code 70. filter narrows filteredItems by matching rule text against a query.
 */
package me.app.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorrivex.sunflower.assistant.model.ComponentInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.bjdir.DirManagerAct;
import com.lorrivex.sunflower.none.ui.bjdir.DirRuleAct;
import com.lorrivex.sunflower.none.ui.blockview.BlockViewMngAct;
import com.lorrivex.sunflower.none.ui.blockview.BlockViewRuleAct;
import com.lorrivex.sunflower.none.ui.ifw.AppCmpsAct;
import com.lorrivex.sunflower.none.ui.ifw.IFWRuleAct;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceManagerAct;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceRuleAct;
import com.lorrivex.sunflower.none.ui.task.BaJieTaskManagerAct;
import com.lorrivex.sunflower.none.ui.task.RuleAct;
import com.lorrivex.sunflower.none.ui.urls.UrlManagerAct;
import com.lorrivex.sunflower.none.ui.urls.UrlRuleAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongManagerAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.app.skip.model.NodeAction;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.TaskInfo;
import me.app.skip.utils.MyDownloadUtils;

import app.ui.rules.BaJieRuleItem;
import app.ui.rules.BaJieTaskRuleItem;
import app.ui.rules.BlockViewRuleItem;
import app.ui.rules.ReplaceRuleItem;
import app.ui.rules.RuleTitleItem;
import app.ui.rules.UrlRuleItem;
import app.ui.rules.AdModels.WuKongRuleItem;

import items.AppComponentItem;
import items.ListItem;

import app.accessibility.ImportConfig;
import app.accessibility.PackageRules;
import app.accessibility.ReplaceRules;
import app.rule.SkipAppRule;

import app.common.DateUtils2;
import app.common.ToastUtils;

import app.db.AppRuleDao;

import text.StringUtils;

import task.BackgroundTask;

public class AppRuleListFragment extends BaseListFragment<ListItem> {
    /**
     * Directory that holds the rule files; loadRules joins fixed file names onto it. Set from the
     * "a_path_k" argument, and empty when that key is absent.
     */
    private String path;
    /**
     * Package whose rules are listed; it is the only entry in the package set handed to every
     * loader. Set from "a_pkg_k", and empty when that key is absent.
     */
    private String pkg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty package leaves nothing to load, so the host activity is closed and loadRules is
        // never started.
        if (!StringUtils.isNotEmpty(pkg)) {
            getActivity().finish();
            return;
        }

        loadRules();
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        Bundle ex = getArguments();
        // Without arguments both fields keep whatever values they already had.
        if (ex != null) {
            path = ex.getString("a_path_k", "");
            pkg = ex.getString("a_pkg_k", "");
        }
    }

    @Override
    public void onItemClick(View v, ListItem item) {
        int id = v.getId();
        // The tv_local button on a header opens the screen that manages stored rules of that
        // group's type; the type was fixed when loadRules built the header.
        if (id == R.id.tv_local) {
            if (item instanceof RuleTitleItem) {
                RuleTitleItem ruleTitleItem = (RuleTitleItem) item;
                TaskAppRule appRule = new TaskAppRule();
                // This TaskAppRule is only used for type 1111; the other types build an AppRule
                // from the header's pkg rather than from the subtitle.
                appRule.packageName = item.getSubtitle();
                appRule.ruleType = ruleTitleItem.titleInfo.type;

                // Type 1111 headers come from the ba_jie_tasks.txt group and go to
                // BaJieTaskManagerAct with a TaskAppRule; every other type shares the AppRule
                // bundle built below.
                if (appRule.ruleType == 1111) {
                    Intent intent = new Intent(getContext(), BaJieTaskManagerAct.class);
                    intent.putExtra("app", appRule);
                    startActivity(intent);
                } else {
                    AppRule myRule = new AppRule();
                    myRule.packageName = ruleTitleItem.titleInfo.pkg;
                    myRule.homeAct = ruleTitleItem.titleInfo.home;
                    myRule.ruleType = ruleTitleItem.titleInfo.type;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("app", myRule);
                    // Cases exist for every non-1111 type that loadRules gives a header (10, 11,
                    // 14, 15, 19, 20); any other value falls through and nothing opens.
                    switch (ruleTitleItem.titleInfo.type) {
                        case 11:
                            IntentHelper.startActivityNewTaskWithExtras(getContext(), UrlManagerAct.class, bundle);
                            break;

                        case 19:
                            IntentHelper.startActivityNewTaskWithExtras(getContext(), DirManagerAct.class, bundle);
                            break;

                        case 20:
                            IntentHelper.startActivityNewTaskWithExtras(getContext(), ReplaceManagerAct.class, bundle);
                            break;
                        case 15:
                            // Type 15 ignores the bundle: AppCmpsAct is opened with the app label
                            // looked up from the package, the package itself and position 4.
                            AppCmpsAct.startWithPosition(getActivity(), AppPackageUtils.getAppLabelByPackage(ruleTitleItem.titleInfo.pkg), ruleTitleItem.titleInfo.pkg, 4);
                            break;

                        case 14:
                            IntentHelper.startActivityNewTaskWithExtras(getContext(), BlockViewMngAct.class, bundle);
                            break;

                        case 10:
                            IntentHelper.startActivityNewTaskWithExtras(getContext(), WuKongManagerAct.class, bundle);
                            break;
                    }
                }
            }

            // Returning here keeps a header button click from also reaching the item-type dispatch
            // further down.
            return;
        }


        // tv_save_all stores the header's whole group. A header built by loadRules carries
        // shareRules for types 1111 and 19, or shareWKRules for types 10, 11, 14, 15 and 20, so at
        // most one branch below applies.
        if (id == R.id.tv_save_all) {
            if (item instanceof RuleTitleItem) {
                RuleTitleItem ruleTitleItem = (RuleTitleItem) item;
                PackageRules packageRules = ruleTitleItem.titleInfo.shareRules;
                ReplaceRules replaceRules = ruleTitleItem.titleInfo.shareWKRules;

                // shareRules is tested first; a header without it, or with an empty group, moves
                // on to the replace check and then to the empty toast.
                if (packageRules != null && packageRules.hasRules()) {
                    List<TaskAppRule> rules = new ArrayList<>();

                    TaskAppRule appRule = new TaskAppRule();
                    appRule.packageName = packageRules.p;
                    appRule.homeAct = ruleTitleItem.titleInfo.home;
                    appRule.ruleType = ruleTitleItem.titleInfo.type;
                    appRule.rules = packageRules.rules;
                    rules.add(appRule);

                    // loadRules only attaches shareRules to headers of type 1111 or 19, so one of
                    // these two cases always runs: 1111 through saveSkipRulesWithHosts, 19 through
                    // upsertSkipRules.
                    int type = ruleTitleItem.titleInfo.type;
                    switch (type) {
                        case 1111:
                            AppRuleDao.saveSkipRulesWithHosts(rules);
                            break;
                        case 19:
                            AppRuleDao.upsertSkipRules(rules);
                            break;
                    }
                    ToastUtils.showRes(getContext(), R.string.app_save_rules_success);
                } else if (replaceRules != null && replaceRules.hasRules()) {
                    // The whole group is wrapped in a single AppRule whose wkRules holds all of
                    // its NodeAction entries, so one save call writes every row under the header.
                    List<AppRule> rules = new ArrayList<>();

                    AppRule appRule = new AppRule();
                    appRule.packageName = replaceRules.pkg;
                    appRule.homeAct = ruleTitleItem.titleInfo.home;
                    appRule.ruleType = ruleTitleItem.titleInfo.type;
                    appRule.wkRules = replaceRules.rules;
                    rules.add(appRule);

                    // These cases cover every type that loadRules gives a header with
                    // shareWKRules, so each such group reaches saveWkRules before the success
                    // toast.
                    switch (ruleTitleItem.titleInfo.type) {
                        case 10:
                        case 11:
                        case 15:
                        case 20:
                        case 14:
                            AppRuleDao.saveWkRules(rules);
                            break;
                    }
                    // Runs once per save in this branch, after the database write, with the
                    // group's package.
                    AA.getInstance().pushProfile(replaceRules.pkg);
                    ToastUtils.showRes(getContext(), R.string.app_save_rules_success);
                } else {
                    // Reached when the header has neither group set, or when the group that is set
                    // reports no rules.
                    ToastUtils.showRes(getContext(), R.string.rule_is_empty);
                }
            }

            return;
        }

        // Each rule-row branch packs an "app" holder, with the row title as app name and the
        // subtitle as package, plus the row's model under "rule", and starts its editor with
        // request code 70.
        if (item instanceof BaJieTaskRuleItem) {
            BaJieTaskRuleItem baJieTaskRuleItem = (BaJieTaskRuleItem) item;
            TaskAppRule appRule = new TaskAppRule();
            appRule.appName = item.getTitle();
            appRule.packageName = item.getSubtitle();
            appRule.ruleType = baJieTaskRuleItem.model.ruleType;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", baJieTaskRuleItem.model);
            IntentHelper.startFragmentActivityForResult(this, RuleAct.class, bundle, 70);
        } else if (item instanceof ReplaceRuleItem) {
            ReplaceRuleItem replaceRuleItem = (ReplaceRuleItem) item;
            AppRule appRule = new AppRule();
            appRule.appName = item.getTitle();
            appRule.packageName = item.getSubtitle();
            appRule.ruleType = replaceRuleItem.model.ruleType;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", replaceRuleItem.model);
            // Replace rows come from both ba_jie_file_replace.txt (type 19) and
            // wu_kong_replaces.txt (type 20). ruleType picks DirRuleAct or ReplaceRuleAct, and a
            // row of any other type opens nothing.
            if (replaceRuleItem.model.ruleType == 19) {
                IntentHelper.startFragmentActivityForResult(this, DirRuleAct.class, bundle, 70);
            } else if (replaceRuleItem.model.ruleType == 20) {
                IntentHelper.startFragmentActivityForResult(this, ReplaceRuleAct.class, bundle, 70);
            }
        } else if (item instanceof WuKongRuleItem) {
            WuKongRuleItem wuKongRuleItem = (WuKongRuleItem) item;
            AppRule appRule = new AppRule();
            appRule.appName = item.getTitle();
            appRule.packageName = item.getSubtitle();
            // The row's label, which loadRules copied from the group's h field, is passed on as
            // homeAct.
            appRule.homeAct = wuKongRuleItem.label;
            appRule.ruleType = wuKongRuleItem.model.ruleType;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", wuKongRuleItem.model);
            IntentHelper.startFragmentActivityForResult(this, WuKongRuleAct.class, bundle, 70);
        } else if (item instanceof BlockViewRuleItem) {
            BlockViewRuleItem blockViewRuleItem = (BlockViewRuleItem) item;
            AppRule appRule = new AppRule();
            appRule.appName = item.getTitle();
            appRule.packageName = item.getSubtitle();
            appRule.ruleType = blockViewRuleItem.model.ruleType;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", blockViewRuleItem.model);
            IntentHelper.startFragmentActivityForResult(this, BlockViewRuleAct.class, bundle, 70);
        } else if (item instanceof UrlRuleItem) {
            UrlRuleItem urlRuleItem = (UrlRuleItem) item;
            AppRule appRule = new AppRule();
            appRule.appName = item.getTitle();
            appRule.packageName = item.getSubtitle();
            appRule.ruleType = urlRuleItem.model.ruleType;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", urlRuleItem.model);
            IntentHelper.startFragmentActivityForResult(this, UrlRuleAct.class, bundle, 70);
        } else if (item instanceof AppComponentItem) {
            AppComponentItem componentItem = (AppComponentItem) item;
            AppRule appRule = new AppRule();
            appRule.packageName = componentItem.getSubtitle();
            appRule.ruleType = 15;
            AdRuleInfo ruleInfo = new AdRuleInfo();
            ruleInfo.pkg = componentItem.getSubtitle();
            ruleInfo.ruleType = 15;
            ruleInfo.actionType = componentItem.component.id;
            ruleInfo.ad = componentItem.component.fullName;

            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appRule);
            bundle.putSerializable("rule", ruleInfo);
            // Unlike the other editors, this one is started through the activity rather than the
            // fragment.
            IntentHelper.startActivityForResultWithExtras(getActivity(), IFWRuleAct.class, bundle, 70);
        }
    }

    @Override
    protected void filter(String query) {
        // The list is always rebuilt from allItems, so successive queries do not narrow each other
        // and an empty query restores every row.
        filteredItems.clear();
        if (TextUtils.isEmpty(query)) {
            filteredItems.addAll(allItems);
        } else {
            // Matching ignores case because both sides are lowercased with the default locale; for
            // example, the query "Skip" becomes "skip" and matches an ad of "auto_SKIP_btn".
            String key = query.toLowerCase();
            // Only BaJieRuleItem and ReplaceRuleItem instances can match, on ad or remark. Every
            // other item, headers included, is left out while a query is set.
            for (ListItem item : allItems) {
                if (item instanceof BaJieRuleItem) {
                    BaJieRuleItem ruleItem = (BaJieRuleItem) item;
                    if (!TextUtils.isEmpty(ruleItem.model.ad) && ruleItem.model.ad.toLowerCase().contains(key)) {
                        filteredItems.add(ruleItem);
                        // continue stops a row whose ad already matched from being added a second
                        // time when its remark matches too.
                        continue;
                    }

                    if (!TextUtils.isEmpty(ruleItem.model.remark) && ruleItem.model.remark.toLowerCase().contains(key)) {
                        filteredItems.add(ruleItem);
                    }
                } else if (item instanceof ReplaceRuleItem) {
                    ReplaceRuleItem ruleItem = (ReplaceRuleItem) item;
                    if (!TextUtils.isEmpty(ruleItem.model.ad) && ruleItem.model.ad.toLowerCase().contains(key)) {
                        filteredItems.add(ruleItem);
                        continue;
                    }

                    if (!TextUtils.isEmpty(ruleItem.model.remark) && ruleItem.model.remark.toLowerCase().contains(key)) {
                        filteredItems.add(ruleItem);
                    }
                }
            }
        }

        // Called after both the empty-query and the matching paths, so the view always reflects
        // the rebuilt filteredItems.
        adapter.notifyDataSetChanged();
    }

    // Reads the rule files under path for the current package and builds a title item plus rule items per kind
    public void loadRules() {
        // doInBackground returns a fresh list and never touches allItems or filteredItems itself;
        // only onSuccess swaps them in.
        new BackgroundTask<List<ListItem>>() {
            @Override
            public void onError(Exception e) {
                // A failure in any loader or parser surfaces only as a toast with the exception's
                // localized message.
                ToastUtils.showText(getContext(), e.getLocalizedMessage());
            }

            @Override
            protected List<ListItem> doInBackground() throws Exception {
                final List<ListItem> items = new ArrayList<>();
                AppPackageUtils.getInstalledApplications(getContext());
                // The set holds just pkg, and the same set is passed to every loader below.
                HashSet<String> packages = new HashSet<String>() {{
                    add(pkg);
                }};
                ImportConfig importConfig = new ImportConfig();
                // Each rule kind lives in its own fixed-name file under path, and each loader
                // returns a list of per-package groups for its kind.
                String file = new File(path, "ba_jie_tasks.txt").getAbsolutePath();
                importConfig.rules = MyDownloadUtils.loadEnabledRules(getContext(), packages, file);
                String dirFile = new File(path, "ba_jie_file_replace.txt").getAbsolutePath();
                importConfig.dirs = MyDownloadUtils.loadAllRules(getContext(), packages, dirFile);

                importConfig.wuKongRules = MyRulesParser.parseWuKongRules(getContext(), packages, new File(path, "wu_kong_rules.txt").getAbsolutePath());
                importConfig.wuKongBlockViews = MyRulesParser.parseWuKongBlockViews(getContext(), packages, new File(path, "wu_kong_block_view.txt").getAbsolutePath());
                importConfig.wuKongBlockComponents = MyRulesParser.parseWuKongBlockComponents(getContext(), packages, new File(path, "wu_kong_block_component.txt").getAbsolutePath());
                importConfig.wuKongBlockUrls = MyRulesParser.parseWuKongBlockUrls(getContext(), packages, new File(path, "wu_kong_block_url.txt").getAbsolutePath());
                importConfig.wuKongReplaces = MyRulesParser.parseWuKongReplaces(getContext(), packages, new File(path, "wu_kong_replaces.txt").getAbsolutePath());

                // Only the first group of each kind is shown, and only when hasRules is true. The
                // order of these blocks sets the list order: types 10, 14, 15, 11, 20, 1111 and
                // then 19.
                if (importConfig.wuKongRules != null && importConfig.wuKongRules.size() > 0) {
                    ReplaceRules replaceRules = importConfig.wuKongRules.get(0);
                    if (replaceRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = replaceRules.pkg;
                        // The header type chosen here drives both switches in onItemClick; for
                        // example, a header of type 10 opens WuKongManagerAct and is saved through
                        // saveWkRules.
                        titleInfo.type = 10;
                        titleInfo.home = replaceRules.h;
                        titleInfo.shareWKRules = replaceRules;
                        items.add(new RuleTitleItem(titleInfo));

                        // Each NodeAction is copied into an AdRuleInfo with the group's package
                        // and type, and its updateTime is converted with DateUtils2.parse2; the
                        // block-view, URL and replace loops below copy the same fields.
                        for (NodeAction ruleInfo : replaceRules.rules) {
                            AdRuleInfo config = new AdRuleInfo();
                            config.pkg = replaceRules.pkg;
                            config.ruleType = 10;

                            config.ad = ruleInfo.ad;
                            config.adKey = ruleInfo.adKey;
                            config.actionType = ruleInfo.actionType;

                            config.author = ruleInfo.author;
                            config.remark = ruleInfo.remark;
                            config.updateTime = DateUtils2.parse2(ruleInfo.updateTime);
                            WuKongRuleItem ruleItem = new WuKongRuleItem(config, true);
                            // Each row keeps the group's h value, which onItemClick later passes
                            // on as homeAct.
                            ruleItem.label = replaceRules.h;
                            items.add(ruleItem);
                        }
                    }
                }

                if (importConfig.wuKongBlockViews != null && importConfig.wuKongBlockViews.size() > 0) {
                    ReplaceRules replaceRules = importConfig.wuKongBlockViews.get(0);
                    if (replaceRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = replaceRules.pkg;
                        titleInfo.type = 14;
                        // Block-view headers set no home value, unlike the type 10 header above.
                        titleInfo.shareWKRules = replaceRules;
                        items.add(new RuleTitleItem(titleInfo));

                        for (NodeAction ruleInfo : replaceRules.rules) {
                            AdRuleInfo config = new AdRuleInfo();
                            config.pkg = replaceRules.pkg;
                            config.ruleType = 14;

                            config.ad = ruleInfo.ad;
                            config.adKey = ruleInfo.adKey;
                            config.actionType = ruleInfo.actionType;

                            config.author = ruleInfo.author;
                            config.remark = ruleInfo.remark;
                            config.updateTime = DateUtils2.parse2(ruleInfo.updateTime);
                            BlockViewRuleItem ruleItem = new BlockViewRuleItem(config);
                            ruleItem.hookEnabled = true;
                            items.add(ruleItem);
                        }
                    }
                }

                if (importConfig.wuKongBlockComponents != null && importConfig.wuKongBlockComponents.size() > 0) {
                    ReplaceRules replaceRules = importConfig.wuKongBlockComponents.get(0);
                    if (replaceRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = replaceRules.pkg;
                        titleInfo.type = 15;
                        titleInfo.shareWKRules = replaceRules;
                        items.add(new RuleTitleItem(titleInfo));

                        for (NodeAction ruleInfo : replaceRules.rules) {
                            // Components map actionType to id and ad to fullName, and updateTime
                            // is copied as it is rather than parsed.
                            ComponentInfo config = new ComponentInfo();
                            config.id = ruleInfo.actionType;
                            config.fullName = ruleInfo.ad;
                            // The short name is whatever StringUtils.lastSegment returns for
                            // fullName with "." as the separator.
                            config.name = StringUtils.lastSegment(config.fullName, ".");
                            config.updateTime = ruleInfo.updateTime;
                            AppComponentItem ruleItem = new AppComponentItem(config, false);
                            // Component rows start checked, just as the other kinds start with
                            // hookEnabled, selected or the true constructor flag.
                            ruleItem.checked = true;
                            items.add(ruleItem);
                        }
                    }
                }

                if (importConfig.wuKongBlockUrls != null && importConfig.wuKongBlockUrls.size() > 0) {
                    ReplaceRules replaceRules = importConfig.wuKongBlockUrls.get(0);
                    if (replaceRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = replaceRules.pkg;
                        titleInfo.type = 11;
                        titleInfo.shareWKRules = replaceRules;
                        items.add(new RuleTitleItem(titleInfo));

                        for (NodeAction ruleInfo : replaceRules.rules) {
                            AdRuleInfo config = new AdRuleInfo();
                            config.pkg = replaceRules.pkg;
                            config.ruleType = 11;

                            config.ad = ruleInfo.ad;
                            config.adKey = ruleInfo.adKey;
                            config.actionType = ruleInfo.actionType;

                            config.author = ruleInfo.author;
                            config.remark = ruleInfo.remark;
                            config.updateTime = DateUtils2.parse2(ruleInfo.updateTime);
                            UrlRuleItem ruleItem = new UrlRuleItem(config);
                            ruleItem.selected = true;
                            items.add(ruleItem);
                        }
                    }
                }

                if (importConfig.wuKongReplaces != null && importConfig.wuKongReplaces.size() > 0) {
                    ReplaceRules replaceRules = importConfig.wuKongReplaces.get(0);
                    if (replaceRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = replaceRules.pkg;
                        titleInfo.type = 20;
                        titleInfo.shareWKRules = replaceRules;
                        items.add(new RuleTitleItem(titleInfo));

                        for (NodeAction ruleInfo : replaceRules.rules) {
                            AdRuleInfo config = new AdRuleInfo();
                            config.pkg = replaceRules.pkg;
                            config.ruleType = 20;

                            config.ad = ruleInfo.ad;
                            config.adKey = ruleInfo.adKey;
                            config.actionType = ruleInfo.actionType;

                            config.author = ruleInfo.author;
                            config.remark = ruleInfo.remark;
                            config.updateTime = DateUtils2.parse2(ruleInfo.updateTime);
                            // Type 20 rows use ReplaceRuleItem, the same class as the type 19 rows
                            // below, so filter searches both and onItemClick tells them apart by
                            // ruleType.
                            ReplaceRuleItem ruleItem = new ReplaceRuleItem(config, true);
                            items.add(ruleItem);
                        }
                    }
                }

                if (importConfig.rules != null && importConfig.rules.size() > 0) {
                    PackageRules packageRules = importConfig.rules.get(0);
                    if (packageRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = packageRules.p;
                        // Task groups keep their TaskInfo entries directly as BaJieTaskRuleItem
                        // rows, with no AdRuleInfo copy.
                        titleInfo.type = 1111;
                        titleInfo.shareRules = packageRules;
                        items.add(new RuleTitleItem(titleInfo));
                        for (TaskInfo taskInfo : packageRules.rules) {
                            items.add(new BaJieTaskRuleItem(taskInfo, true));
                        }
                    }
                }

                if (importConfig.dirs != null && importConfig.dirs.size() > 0) {
                    PackageRules packageRules = importConfig.dirs.get(0);
                    if (packageRules.hasRules()) {
                        SkipAppRule titleInfo = new SkipAppRule();
                        titleInfo.pkg = packageRules.p;
                        titleInfo.type = 19;
                        titleInfo.shareRules = packageRules;
                        items.add(new RuleTitleItem(titleInfo));
                        for (TaskInfo ruleInfo : packageRules.rules) {
                            AdRuleInfo config = new AdRuleInfo();
                            config.pkg = packageRules.p;
                            config.ruleType = 19;
                            // ad and adKey both take the task's act value, and taskType becomes
                            // actionType.
                            config.adKey = config.ad = ruleInfo.act;
                            config.actionType = ruleInfo.taskType;
                            config.author = ruleInfo.author;
                            config.remark = ruleInfo.remark;
                            config.updateTime = DateUtils2.parse2(ruleInfo.updateTime);
                            ReplaceRuleItem ruleItem = new ReplaceRuleItem(config, true);
                            items.add(ruleItem);
                        }
                    }
                }
                // The result is empty when no file yields a group with rules, and the list then
                // shows nothing.
                return items;
            }

            @Override
            protected void onSuccess(List<ListItem> result) throws Exception {
                // Both lists are replaced outright, so a query set before the load is dropped
                // until filter runs again.
                filteredItems.clear();
                allItems.clear();
                allItems.addAll(result);
                filteredItems.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
