package com.ixbevan.star.wars.base;

/** Work for TaskHelper.AsyncTaskRunner: doInBackground off the main thread, onPostExecute on it. */
public abstract class BaseAsyncTask<Params, Result> {

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }
}
