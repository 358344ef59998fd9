// Stand-in for androidx.work (WorkManager; Google's Maven repository is not reachable)
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP
}
