package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
