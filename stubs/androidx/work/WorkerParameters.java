// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import java.util.UUID;

/** What a worker is started with: its request's id and input. */
public class WorkerParameters {
    final UUID id;
    final Data inputData;

    public WorkerParameters(UUID id, Data inputData) {
        this.id = id;
        this.inputData = inputData;
    }
}
