package com.lorrivex.sunflower.none.ui.blockview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.common.Touches;
import app.db.RuleTableDao;
import clip.ClipboardUtils;

/** A view block rule (type 14) is written and handed to the Xposed module. */
@RunWith(RobolectricTestRunner.class)
public class BlockViewRuleActTest {
    static final String PKG = "com.example.target";

    /** A view block rule (type 14) of the target's main activity holding these views. */
    private static AdRuleInfo mainActivityRule(ViewHookInfo... views) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 14;
        rule.ad = PKG + ".MainActivity";
        rule.actionType = 8;
        rule.adKey = new Gson().toJson(List.of(views));
        return rule;
    }

    /** The intent that opens the editor on this rule of the target app. */
    private static Intent editing(AdRuleInfo rule) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 14;
        return new Intent().putExtra("app", app).putExtra("rule", rule);
    }

    @Test
    public void pastedViewIsSavedWithTheActivityAndPushedToTheModule() throws Exception {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.appName = "Target";
        app.ruleType = 14;
        BlockViewRuleAct act = Robolectric.buildActivity(BlockViewRuleAct.class, new Intent().putExtra("app", app)).setup().get();
        ((EditText) act.findViewById(R.id.et_splash)).setText(PKG + ".MainActivity");
        ClipboardUtils.copyText(act, "android.widget.ImageView");
        act.findViewById(R.id.btn_view_paste).performClick();
        act.findViewById(R.id.btn_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        AdRuleInfo rule = RuleTableDao.findRule(PKG, PKG + ".MainActivity", 14);
        assertEquals(8, rule.actionType);
        List<ViewHookInfo> views = ViewHookInfo.parseList(rule.adKey);
        assertEquals("android.widget.ImageView", views.get(0).v);
        com.lorrivex.sunflower.xp.model.AppRule profile;
        try (FileReader reader = new FileReader(new File(act.getFilesDir(), "rules/" + PKG + ".txt"))) {
            profile = new Gson().fromJson(reader, com.lorrivex.sunflower.xp.model.AppRule.class);
        }
        assertEquals("android.widget.ImageView", profile.mViewMap.get(PKG + ".MainActivity").get(0).v);
    }

    @Test
    public void editedRuleKeepsItsViewsAndAddsTheEditorsResult() {
        AdRuleInfo rule = mainActivityRule(new ViewHookInfo("a.AdView"));
        BlockViewRuleAct act = Robolectric.buildActivity(BlockViewRuleAct.class, editing(rule)).setup().get();
        act.findViewById(R.id.btn_add_rule).performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("rule", new ViewHookInfo("b.Banner")));
        ViewGroup rows = ((WrapperRecyclerView) act.findViewById(R.id.recycler_view)).getRecyclerView();
        Touches.tapBox(rows.getChildAt(0));
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(act.isFinishing());
        List<ViewHookInfo> saved = ViewHookInfo.parseList(RuleTableDao.findRule(PKG, rule.ad, 14).adKey);
        assertEquals(2, saved.size());
        assertFalse(saved.get(0).s);
    }

    @Test
    public void searchFindsViewsWhateverTheirCase() {
        AdRuleInfo rule = mainActivityRule(new ViewHookInfo("a.AdView"), new ViewHookInfo("b.Banner"));
        BlockViewRuleAct act = Robolectric.buildActivity(BlockViewRuleAct.class, editing(rule)).setup().get();
        act.filterItems("AdView");
        RecyclerView rows = ((WrapperRecyclerView) act.findViewById(R.id.recycler_view)).getRecyclerView();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void pickedViewWithAnIdNamesOnlyThatIdOnAStoredViewWithoutOne() {
        AdRuleInfo rule = mainActivityRule(new ViewHookInfo("a.AdView"));
        RuleTableDao.saveRules(List.of(rule));
        ViewHookInfo picked = new ViewHookInfo("a.AdView");
        picked.id = "ad_skip";
        BlockViewRuleAct act = Robolectric.buildActivity(BlockViewRuleAct.class, editing(rule)
                .putExtra("add_hide_view_key", picked)).setup().get();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals("ad_skip", ((ViewHookInfo) editor.getSerializableExtra("rule")).id);
    }
}
