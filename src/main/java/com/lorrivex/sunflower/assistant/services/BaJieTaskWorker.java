/*
 * Schedules one periodic WorkManager job for each enabled task that has a periodic setting, with
 * the task's package name as the job's input. scheduleAll first calls O000000o on the WorkManager
 * instance, then walks TaskManager's task list and passes each qualifying config to scheduleTask.
 * When a job runs, the worker looks the task up again by package. If the task is still enabled and
 * periodic, it cancels WorkScheduler's work and launches that app. Otherwise it calls O000000o on
 * WorkManager with its own O00000Oo value. Both paths return the same result.
 */
package com.lorrivex.sunflower.assistant.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorrivex.sunflower.log.LogUtils;
import com.lorrivex.sunflower.assistant.manager.TaskManager;
import com.lorrivex.sunflower.assistant.utils.ActivityUtils;
import com.lorrivex.sunflower.assistant.utils.WorkScheduler;
import com.ixbevan.star.wars.config.TaskConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaJieTaskWorker extends Worker {

    public static void scheduleAll(Context context) {
        WorkManager.getInstance(context).O000000o();
        List<TaskConfig> list = TaskManager.getAllTasks();
        for (TaskConfig config : list) {
            if (config.isEnable && !TextUtils.isEmpty(config.periodic)) {
                scheduleTask(context, config);
            }
        }
    }

    public BaJieTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void scheduleTask(Context context, TaskConfig config) {
        Data inputData = new Data.Builder()
                .O000000o("job_pkg_name", config.getPackageName())
                .O000000o();

        long period = config.getPeriod();
        // A period of zero or less enqueues nothing, even for an enabled task.
        if (period <= 0) return;

        PeriodicWorkRequest.Builder taskBuilder = (PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(BaJieTaskWorker.class, period, TimeUnit.MILLISECONDS)
                .O000000o(config.getFlex(), TimeUnit.MILLISECONDS)
                .setInputData(inputData);

        PeriodicWorkRequest workRequest = taskBuilder.O00000oO();
        // The unique name is the task id as text. REPLACE swaps out any job already queued under
        // that id, so rescheduling a task does not leave two jobs for it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(config.id + "", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    @NonNull
    @Override
    public ListenableWorker.Result O0000o00() {
        Data inputData = O00000o0();
        String packageName = inputData.O000000o("job_pkg_name");
        LogUtils.log("BaJieJobWorker", packageName);
        if (!TextUtils.isEmpty(packageName)) {
            // The config is read again here, so changes made after scheduling take effect at the
            // next run.
            TaskConfig config = TaskManager.getTask(packageName);
            if (config.isEnable && !TextUtils.isEmpty(config.periodic)) {
                // Runs before the launch, clearing WorkScheduler's work first.
                WorkScheduler.getInstance(O000000o()).cancelAll();
                ActivityUtils.launchApp(O000000o(), packageName);
                return ListenableWorker.Result.O000000o();
            }
        }

        WorkManager.getInstance(O000000o()).O000000o(O00000Oo());
        return ListenableWorker.Result.O000000o();
    }


}
