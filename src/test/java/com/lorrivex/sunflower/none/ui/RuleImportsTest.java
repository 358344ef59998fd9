package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AppRuleGroup;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.Touches;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import clip.HookFormatter;
import me.app.subscribe.ui.SubscriptionFormatTest;
import shared.support.base.core.export.WuKongRuleExporter;

@RunWith(RobolectricTestRunner.class)
public class RuleImportsTest {
    static final String A = "com.example.a", B = "com.example.b";

    /** Runs the main looper while the screen is still busy, for up to a second. */
    private static void idleWhile(BooleanSupplier busy) throws InterruptedException {
        for (int i = 0; i < 50 && busy.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    final Context context = RuntimeEnvironment.getApplication();

    public static AdRuleInfo rule(String pkg, int ruleType, String ad, String remark) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = pkg;
        rule.ruleType = ruleType;
        rule.ad = ad;
        rule.remark = remark;
        rule.isEnable = true;
        return rule;
    }

    public static AppRule kind(String pkg, int ruleType, AdRuleInfo... rules) {
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.ruleType = ruleType;
        app.rules = new ArrayList<>(Arrays.asList(rules));
        return app;
    }

    static String remarks(String pkg, int ruleType) {
        StringBuilder sb = new StringBuilder();
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, ruleType)) {
            sb.append(rule.ad).append('=').append(rule.remark).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void theCheckedAppsOfAWuKongImportFileLandAndReplaceOnlyStoredRulesOfTheSameAd() throws Exception {
        RuleTableDao.saveRule(rule(A, 10, "keep", "old"));
        RuleTableDao.saveRule(rule(A, 10, "same", "old"));
        // The file as the cloud screen shares an app's rules, one file per app here.
        AppRuleGroup group = new AppRuleGroup();
        group.packageName = A;
        String fileA = WuKongRuleExporter.export(context, group, Arrays.asList(kind(A, 10, rule(A, 10, "same", "new"), rule(A, 10, "added", "new")), kind(A, 14, rule(A, 14, "view", "new"))));
        group.packageName = B;
        String fileB = WuKongRuleExporter.export(context, group, Arrays.asList(kind(B, 10, rule(B, 10, "b", "new"))));
        ArrayList<RuleShareInfo> list = HookFormatter.fromJson(fileA, new TypeToken<ArrayList<RuleShareInfo>>() {
        }.getType());
        list.addAll(HookFormatter.<List<RuleShareInfo>>fromJson(fileB, new TypeToken<List<RuleShareInfo>>() {
        }.getType()));

        Activity act = Robolectric.buildActivity(WuKongImportsActivity.class,
                new Intent(context, WuKongImportsActivity.class).putExtra("wu_kong_rules_list", list)).setup().get();
        RecyclerView rows = act.findViewById(R.id.rv_apps);
        assertEquals(3, rows.getChildCount());
        Touches.tapBox(rows.getChildAt(2));
        // A search that hides the checked rules leaves them in the import.
        ((EditText) act.findViewById(R.id.search_input)).setText(B);
        shadowOf(act).clickMenuItem(R.id.app_rules_save);

        assertEquals("keep=old same=new added=new", remarks(A, 10));
        assertEquals("view=new", remarks(A, 14));
        assertEquals(0, RuleTableDao.listRules(B, 10).size());
        assertTrue(act.isFinishing());
        // The module gets the app's rules.
        assertTrue(new File(context.getFilesDir(), "rules/" + A + ".txt").isFile());
    }

    @Test
    public void aBaJieImportSavesTheAppsLeftCheckedAndTheirRules() {
        AdRule a = new AdRule();
        a.p = A;
        a.rules = new ArrayList<>(Arrays.asList(rule(A, 0, "跳过", "r")));
        AdRule b = new AdRule();
        b.p = B;
        Activity act = Robolectric.buildActivity(ImportsActivity.class,
                new Intent(context, ImportsActivity.class).putExtra("ba_jie_rules_list", new ArrayList<>(Arrays.asList(a, b)))).setup().get();
        Touches.tapBox(((RecyclerView) act.findViewById(R.id.rv_apps)).getChildAt(1));
        ((EditText) act.findViewById(R.id.search_input)).setText(B);
        shadowOf(act).clickMenuItem(R.id.app_rules_save);

        assertEquals("[" + A + "]", AppRuleDao.loadPackageNames(1).toString());
        assertEquals("跳过=r", remarks(A, 1));
        assertTrue(AA.takeRestartPending());
    }

    @Test
    public void appsPickedForShaSengAreAddedAndThoseAlreadyThereAreNotOffered() throws Exception {
        SubscriptionFormatTest.install(context, A, "1");
        SubscriptionFormatTest.install(context, B, "1");
        AppRule stored = kind(B, 4);
        AppRuleDao.upsertAppRule(stored);
        Activity act = Robolectric.buildActivity(ImportDnsAppsAct.class).setup().get();
        RecyclerView rows = act.findViewById(R.id.rv_apps);
        idleWhile(() -> rows.getChildCount() == 0);
        assertEquals(1, rows.getChildCount());
        EditText search = act.findViewById(R.id.search_input);
        assertEquals("0 of 1 selected", search.getHint().toString());
        Touches.tapBox(rows.getChildAt(0));
        assertEquals("1 of 1 selected", search.getHint().toString());
        search.setText(B);
        shadowOf(act).clickMenuItem(R.id.app_rules_save);
        idleWhile(() -> !act.isFinishing());
        assertTrue(AppRuleDao.loadPackageNames(4).contains(A));
    }

    @Test
    public void syncHandsEveryAppsRulesToTheModuleAndCloses() throws Exception {
        AppRuleDao.upsertAppRule(kind(A, 10));
        RuleTableDao.saveRule(rule(A, 10, "ad", "r"));
        Activity act = Robolectric.buildActivity(SyncRulesActivity.class).setup().get();
        idleWhile(() -> !act.isFinishing());
        assertTrue(act.isFinishing());
        assertEquals(context.getString(R.string.app_action_rules_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(context.getFilesDir(), "rules/" + A + ".txt").isFile());
    }

    @Test
    public void selectAllUnderASearchCountsOnlyTheRulesItSwitchesOn() {
        AdRule a = new AdRule();
        a.p = A;
        AdRule b = new AdRule();
        b.p = B;
        Activity act = Robolectric.buildActivity(ImportsActivity.class,
                new Intent(context, ImportsActivity.class).putExtra("ba_jie_rules_list", new ArrayList<>(Arrays.asList(a, b)))).setup().get();
        TextView count = act.findViewById(R.id.tv_selected_apps);
        Touches.tapBox(((RecyclerView) act.findViewById(R.id.rv_apps)).getChildAt(1));
        assertEquals("1 of 2 selected", count.getText().toString());
        ((EditText) act.findViewById(R.id.search_input)).setText(A);
        ((RadioGroup) act.findViewById(R.id.rg_selected)).check(R.id.rb_all_select);
        assertEquals("1 of 2 selected", count.getText().toString());
        ((RadioGroup) act.findViewById(R.id.rg_selected)).check(R.id.rb_none_select);
        assertEquals("0 of 2 selected", count.getText().toString());
    }

    @Test
    public void aReloadThatFindsNoAppsEmptiesTheList() throws Exception {
        SubscriptionFormatTest.install(context, A, "1");
        Activity act = Robolectric.buildActivity(ImportDnsAppsAct.class).setup().get();
        RecyclerView rows = act.findViewById(R.id.rv_apps);
        idleWhile(() -> rows.getChildCount() == 0);
        assertEquals(1, rows.getChildCount());
        AppRuleDao.upsertAppRule(kind(A, 4));
        shadowOf(act).clickMenuItem(R.id.action_system_app);
        shadowOf(act).clickMenuItem(R.id.action_system_app);
        EditText search = act.findViewById(R.id.search_input);
        idleWhile(() -> !"0 of 0 selected".equals(search.getHint().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 of 0 selected", search.getHint().toString());
        assertEquals(0, rows.getChildCount());
    }
}
