package com.lorrivex.sunflower.assistant.utils;

import android.app.job.JobScheduler;
import android.content.Context;

/** The app's jobs in the system JobScheduler. */
public class WorkScheduler {
    private final Context context;

    private WorkScheduler(Context context) {
        this.context = context;
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(context);
    }

    public void cancelAll() {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (scheduler != null) scheduler.cancelAll();
    }
}
