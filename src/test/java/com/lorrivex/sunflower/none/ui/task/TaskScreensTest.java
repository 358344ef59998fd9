package com.lorrivex.sunflower.none.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.databinding.DataBindingUtil;

import app.adsettings.RuleEditBinding3;
import app.common.Touches;
import app.db.AppRuleDao;
import me.app.skip.model.ActionStep;
import me.app.skip.model.AppRule;
import me.app.skip.model.SkipRule;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
    static final String PKG = "com.example.madeup";

    static AppRule app() {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.appName = "Madeup";
        return app;
    }

    static List<SkipRule> stored() {
        return AppRuleDao.loadSkipRules(1111);
    }

    @Test
    public void addedTaskWithAStepIsSaved() {
        BaJieTaskManagerAct manager = Robolectric.buildActivity(BaJieTaskManagerAct.class,
                new Intent().putExtra("app", app())).setup().get();
        manager.findViewById(R.id.btn_add_rule).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();
        RuleAct editor = Robolectric.buildActivity(RuleAct.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RuleEditBinding3 binding = DataBindingUtil.getBinding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        binding.actInput.setText("com.example.madeup.Main");
        Touches.tap(editor.findViewById(R.id.iv_click_normal_help));
        assertEquals(editor.getString(R.string.ba_jie_task_click_help),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        editor.findViewById(R.id.btn_add_rule).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup stepForm = (ViewGroup) shadowOf(dialog).getView();
        ((RadioGroup) stepForm.getChildAt(0)).check(1);
        ((EditText) stepForm.getChildAt(1)).setText("跳过");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, stored().size());
        SkipRule task = stored().get(0);
        assertEquals("com.example.madeup.Main", task.act);
        assertEquals("跳过", task.steps.get(0).t);
        assertEquals(1, task.steps.get(0).ct);
    }

    @Test
    public void taskIsSwitchedOffAndDeleted() {
        SkipRule task = new SkipRule();
        task.act = "com.example.madeup.Main";
        task.steps = new ArrayList<>(Collections.singletonList(new ActionStep()));
        RuleAct.saveTask(app(), task);
        BaJieTaskManagerAct manager = Robolectric.buildActivity(BaJieTaskManagerAct.class,
                new Intent().putExtra("app", app())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = manager.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        Touches.tapBox(row);
        assertFalse(stored().get(0).isEnable);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored().isEmpty());
        assertEquals(0, list.getChildCount());
    }
}
