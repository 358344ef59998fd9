package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivex.sunflower.assistant.services.AS;
import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import app.accessibility.SkipController;
import app.skip.engine.TaskWorker;
import me.app.skip.model.ActionStep;
import me.app.skip.model.RuleTask;
import record.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    static final String PKG = "com.example.madeup";

    private static StatisticsActivity open() throws InterruptedException {
        StatisticsActivity act = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // The counts load on a background thread and show on the main one.
        for (int i = 0; i < 100 && ((TextView) act.findViewById(R.id.tv_total)).length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return act;
    }

    private static String counts(StatisticsActivity act) {
        ViewGroup rows = act.findViewById(R.id.rv_apps);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            sb.append(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void skipsTheEngineClickedAreCountedPerAppAndCanBeCleared() throws Exception {
        AS service = Robolectric.setupService(AS.class);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(PKG);
        AccessibilityNodeInfo skip = AccessibilityNodeInfo.obtain();
        skip.setPackageName(PKG);
        skip.setText("跳过");
        skip.setClickable(true);
        skip.setVisibleToUser(true);
        skip.setBoundsInScreen(new Rect(900, 100, 1000, 160));
        shadowOf(root).addChild(skip);
        shadowOf(service).setRootInActiveWindow(root);
        ActionStep step = new ActionStep();
        step.ct = 1;
        step.t = "跳过";
        step.at = 8;
        for (int i = 0; i < 2; i++) {
            RuleTask task = new RuleTask();
            task.act = PKG + ".Main";
            task.steps = Collections.singletonList(step);
            new TaskWorker(new SkipController(), service, PKG, task.act, "").setTask(task).run();
        }

        StatisticsActivity act = open();
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_total)).getText().toString());
        ViewGroup row = (ViewGroup) ((ViewGroup) act.findViewById(R.id.rv_apps)).getChildAt(0);
        assertEquals("2", ((TextView) row.getChildAt(1)).getText().toString());

        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) open().findViewById(R.id.rv_apps)).getChildCount());
    }

    @Test
    public void aSearchKeepsTheChosenOrder() throws Exception {
        for (int i = 1; i <= 3; i++) {
            for (int n = 0; n < i; n++) {
                RecordStore.add(RecordStore.SKIP, "com.example.app" + i);
            }
        }
        StatisticsActivity act = open();
        EditText search = act.findViewById(R.id.search_input);
        act.findViewById(R.id.tv_sort).performClick();
        search.setText("com.example");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 2 3", counts(act));
        act.findViewById(R.id.tv_sort).performClick();
        search.setText("com.example.");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 2 1", counts(act));
    }
}
