/*
 * Static helpers for creating a scheduled thread pool and a NamedThreadFactory, plus a default
 * thread factory and a fixed table of ten ints set up in the static block.
 */
package app.concurrent;

import atomics.AtomicInt;

import atomicsupport.Atomics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import checks.Preconditions;

public abstract class ThreadPools {
    public static final ThreadFactory DEFAULT_THREAD_FACTORY;
    public static final int[] THREAD_PRIORITIES;

    public static ScheduledExecutorService newScheduledPool(NamedThreadFactory threadFactory, final int threads) {
        // A count of zero or less goes to Preconditions.illegalArgument, and null is returned only
        // if that call comes back.
        if (threads > 0) {
            return Executors.newScheduledThreadPool(threads, threadFactory);
        } else {
            Preconditions.illegalArgument(io.flutter.view.IntText.surround(threads, "Threads (", ") must be > 0"));
            return null;
        }
    }

    public static NamedThreadFactory createTaskRunner(ThreadFactory threadFactory, String name) {
        // Each factory gets its own counter starting at 0, not shared with other runners.
        AtomicInt counter = Atomics.newInt(0);
        return new NamedThreadFactory(threadFactory, name, counter);
    }

    static {
        THREAD_PRIORITIES = new int[]{19,16,13,10,0,-2,-4,-5,-6,-8};
        DEFAULT_THREAD_FACTORY = Executors.defaultThreadFactory();
    }
}
