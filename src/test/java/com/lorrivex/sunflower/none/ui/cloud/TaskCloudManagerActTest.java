package com.lorrivex.sunflower.none.ui.cloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.AppRuleDao;
import me.app.skip.model.ActionStep;
import me.app.skip.model.SkipApp;
import me.app.skip.model.SkipRule;

@RunWith(RobolectricTestRunner.class)
public class TaskCloudManagerActTest {

    static SkipRule task(String act, boolean deleted) {
        SkipRule task = new SkipRule();
        task.act = act;
        task.deleted = deleted;
        task.steps = new ArrayList<>(Arrays.asList(new ActionStep()));
        return task;
    }

    @Test
    public void savesTheTasksThatAreNotDeleted() {
        SkipApp app = new SkipApp();
        app.packageName = "com.example.madeup";
        app.appName = "Madeup";
        app.type = 1111;
        app.rules = new ArrayList<>(Arrays.asList(task("com.example.madeup.Main", false), task("com.example.madeup.Old", true)));
        TaskCloudManagerAct act = Robolectric.buildActivity(TaskCloudManagerAct.class, new Intent().putExtra("app", app)).setup().get();
        act.findViewById(R.id.btn_save_rule).performClick();
        List<SkipRule> saved = AppRuleDao.loadSkipRules(1111);
        assertEquals(1, saved.size());
        assertEquals("com.example.madeup", saved.get(0).pkg);
        assertEquals("com.example.madeup.Main", saved.get(0).act);
    }
}
