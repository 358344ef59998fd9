package worker;

/** A job for TaskIntentService: run() is tried up to getMaxRetry() times until it returns true. */
public interface Task {
    int getMaxRetry();

    boolean run();
}
