package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.ComponentGroup;
import com.lorrivex.sunflower.none.ui.cp.InnerProvider;
import com.lorrivex.sunflower.xp.helper.AdRulesHelper;
import com.lorrivex.sunflower.xp.model.PatternRule;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PrefsHelper;
import clip.HookFormatter;

@RunWith(RobolectricTestRunner.class)
public class RulesDatabaseTest {

    private static AdRuleInfo rule(String pkg, int type, String ad, boolean on) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = pkg;
        rule.ruleType = type;
        rule.ad = ad;
        rule.isEnable = on;
        return rule;
    }

    private static void app(String pkg, int type, boolean on) {
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.appName = pkg;
        app.ruleType = type;
        app.isEnable = on;
        AppRuleDao.upsertAppRule(app);
    }

    @Test
    public void saveReplacesThePackageTypeAndUpsertsByAd() {
        RuleTableDao.saveRules(Arrays.asList(rule("a", 40, "x.com", true), rule("a", 40, "y.com", true)));
        RuleTableDao.saveRules(Arrays.asList(rule("b", 40, "x.com", true)));
        AdRuleInfo waiting = rule("a", 40, "w.com", true);
        waiting.waiting = true;
        RuleTableDao.saveRules(Arrays.asList(rule("a", 40, "z.com", true), waiting));
        assertEquals(1, RuleTableDao.countRules("a", 40));
        assertEquals("z.com", RuleTableDao.listRules("a", 40).get(0).ad);
        assertEquals(1, RuleTableDao.countRules("b", 40));

        AdRuleInfo changed = rule("a", 40, "z.com", false);
        changed.remark = "r";
        assertTrue(RuleTableDao.saveRule(changed));
        assertTrue(RuleTableDao.saveRule(rule("a", 40, "n.com", true)));
        assertEquals(2, RuleTableDao.countRules("a", 40));
        AdRuleInfo found = RuleTableDao.findRule("a", "z.com", 40);
        assertEquals("r", found.remark);
        assertFalse(found.isEnable);
        assertEquals(1, RuleTableDao.listRulesPage("a", 40, 1).size());

        RuleTableDao.removeRules(Arrays.asList(waitingRule("a", "n.com"), rule("a", 40, "m.com", true)));
        assertNull(RuleTableDao.findRule("a", "n.com", 40));
        assertEquals(2, RuleTableDao.mapRulesByName("a", 40).size());
        assertTrue(RuleTableDao.deleteRules("a", 40));
        assertFalse(RuleTableDao.deleteRules("a", 40));
    }

    private static AdRuleInfo waitingRule(String pkg, String ad) {
        AdRuleInfo rule = rule(pkg, 40, ad, true);
        rule.waiting = true;
        return rule;
    }

    @Test
    public void enableSearchAndWildcardRules() {
        RuleTableDao.saveRules(Arrays.asList(rule("a", 40, "*.ads.com", true), rule("a", 40, "ads.com", true),
                rule("a", 40, "track.net", true)));
        RuleTableDao.saveRules(Arrays.asList(rule("b", 30, "127.0.0.1 ads.org", true)));
        RuleTableDao.setRuleEnabled("a", "track.net", 40, false);

        Map<String, Set<PatternRule>> hosts = RuleTableDao.loadRulesByType(40, true);
        assertEquals(1, hosts.size());
        assertEquals(2, hosts.get("ads.com").size());
        assertTrue(RuleTableDao.loadRulesByType(40, false).containsKey("track.net"));
        // A search looks at one type, the key anywhere in the ad, up to max rows.
        assertEquals(2, RuleTableDao.searchRules("ads", 40, 10).size());
        assertEquals(1, RuleTableDao.searchRules("ads", 40, 1).size());
        assertEquals(1, RuleTableDao.searchRules("ads", 30, 10).size());

        RuleTableDao.setRulesEnabled("a", 40, false);
        assertTrue(RuleTableDao.loadRulesByType(40, true).isEmpty());
        // The whitelist (31) is read as host lines and as patterns keyed by host.
        RuleTableDao.saveRules(Arrays.asList(rule("w", 31, "*.cdn.com", true), rule("w", 31, "ok.com", false)));
        assertEquals(Set.of("*.cdn.com"), RuleDao.getHostLines("w", 31));
        assertTrue(RuleDao.getHostRules("w", 31).get("cdn.com").iterator().next().matches("img.cdn.com"));
    }

    @Test
    public void appsCountsAndWhitelistSubtraction() {
        app("https://h.example/hosts", 30, true);
        app("local", 30, true);
        app("off", 30, false);
        AppRule named = new AppRule();
        named.packageName = "local";
        named.ruleType = 30;
        AppRuleDao.upsertAppRule(named);
        assertEquals("local", AppRuleDao.findAppRule("local", 30).appName);

        RuleTableDao.saveRules(Arrays.asList(rule("https://h.example/hosts", 30, "0.0.0.0 a.com", true),
                rule("https://h.example/hosts", 30, "0.0.0.0 b.com", true)));
        RuleTableDao.saveRules(Arrays.asList(rule("local", 30, "127.0.0.1 c.com", true),
                rule("local", 30, "127.0.0.1 d.com", false)));
        RuleTableDao.saveRules(Arrays.asList(rule("off", 30, "127.0.0.1 e.com", true)));
        RuleTableDao.saveRules(Arrays.asList(rule("com.ixbevan.star.wars.domains.whitelist", 31, "b.com", true)));

        List<AppRule> http = AppRuleDao.loadHttpRulesCount(30);
        assertEquals(1, http.size());
        assertEquals(2, http.get(0).rulesCount);
        assertEquals(2, AppRuleDao.loadAppRulesWithCount(30).size());
        List<AppRule> on = AppRuleDao.loadRulesByEnabled(30, true);
        assertEquals(2, on.size());
        assertEquals(1, on.get(1).rules.size());

        // On: a.com and c.com; b.com is whitelisted, d.com is off, e.com's source is off.
        AppRuleDao.initCounts();
        assertEquals(2, PrefsHelper.getInt("local_host_enable_count", 0));
        assertEquals(3, PrefsHelper.getInt("local_host_disable_count", 0));
        AppRuleDao.setEnabledTimed("off", 30, true);
        AppRuleDao.updateLocalHostCounts();
        assertEquals(3, PrefsHelper.getInt("local_host_enable_count", 0));
    }

    @Test
    public void providerAnswersFromItsData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String authority = "com.ixbevan.star.wars.cfg.InnerProvider";
        InnerProvider provider = Robolectric.setupContentProvider(InnerProvider.class, authority);
        Uri base = Uri.parse("content://" + authority);
        app.getSharedPreferences("x_sp_ad_wars", Context.MODE_PRIVATE).edit().putBoolean("sp_is_spy_view_key", true).apply();
        try (Cursor cursor = app.getContentResolver().query(Uri.withAppendedPath(base, "boolean"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }

        Bundle data = new Bundle();
        data.putString("cmp_list", "{\"pkg\":\"com.demo\",\"components\":[{\"type\":2,\"name\":\"com.demo.AdService\",\"block\":true},"
                + "{\"type\":1,\"name\":\"com.demo.Main\",\"block\":false}]}");
        // Android 10+ hands a call to the provider with its authority first.
        assertTrue(provider.call(authority, "blocks", null, data).getBoolean("result"));
        assertTrue(AppRuleDao.findAppRule("com.demo", 10).isEnable);

        ComponentGroup blocked = HookFormatter.fromJson(provider.call(authority, "cmps", "com.demo", null).getString("cmp_list"),
                ComponentGroup.class);
        assertEquals(1, blocked.components.size());
        assertEquals("com.demo.AdService", blocked.components.get(0).name);
        assertEquals(2, blocked.components.get(0).type);

        // The save is handed to the module: the rules file holds the switched-on rule.
        com.lorrivex.sunflower.xp.model.AppRule profile = AdRulesHelper.loadRules(new File(app.getFilesDir(), "rules").getPath(), "com.demo");
        assertTrue(profile.isOpen);
        assertEquals(Set.of("com.demo.AdService"), profile.mAdMap.keySet());
    }
}
