package list;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorrivex.sunflower.none.ui.base.BaseFragment;

import loader.AsyncLoader;
import task.BackgroundTask;

public class AppListLoaderHost {

    public static Fragment createFragment(Class<? extends Fragment> cls, Bundle args) {
        return BaseFragment.newInstance(cls, args);
    }

    /** Runs a loader for a screen; its result is dropped once the screen is finishing. */
    public static class LoaderTask<P, R> {
        private final Activity activity;
        private final AsyncLoader<P, R> loader;

        public LoaderTask(Activity activity, AsyncLoader<P, R> loader) {
            this.activity = activity;
            this.loader = loader;
        }

        @SafeVarargs
        public final void execute(P... params) {
            new BackgroundTask<R>() {
                @Override
                protected R doInBackground() {
                    return loader.doInBackground(params);
                }

                @Override
                protected void onSuccess(R result) {
                    if (!activity.isFinishing()) {
                        loader.onPostExecute(result);
                    }
                }
            }.execute();
        }
    }
}
