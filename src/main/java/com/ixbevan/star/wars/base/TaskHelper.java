package com.ixbevan.star.wars.base;

import android.app.Activity;
import android.os.AsyncTask;

public class TaskHelper {

    /** Runs the task for the activity; the result is dropped once the activity is finishing. */
    public static class AsyncTaskRunner<Params, Result> extends AsyncTask<Params, Void, Result> {
        private final Activity activity;
        private final BaseAsyncTask<Params, Result> task;

        public AsyncTaskRunner(Activity activity, BaseAsyncTask<Params, Result> task) {
            this.activity = activity;
            this.task = task;
        }

        @Override
        protected Result doInBackground(Params... params) {
            return task.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Result result) {
            if (!activity.isFinishing()) task.onPostExecute(result);
        }
    }
}
