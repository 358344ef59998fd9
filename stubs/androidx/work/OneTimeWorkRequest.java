// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(Builder b) {
        super(b);
    }

    public static class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        public OneTimeWorkRequest O00000oO() {
            return new OneTimeWorkRequest(this);
        }
    }
}
