// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final long periodMillis;
    final long flexMillis;

    WorkRequest(Builder<?, ?> b) {
        workerClass = b.workerClass;
        inputData = b.inputData;
        periodMillis = b.periodMillis;
        flexMillis = b.flexMillis;
    }

    public UUID getId() {
        return id;
    }

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        final Class<? extends ListenableWorker> workerClass;
        Data inputData = new Data(new java.util.HashMap<>());
        long periodMillis;
        long flexMillis;

        Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        @SuppressWarnings("unchecked")
        public B setInputData(Data data) {
            inputData = data;
            return (B) this;
        }

        /** The flex window of the work. */
        @SuppressWarnings("unchecked")
        public B O000000o(long duration, TimeUnit unit) {
            flexMillis = unit.toMillis(duration);
            return (B) this;
        }

        /** Builds the request. */
        public abstract W O00000oO();
    }
}
