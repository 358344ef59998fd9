package com.lorrivex.sunflower.none.ui.wukong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.Touches;

import java.util.List;

/** The hidden-view and dialog-hook lists and editors, and the experimental switches. */
@RunWith(RobolectricTestRunner.class)
public class WuKongScreensTest {

    private static ViewHookInfo view(String v) {
        return new ViewHookInfo(v);
    }

    private static Intent result(Activity act) {
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        return shadowOf(act).getResultIntent();
    }

    @Test
    public void hiddenViewsAreAddedDeletedAndReturned() {
        Intent intent = new Intent().putExtra("app_json", new Gson().toJson(List.of(view("a.AdView"), view("b.Banner"))));
        HideViewListAct act = Robolectric.buildActivity(HideViewListAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_rules);
        assertEquals(2, list.getChildCount());
        Touches.tapBox(list.getChildAt(1));

        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());

        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(HideViewsEditAct.class.getName(), editor.getComponent().getClassName());
        shadowOf(act).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("rule", view("c.Splash")));
        assertEquals(2, list.getChildCount());

        act.findViewById(R.id.tv_complete).performClick();
        List<ViewHookInfo> returned = ViewHookInfo.parseList(result(act).getStringExtra("action_key"));
        assertEquals("b.Banner", returned.get(0).v);
        assertFalse(returned.get(0).s);
        assertEquals("c.Splash", returned.get(1).v);
    }

    @Test
    public void aViewAddedFromThePickerMergesWithTheRuleOfTheSameView() {
        ViewHookInfo stored = view("a.AdView");
        stored.id = "ad_close";
        ViewHookInfo picked = view("a.AdView");
        picked.id = "ad_skip";
        Intent intent = new Intent().putExtra("app_json", new Gson().toJson(List.of(stored))).putExtra("add_hide_view_key", picked);
        HideViewListAct act = Robolectric.buildActivity(HideViewListAct.class, intent).setup().get();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals("ad_skip;ad_close", ((ViewHookInfo) editor.getSerializableExtra("rule")).id);
    }

    @Test
    public void viewEditorNeedsAViewAndReturnsTheEditedRule() {
        HideViewsEditAct act = Robolectric.buildActivity(HideViewsEditAct.class).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(act.getString(R.string.ad_view_hide_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        act = Robolectric.buildActivity(HideViewsEditAct.class, new Intent().putExtra("rule", view("a.AdView"))).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        ViewHookInfo rule = (ViewHookInfo) result(act).getSerializableExtra("rule");
        assertEquals("a.AdView", rule.v);

        act = Robolectric.buildActivity(HideViewsEditAct.class, new Intent().putExtra("rule", view("a.AdView"))).setup().get();
        act.findViewById(R.id.btn_del).performClick();
        assertTrue(result(act).getBooleanExtra("delete_key", false));
    }

    @Test
    public void dialogHooksAreEditedAndReturned() {
        DlgHookInfo hook = new DlgHookInfo();
        hook.n = "com.example.AdDialog";
        hook.clkTxt = "Close";
        DialogHookEditAct editor = Robolectric.buildActivity(DialogHookEditAct.class, new Intent().putExtra("rule", hook)).setup().get();
        editor.onCheckedChanged(null, R.id.rb_auto_click);
        editor.findViewById(R.id.btn_save).performClick();
        DlgHookInfo edited = (DlgHookInfo) result(editor).getSerializableExtra("rule");
        assertEquals(2, edited.at);
        assertEquals("Close", edited.clkTxt);

        editor = Robolectric.buildActivity(DialogHookEditAct.class, new Intent().putExtra("rule", new Gson().fromJson(new Gson().toJson(edited), DlgHookInfo.class))).setup().get();
        editor.onCheckedChanged(null, R.id.rb_disable_show);
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("", ((DlgHookInfo) result(editor).getSerializableExtra("rule")).clkTxt);

        DialogHookListAct list = Robolectric.buildActivity(DialogHookListAct.class,
                new Intent().putExtra("app_json", new Gson().toJson(List.of(hook)))).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_rules);
        rows.getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("rule", edited));
        list.findViewById(R.id.tv_complete).performClick();
        List<DlgHookInfo> returned = DlgHookInfo.parseList(result(list).getStringExtra("action_key"));
        assertEquals(1, returned.size());
        assertEquals(2, returned.get(0).at);
    }

    @Test
    public void anEditedDialogHookKeepsItsPlace() {
        DlgHookInfo first = new DlgHookInfo();
        first.n = "com.example.AdDialog";
        DlgHookInfo second = new DlgHookInfo();
        second.n = "com.example.RateDialog";
        DialogHookListAct list = Robolectric.buildActivity(DialogHookListAct.class,
                new Intent().putExtra("app_json", new Gson().toJson(List.of(first, second)))).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_rules);
        rows.getChildAt(0).performClick();
        DlgHookInfo edited = new DlgHookInfo();
        edited.n = "com.example.AdDialog2";
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("rule", edited));
        list.findViewById(R.id.tv_complete).performClick();
        List<DlgHookInfo> returned = DlgHookInfo.parseList(result(list).getStringExtra("action_key"));
        assertEquals("com.example.AdDialog2", returned.get(0).n);
        assertEquals("com.example.RateDialog", returned.get(1).n);
    }

    @Test
    public void experimentalSwitchIsToggledAndStored() {
        ExprListActivity act = Robolectric.buildActivity(ExprListActivity.class).setup().get();
        assertTrue(AA.isEnabled(act));
        ((RecyclerView) act.findViewById(R.id.n4)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AA.isEnabled(RuntimeEnvironment.getApplication()));
    }
}
