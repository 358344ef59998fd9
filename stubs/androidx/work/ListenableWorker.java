// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import android.content.Context;

import java.util.UUID;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context.getApplicationContext();
        this.params = params;
    }

    /** The application context. */
    public final Context O000000o() {
        return context;
    }

    /** The id of the work request. */
    public final UUID O00000Oo() {
        return params.id;
    }

    /** The input data of the work request. */
    public final Data O00000o0() {
        return params.inputData;
    }

    public static class Result {
        /** The work succeeded. */
        public static Result O000000o() {
            return new Result();
        }
    }
}
