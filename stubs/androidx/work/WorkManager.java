// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work requests in this process: a one-time request at once on a background thread, a
 * periodic one at once and then every period, until cancelled.
 */
public class WorkManager {
    private static WorkManager instance;
    private final Context context;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Map<String, WorkRequest> requests = new HashMap<>();
    private final Map<UUID, Future<?>> futures = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new WorkManager(context);
        return instance;
    }

    /** Cancels all work. */
    public synchronized void O000000o() {
        for (Future<?> f : futures.values()) f.cancel(false);
        futures.clear();
        requests.clear();
    }

    /** Cancels the work of the request with this id. */
    public synchronized void O000000o(UUID id) {
        Future<?> f = futures.remove(id);
        if (f != null) f.cancel(false);
        requests.values().removeIf(r -> r.id.equals(id));
    }

    public synchronized void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        if (policy == ExistingPeriodicWorkPolicy.KEEP && requests.containsKey(name)) return;
        WorkRequest old = requests.get(name);
        if (old != null) O000000o(old.id);
        requests.put(name, request);
        futures.put(request.id, executor.scheduleAtFixedRate(() -> run(request), 0, request.periodMillis, TimeUnit.MILLISECONDS));
    }

    public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        if (policy == ExistingWorkPolicy.KEEP && requests.containsKey(name)) return;
        WorkRequest old = requests.get(name);
        if (old != null) O000000o(old.id);
        requests.put(name, request);
        futures.put(request.id, executor.submit(() -> {
            run(request);
            synchronized (this) {
                requests.remove(name, request);
                futures.remove(request.id);
            }
        }));
    }

    private void run(WorkRequest request) {
        try {
            Worker worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.id, request.inputData));
            worker.O0000o00();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
