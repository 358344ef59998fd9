package com.lorrivex.sunflower.assistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.ixbevan.star.wars.config.TaskConfig;
import com.lorrivex.sunflower.assistant.manager.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaJieTaskWorkerTest {

    static TaskConfig config(String pkg, boolean enabled) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
        TaskConfig c = new TaskConfig();
        c.packageName = pkg;
        c.isEnable = enabled;
        c.periodic = "60";
        TaskManager.save(c);
        return c;
    }

    static Intent nextStarted(long waitMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        for (long t = 0; t <= waitMs && intent == null; t += 50) {
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        return intent;
    }

    @Test
    public void scheduledTaskStartsItsApp() throws Exception {
        config("com.example.checkin", true);
        BaJieTaskWorker.scheduleAll(RuntimeEnvironment.getApplication());
        Intent started = nextStarted(3000);
        assertEquals("com.example.checkin", started.getComponent().getPackageName());
    }

    @Test
    public void disabledTaskStartsNothing() throws Exception {
        TaskConfig c = config("com.example.off", false);
        c.isEnable = true;
        BaJieTaskWorker.scheduleTask(RuntimeEnvironment.getApplication(), c);
        assertNull(nextStarted(500));
    }
}
