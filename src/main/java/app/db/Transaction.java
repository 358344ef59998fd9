package app.db;

/** Work run by DbManager.runInTransaction; its result is handed back to the caller. */
public interface Transaction<T> {
    T run();
}
