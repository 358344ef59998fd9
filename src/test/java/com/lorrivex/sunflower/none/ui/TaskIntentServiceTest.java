package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import worker.Task;

@RunWith(RobolectricTestRunner.class)
public class TaskIntentServiceTest {

    @Test
    public void queuedTaskIsRetriedUntilItSucceeds() {
        Application app = RuntimeEnvironment.getApplication();
        int[] runs = {0};
        TaskIntentService.enqueue(app, new Task() {
            public int getMaxRetry() {
                return 3;
            }

            public boolean run() {
                return ++runs[0] == 2;
            }
        });
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TaskIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(TaskIntentService.class, started).create().handleIntent();
        assertEquals(2, runs[0]);
    }

    @Test
    public void taskQueuedWhileTheServiceIsStoppingIsRunByARestart() {
        Application app = RuntimeEnvironment.getApplication();
        IntentServiceController<TaskIntentService> service = Robolectric.buildIntentService(TaskIntentService.class,
                new Intent(app, TaskIntentService.class)).create().handleIntent();
        boolean[] ran = {false};
        TaskIntentService.enqueue(app, new Task() {
            public int getMaxRetry() {
                return 1;
            }

            public boolean run() {
                return ran[0] = true;
            }
        });
        service.destroy();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertNotNull(restarted);
        Robolectric.buildIntentService(TaskIntentService.class, restarted).create().handleIntent();
        assertTrue(ran[0]);
    }
}
