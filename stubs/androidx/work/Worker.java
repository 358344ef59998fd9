// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import android.content.Context;

/** A worker whose work runs on a background thread. */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Does the work. */
    public abstract ListenableWorker.Result O0000o00();
}
