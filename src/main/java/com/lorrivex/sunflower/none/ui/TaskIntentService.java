package com.lorrivex.sunflower.none.ui;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import worker.Task;

public class TaskIntentService extends IntentService
{
    /**
     * Static and shared by every instance, so tasks queued before the service exists are drained
     * by whichever instance runs. Vector synchronizes each single add, get or remove call.
     */
    private final static List<Task> tasks = new Vector<>();

    private static AtomicBoolean running = new AtomicBoolean(false);

    public TaskIntentService() {
        super("TaskIntentService");
    }

    public static void enqueue(Context context, Task task) {
        if (context == null || task == null) {
            return;
        }
        tasks.add(task);
        // The service is started only while no instance has been created; otherwise the loop
        // already running, or the restart in onDestroy, picks up the new task.
        if (!running.get()) {
            context.startService(new Intent(context, TaskIntentService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running.set(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running.set(false);
        if (!tasks.isEmpty()) {
            startService(new Intent(this, TaskIntentService.class));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {     
        while (tasks.size() > 0) {
            if (running.get()) {
                Task task = tasks.get(0);
                if (task != null) {
                    int maxRetry = task.getMaxRetry();
                    // Retry until the task succeeds or the attempts are used up
                    for (int i = 0; i < maxRetry; i++) {
                        if (task.run()) {
                            break;
                        }
                    }
                    // The task is removed whether or not an attempt succeeded. With a max retry of
                    // zero or less it is dropped without ever running.
                    tasks.remove(task);
                }
            } else {
                tasks.clear();
            }
        }        
    }

}
