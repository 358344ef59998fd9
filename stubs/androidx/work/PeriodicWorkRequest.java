// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends WorkRequest {
    PeriodicWorkRequest(Builder b) {
        super(b);
    }

    public static class Builder extends WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            super(workerClass);
            periodMillis = unit.toMillis(repeatInterval);
        }

        @Override
        public PeriodicWorkRequest O00000oO() {
            return new PeriodicWorkRequest(this);
        }
    }
}
