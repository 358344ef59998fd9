/*
 * Runs rule-sync tasks as a single unique background job. enqueue does nothing when sync is
 * disabled. Otherwise it queues a one-time job named "SYNC_RULES" that carries the package name as
 * input. The worker reads the priority preference, runs a fixed sequence of task classes for that
 * priority, then resets RuleManager. With the "SYNC_ALL" input, priorities 1 and 2 also call
 * TaskManager.runSync with this worker as callback, and onResult then shows a toast describing the
 * outcome.
 */
package com.lorrivex.sunflower.assistant.services;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorrivex.sunflower.assistant.RuleManager;
import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.manager.SyncCallback;
import com.lorrivex.sunflower.assistant.manager.TaskManager;
import com.lorrivex.sunflower.assistant.settings.PriorityConfig;
import com.lorrivex.sunflower.sync.SyncResult;
import app.common.NumberParser;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.config.AppConfig;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.tasks.sync.FifthTask;
import com.ixbevan.star.wars.tasks.sync.FirstTask;
import com.ixbevan.star.wars.tasks.sync.FourthTask;
import com.ixbevan.star.wars.tasks.sync.SecondTask;
import com.ixbevan.star.wars.tasks.sync.ThirdTask;

public class SyncTaskWorker extends Worker implements SyncCallback {

    public SyncTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void enqueue(Context context, String packageName) {
        if (!AppConfig.isSyncEnabled()) return;

        Data inputData = new Data.Builder()
                .O000000o("job_pkg_name", packageName)
                .O000000o();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncTaskWorker.class)
                .setInputData(inputData)
                .O00000oO();
        // With KEEP, a new request is dropped while a "SYNC_RULES" job is still enqueued or
        // running.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("SYNC_RULES", ExistingWorkPolicy.KEEP, request);
    }

    @NonNull
    @Override
    public ListenableWorker.Result O0000o00() {
        Data inputData = O00000o0();
        String packageName = inputData.O000000o("job_pkg_name");
        // The input is tested against "SYNC_ALL". When the test passes, the tasks are built
        // without a package argument.
        if (org.O000000o.O000000o.O000000o.O00000o0_2.O000000o((CharSequence) "SYNC_ALL", (CharSequence) packageName)) {
            // The preference is stored as text. The stored value, or the default written as text,
            // is parsed with PriorityConfig's default as the fallback. For example, a stored "2"
            // selects the four-task branch.
            int priority = NumberParser.parseInt(PreferenceManager
                    .getDefaultSharedPreferences(AndroidApp.getContext())
                    .getString("sp_key_priority",  "" + PriorityConfig.getDefaultPriority()), PriorityConfig.getDefaultPriority());

            // Priority 0 runs First and Second, 1 runs Third through Fifth, and 2 runs First
            // through Fourth. Any other value runs nothing and falls through to the success
            // result.
            switch (priority) {
                case 0: {
                    new FirstTask().run();
                    new SecondTask().run();
                    RuleManager.getInstance().reset();
                    break;
                }
                case 1: {
                    new ThirdTask().run();
                    new FourthTask().run();
                    new FifthTask().run();
                    RuleManager.getInstance().reset();
                    // runSync reports back through onResult on this worker, with false as its last
                    // argument.
                    TaskManager.runSync(O000000o(), this, false);
                    break;
                }
                case 2: {
                    new FirstTask().run();
                    new SecondTask().run();
                    new ThirdTask().run();
                    new FourthTask().run();
                    RuleManager.getInstance().reset();
                    TaskManager.runSync(O000000o(), this, false);
                    break;
                }

            }
        } else if (!TextUtils.isEmpty(packageName)) {
            int priority = NumberParser.parseInt(PreferenceManager
                    .getDefaultSharedPreferences(AndroidApp.getContext())
                    .getString("sp_key_priority",  "" + PriorityConfig.getDefaultPriority()), PriorityConfig.getDefaultPriority());
            switch (priority) {
                case 0: {
                    new FirstTask(packageName).run();
                    new SecondTask(packageName).run();
                    RuleManager.getInstance().reset();
                    break;
                }
                case 1: {
                    // Only ThirdTask gets the package name in this branch; FourthTask and
                    // FifthTask are built without it.
                    new ThirdTask(packageName).run();
                    new FourthTask().run();
                    new FifthTask().run();
                    RuleManager.getInstance().reset();
                    // The single-package path never calls runSync, so onResult is not reached from
                    // here.
                    break;
                }
                case 2: {
                    new FirstTask(packageName).run();
                    new SecondTask(packageName).run();
                    new ThirdTask(packageName).run();
                    new FourthTask(packageName).run();
                    RuleManager.getInstance().reset();
                    break;
                }

            }
        }
        // Success is returned whichever branch ran, including when no task ran.
        return ListenableWorker.Result.O000000o();
    }

    @Override
    public void onResult(SyncResult result, boolean isAll, String packageName) {
        if (isAll) {
            ToastUtils.show(R.string.cu);
        } else {
            if (!TextUtils.isEmpty(packageName)) {
                ToastUtils.show(packageName);
            } else {
                ToastUtils.show(R.string.ct);
            }
        }
    }


}
