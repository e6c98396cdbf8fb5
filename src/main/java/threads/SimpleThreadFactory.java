/*
 * Creates plain, unstarted threads, each set to the priority given at construction.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/** Makes threads with the given Java priority. */
public final class SimpleThreadFactory implements ThreadFactory {
    private final int priority;

    public SimpleThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Thread.setPriority throws IllegalArgumentException for a value outside 1 to 10, so a bad
        // priority fails at the first newThread call.
        thread.setPriority(priority);
        return thread;
    }
}
