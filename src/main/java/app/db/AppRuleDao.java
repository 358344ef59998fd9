package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.AppsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.assistant.model.ComponentInfo;
import com.lorrivex.sunflower.assistant.model.PackageCount;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.lorrivex.sunflower.xp.model.HostInfo;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.DateUtils2;
import app.common.PrefsHelper;
import clip.RuleManager;
import ifw.ComponentItem;
import ifw.RuleFiles;
import me.app.skip.model.NodeAction;
import me.app.skip.model.SkipConfig;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.TaskInfo;
import record.RecordStore;
import task.BackgroundTask;
import text.StringUtils;

/**
 * The apps table: one row per app (or hosts source) and rule type, the parent of that app's rules in
 * adHosts (RuleTableDao). Also the per-app skip settings, the statistics and the delivery of the
 * rules to the Xposed module.
 */
public class AppRuleDao {
    private static final String BY_PKG_TYPE = AppsTable.pkg.name() + " = ? AND " + AppsTable.rt.name() + " = ?";
    private static final String BY_TYPE = AppsTable.rt.name() + " = ?";
    private static final String HTTP = " AND " + AppsTable.pkg.name() + " LIKE 'http%'";

    public static AppRule findAppRule(String pkg, int ruleType) {
        List<AppRule> apps = queryApps(BY_PKG_TYPE, new String[]{pkg, "" + ruleType}, false);
        return apps.isEmpty() ? null : apps.get(0);
    }

    public static AppRule findAppRuleWithRules(String pkg, int ruleType) {
        AppRule app = findAppRule(pkg, ruleType);
        if (app != null) {
            app.rules = RuleTableDao.listRules(pkg, ruleType);
        }
        return app;
    }

    /** The built-in hosts source of HostsManagerAct. */
    public static AppRule findRule30() {
        return findAppRule("https://rules.example/ext_rules/raw/main/hosts/hosts", 30);
    }

    public static AppRule findZhihuRule() {
        return findAppRule("com.zhihu.android", 10);
    }

    /** Updates the row of the app's package and type, or inserts one; texts the app lacks are kept. */
    public static boolean upsertAppRule(AppRule app) {
        AppRule found = findAppRule(app.packageName, app.ruleType);
        ContentValues values = AppsTable.toValues(app);
        if (found != null) {
            app.id = found.id;
            return DbTableHelper.updateRows(AppsTable.tableName(), values, AppsTable._id.name() + " = ?", new String[]{"" + found.id});
        }
        app.id = DbManager.getDatabase().insert(AppsTable.tableName(), null, values);
        return app.id != -1;
    }

    public static void setEnabledTimed(String pkg, int ruleType, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put(AppsTable.s.name(), enabled ? 1 : 0);
        values.put(AppsTable.u.name(), System.currentTimeMillis());
        update(pkg, ruleType, values);
    }

    /** Sets the auto state (1 switched off by the user, 2 switched on) of an app. */
    public static void setRuleType(String pkg, int ruleType, int autoStat) {
        ContentValues values = new ContentValues();
        values.put(AppsTable.st.name(), autoStat);
        update(pkg, ruleType, values);
    }

    public static void setUpdateTime(String pkg, int ruleType) {
        ContentValues values = new ContentValues();
        values.put(AppsTable.u.name(), System.currentTimeMillis());
        update(pkg, ruleType, values);
    }

    private static void update(String pkg, int ruleType, ContentValues values) {
        DbTableHelper.updateRows(AppsTable.tableName(), values, BY_PKG_TYPE, new String[]{pkg, "" + ruleType});
    }

    /** The apps of a type by package, each with all its rules. */
    public static List<AppRule> loadAppRulesOrdered(int ruleType) {
        List<AppRule> apps = queryApps(BY_TYPE, new String[]{"" + ruleType}, false);
        for (AppRule app : apps) {
            app.rules = RuleTableDao.listRules(app.packageName, ruleType);
        }
        return apps;
    }

    /** The apps of a type that are switched on (or off), each with its rules of the same state. */
    public static List<AppRule> loadRulesByEnabled(int ruleType, boolean enabled) {
        String on = enabled ? "1" : "0";
        List<AppRule> apps = queryApps(BY_TYPE + " AND " + AppsTable.s.name() + " = ?", new String[]{"" + ruleType, on}, false);
        for (AppRule app : apps) {
            app.rules = new ArrayList<>();
            for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, ruleType)) {
                if (rule.isEnable == enabled) {
                    app.rules.add(rule);
                }
            }
        }
        return apps;
    }

    /** The apps (or sources) of a type with their rule counts. */
    public static List<AppRule> loadAppRulesWithDns(int ruleType) {
        return queryApps(BY_TYPE, new String[]{"" + ruleType}, true);
    }

    /** The local sources of a type (not downloaded from a URL) with their rule counts. */
    public static List<AppRule> loadAppRulesWithCount(int ruleType) {
        return queryApps(BY_TYPE + " AND " + AppsTable.pkg.name() + " NOT LIKE 'http%'", new String[]{"" + ruleType}, true);
    }

    /** The sources of a type downloaded from a URL (the package is the URL) with their rule counts. */
    public static List<AppRule> loadHttpRulesCount(int ruleType) {
        return queryApps(BY_TYPE + HTTP, new String[]{"" + ruleType}, true);
    }

    public static List<AppRule> loadHttpRules(int ruleType) {
        return queryApps(BY_TYPE + HTTP, new String[]{"" + ruleType}, false);
    }

    public static Set<String> loadPackageNames(int ruleType) {
        Set<String> names = new HashSet<>();
        for (AppRule app : queryApps(BY_TYPE, new String[]{"" + ruleType}, false)) {
            names.add(app.packageName);
        }
        return names;
    }

    private static List<AppRule> queryApps(String selection, String[] args, boolean withCount) {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (String column : AppsTable.columnNames()) {
            sql.append("a.").append(column).append(", ");
        }
        sql.append(withCount ? "(SELECT count(*) FROM adHosts b WHERE b.pkg = a.pkg AND b.rt = a.rt)" : "0")
                .append(" FROM ").append(AppsTable.tableName()).append(" a WHERE ").append(selection)
                .append(" ORDER BY a.").append(AppsTable.pkg.name()).append(" ASC");
        List<AppRule> apps = new ArrayList<>();
        try (Cursor cursor = DbManager.getInstance().rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                AppRule app = AppsTable.cursorToApp(cursor);
                app.rulesCount = cursor.getInt(AppsTable.values().length);
                apps.add(app);
            }
        }
        return apps;
    }

    /** The app's switched-on WuKong rules keyed by class name, as the components to block (InnerProvider "cmps"). */
    public static Map<String, ComponentInfo> loadAdRulesMap(String pkg) {
        Map<String, ComponentInfo> map = new HashMap<>();
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, 10)) {
            if (rule.isEnable && !StringUtils.isEmpty(rule.ad)) {
                ComponentInfo info = new ComponentInfo();
                info.id = rule.actionType;
                info.fullName = rule.ad;
                info.name = rule.ad.substring(rule.ad.lastIndexOf('.') + 1);
                info.updateTime = rule.updateTime == null ? null : DateUtils2.format2(rule.updateTime);
                map.put(rule.ad, info);
            }
        }
        return map;
    }

    /** Tasks (1111) and file rules (19) are kept one rule a task: ad the page, adKey the task's JSON. */
    public static List<SkipRule> loadSkipRules(int ruleType) {
        List<SkipRule> tasks = new ArrayList<>();
        for (AppRule app : queryApps(BY_TYPE, new String[]{"" + ruleType}, false)) {
            for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, ruleType)) {
                SkipRule task = new Gson().fromJson(rule.adKey, SkipRule.class);
                if (task != null) {
                    task.id = rule.id;
                    task.pkg = rule.pkg;
                    task.isEnable = rule.isEnable;
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /** Deletes the app's task of the page. */
    public static void deleteSkipRule(String pkg, int ruleType, String act) {
        DbManager.getInstance().delete(AdHostsTable.tableName(), "pkg = ? AND ad = ? AND rt = ?", new String[]{pkg, act, "" + ruleType});
    }

    /** Replaces each app's tasks with the given ones. */
    public static void saveSkipRulesWithHosts(List<TaskAppRule> apps) {
        for (TaskAppRule app : apps) {
            RuleTableDao.saveRules(saveTaskApp(app));
        }
    }

    /** Adds each app's tasks, replacing only those of the same page. */
    public static void upsertSkipRules(List<TaskAppRule> apps) {
        for (TaskAppRule app : apps) {
            for (AdRuleInfo rule : saveTaskApp(app)) {
                RuleTableDao.saveRule(rule);
            }
        }
    }

    private static List<AdRuleInfo> saveTaskApp(TaskAppRule taskApp) {
        AppRule app = new AppRule();
        app.packageName = taskApp.packageName;
        app.appName = taskApp.appName;
        app.homeAct = taskApp.homeAct;
        app.ruleType = taskApp.ruleType;
        app.isEnable = taskApp.isEnable;
        upsertAppRule(app);
        List<AdRuleInfo> rules = new ArrayList<>();
        if (taskApp.rules != null) {
            for (TaskInfo task : taskApp.rules) {
                AdRuleInfo rule = new AdRuleInfo();
                rule.pkg = taskApp.packageName;
                rule.ruleType = taskApp.ruleType;
                rule.ad = task.act;
                rule.adKey = new Gson().toJson(task);
                rule.remark = task.remark;
                rule.author = task.author;
                rule.isEnable = task.isEnable;
                rules.add(rule);
            }
        }
        return rules;
    }

    /** Saves each app with its subscription rules (wkRules) as its rules of its type. */
    public static void saveWkRules(List<AppRule> apps) {
        for (AppRule app : apps) {
            upsertAppRule(app);
            List<AdRuleInfo> rules = new ArrayList<>();
            if (app.wkRules != null) {
                for (NodeAction action : app.wkRules) {
                    AdRuleInfo rule = new AdRuleInfo();
                    rule.pkg = app.packageName;
                    rule.ruleType = app.ruleType;
                    rule.ad = action.ad;
                    rule.adKey = action.adKey;
                    rule.actionType = action.actionType;
                    rule.author = action.author;
                    rule.remark = action.remark;
                    rule.updateTime = DateUtils2.parse2(action.updateTime);
                    rule.isEnable = true;
                    rules.add(rule);
                }
            }
            RuleTableDao.saveRules(rules);
        }
    }

    /** The skip settings of an app (table skips), or null. */
    public static SkipConfig findSkipRuleByPkg(String pkg) {
        try (Cursor cursor = DbManager.getInstance().rawQuery("SELECT tc, st, rc, hd FROM skips WHERE pkg = ?", new String[]{pkg})) {
            if (!cursor.moveToNext()) {
                return null;
            }
            SkipConfig config = new SkipConfig();
            config.packageName = pkg;
            config.typeCode = cursor.getInt(0);
            config.startTime = cursor.getLong(1);
            config.repeatCount = cursor.getInt(2);
            config.isHidden = cursor.getInt(3) == 1;
            return config;
        }
    }

    public static void upsertHostRule(SkipConfig config) {
        ContentValues values = new ContentValues();
        values.put("pkg", config.packageName);
        values.put("tc", config.typeCode);
        values.put("st", config.startTime);
        values.put("rc", config.repeatCount);
        values.put("hd", config.isHidden ? 1 : 0);
        DbManager.getDatabase().replace("skips", null, values);
    }

    /** Stores the app counts shown on the WuKong tab, and the hosts counts. */
    public static boolean initCounts() {
        PrefsHelper.putInt("wu_kong_count", countApps(10));
        PrefsHelper.putInt("wk_block_view_count", countApps(14));
        PrefsHelper.putInt("wu_kong_urls_count", countApps(11));
        PrefsHelper.putInt("wu_kong_ifw_count", countApps(15));
        PrefsHelper.putInt("wu_kong_replace_count", countApps(20));
        updateLocalHostCounts();
        return true;
    }

    private static int countApps(int ruleType) {
        return count("SELECT count(*) FROM apps WHERE rt = ?", "" + ruleType);
    }

    private static int count(String sql, String... args) {
        try (Cursor cursor = DbManager.getInstance().rawQuery(sql, args)) {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Counts the hosts rules (30) that go into the hosts file: on, in a source that is on, and not
     * whitelisted (a whitelist rule, 31, equal to the line or to its host after the address). The
     * other hosts rules count as off.
     */
    public static void updateLocalHostCounts() {
        int on = count("SELECT count(*) FROM adHosts b JOIN apps a ON a.pkg = b.pkg AND a.rt = b.rt"
                + " WHERE b.rt = ? AND b.s = 1 AND a.s = 1 AND NOT EXISTS (SELECT 1 FROM adHosts w"
                + " WHERE w.rt = ? AND w.s = 1 AND (b.ad = w.ad OR b.ad LIKE '% ' || w.ad))", "30", "31");
        PrefsHelper.putInt("local_host_enable_count", on);
        PrefsHelper.putInt("local_host_disable_count", count("SELECT count(*) FROM adHosts WHERE rt = ?", "30") - on);
    }

    /** The apps whose traffic goes through the proxy (4). */
    public static int countProxyRules() {
        return countApps(4);
    }

    public static boolean hasProxyRules() {
        return countProxyRules() > 0;
    }

    /** Stores how many proxy block rules (40) are on, in a source that is on, and how many are not. */
    public static void updateDnsRuleCounts() {
        int on = count("SELECT count(*) FROM adHosts b JOIN apps a ON a.pkg = b.pkg AND a.rt = b.rt"
                + " WHERE b.rt = ? AND b.s = 1 AND a.s = 1", "40");
        PrefsHelper.putInt("sp_proxy_dns_rule_enable_count", on);
        PrefsHelper.putInt("sp_proxy_dns_rule_disable_count", count("SELECT count(*) FROM adHosts WHERE rt = ?", "40") - on);
    }

    /** Skips per app, with the app names. */
    public static List<PackageCount> loadEventStats() {
        List<PackageCount> counts = RecordStore.load(RecordStore.SKIP);
        for (PackageCount count : counts) {
            count.appName = AppPackageUtils.getAppLabelByPackage(count.packageName);
        }
        return counts;
    }

    /** Hosts blocked by the proxy (40), per host. */
    public static List<PackageCount> loadEventStats40() {
        return RecordStore.load(RecordStore.BLOCK);
    }

    /**
     * The rules of one app as the Xposed module reads them: its switched-on WuKong (10), IFW (15,
     * components), URL (11) and view (14) rules by the joined query, and its replaces (20). Blocked
     * hosts go to mHostList, other URL rules to mUrlList; the dialog (6) and view (8) lists of WuKong
     * rules to mDlgList and mViewMap; a skip (3, 7) takes its target from ak as to, and a custom hook
     * (9) its method m, parameter classes f, type at (1 or 2) and value to from the JSON in ak.
     */
    public static com.lorrivex.sunflower.xp.model.AppRule loadProfile(String pkg) {
        com.lorrivex.sunflower.xp.model.AppRule profile = new com.lorrivex.sunflower.xp.model.AppRule();
        profile.pkg = pkg;
        try (Cursor cursor = DbManager.getInstance().rawQuery(RuleQueries.selectRulesForPackageSql, new String[]{pkg})) {
            while (cursor.moveToNext()) {
                profile.isOpen = true;
                profile.adTips = cursor.getString(8);
                String ad = cursor.getString(4);
                int ruleType = cursor.getInt(9);
                if (ad == null) {
                    continue;
                }
                if (ruleType == 11) {
                    HostInfo host = new HostInfo();
                    host.host = ad;
                    host.type = cursor.getInt(6);
                    (host.isHostType() ? profile.mHostList : profile.mUrlList).add(host);
                } else if (ruleType == 14 || ruleType == 10 && cursor.getInt(6) == 8) {
                    List<ViewHookInfo> views = ViewHookInfo.parseList(cursor.getString(5));
                    if (views != null) {
                        profile.mViewMap.put(ad, views);
                    }
                } else if (ruleType == 10 && cursor.getInt(6) == 6) {
                    List<DlgHookInfo> dialogs = DlgHookInfo.parseList(cursor.getString(5));
                    if (dialogs != null) {
                        profile.mDlgList.addAll(dialogs);
                    }
                } else {
                    AdEntry entry = new AdEntry();
                    entry.ad = ad;
                    entry.ak = cursor.getString(5);
                    entry.at = cursor.getInt(6);
                    entry.d = cursor.getLong(7);
                    entry.cmp = ruleType == 15;
                    if (entry.isRedirect()) {
                        entry.to = entry.ak;
                    } else if (ruleType == 10 && entry.at == 9) {
                        try {
                            AdEntry hook = new Gson().fromJson(entry.ak, AdEntry.class);
                            entry.m = hook.m;
                            entry.f = hook.f;
                            entry.at = hook.at;
                            entry.to = hook.to;
                        } catch (RuntimeException ignored) {
                        }
                    }
                    profile.mAdMap.put(ad, entry);
                }
            }
        }
        AppRule replaces = findAppRule(pkg, 20);
        if (replaces != null && replaces.isEnable) {
            for (AdRuleInfo rule : RuleTableDao.listRules(pkg, 20)) {
                if (rule.isEnable) {
                    AdEntry entry = new AdEntry();
                    entry.ad = rule.ad;
                    entry.ak = rule.adKey;
                    entry.at = rule.actionType;
                    entry.d = rule.delay;
                    profile.mAdMap.put(rule.ad, entry);
                    profile.isOpen = true;
                }
            }
        }
        return profile;
    }

    /** Writes every app's IFW file from its enabled component rules, copies it with root, and hands the rules to the module again. */
    public static void reinstallRules(final Context context, final ResultListener listener, boolean all) {
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() {
                String error = "";
                for (String pkg : loadPackageNames(15)) {
                    List<ComponentItem> activities = new ArrayList<>();
                    List<ComponentItem> services = new ArrayList<>();
                    for (AdRuleInfo rule : RuleTableDao.listRules(pkg, 15)) {
                        if (rule.isEnable && rule.actionType == 500) activities.add(new ComponentItem(rule));
                        if (rule.isEnable && rule.actionType == 502) services.add(new ComponentItem(rule));
                    }
                    String message = RuleManager.copyRules(RuleFiles.writeRuleFile(context, pkg, activities, services));
                    if (StringUtils.isNotEmpty(message)) error = message;
                }
                return error;
            }

            @Override
            protected void onSuccess(final String error) {
                pushProfiles((task, success, message) -> listener.onComplete(task, success && error.isEmpty(), error.isEmpty() ? message : error), 15);
            }

            @Override
            public void onError(Exception error) {
                listener.onComplete(this, false, error.getMessage());
            }
        }.execute();
    }

    /** Hands the rules of every app to the module again. */
    public static void reloadRules(Context context, ResultListener listener, boolean all) {
        pushProfiles(listener, 10, 11, 14, 15, 20);
    }

    public static void refreshAllRules(Context context, ResultListener listener) {
        pushProfiles(listener, 10, 11, 14, 15, 20);
    }

    /** Applies the enabled replaces of every app with root, by their action, and hands them to the module again. */
    public static void replaceRules(final ResultListener listener) {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                boolean result = true;
                for (AppRule app : queryApps(BY_TYPE, new String[]{"20"}, false)) {
                    for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, 20)) {
                        if (!app.isEnable || !rule.isEnable) continue;
                        if (rule.actionType == 1) result &= RuleManager.createFile(rule.ad, true, AA.getInstance());
                        if (rule.actionType == 2) result &= RuleManager.createDirectory(rule.ad, true, AA.getInstance());
                        if (rule.actionType == 3) result &= RuleManager.lockDirectory(rule.ad, true, AA.getInstance());
                    }
                }
                return result;
            }

            @Override
            protected void onSuccess(final Boolean applied) {
                pushProfiles((task, success, message) -> listener.onComplete(task, applied && success, message), 20);
            }

            @Override
            public void onError(Exception error) {
                listener.onComplete(this, false, error.getMessage());
            }
        }.execute();
    }

    private static void pushProfiles(final ResultListener listener, final int... ruleTypes) {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                Set<String> packages = new HashSet<>();
                for (int ruleType : ruleTypes) {
                    packages.addAll(loadPackageNames(ruleType));
                }
                boolean success = true;
                for (String pkg : packages) {
                    success &= AA.getInstance().pushProfile(pkg);
                }
                return success;
            }

            @Override
            protected void onSuccess(Boolean success) {
                listener.onComplete(this, success, null);
            }

            @Override
            public void onError(Exception error) {
                listener.onComplete(this, false, error.getMessage());
            }
        }.execute();
    }

    /** Adds or updates the row of a cloud app of its rule type. */
    public static boolean saveApp(com.ixbevan.star.wars.model.AppRuleGroup group) {
        return upsertAppRule(toAppRule(group, group.ruleType));
    }

    /** The app row of a cloud app, of the given rule type. */
    public static AppRule toAppRule(com.ixbevan.star.wars.model.AppRuleGroup group, int ruleType) {
        AppRule app = new AppRule();
        app.packageName = group.packageName;
        app.appName = group.appName;
        app.versionName = group.versionName;
        app.ruleType = ruleType;
        app.isEnable = true;
        return app;
    }
}
