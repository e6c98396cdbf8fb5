package app.concurrent;

import atomics.AtomicInt;

import java.util.concurrent.ThreadFactory;

/** Names each thread of factory as name-0, name-1 and so on, counting with counter. */
public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory factory;
    private final String name;
    private final AtomicInt counter;

    public NamedThreadFactory(ThreadFactory factory, String name, AtomicInt counter) {
        this.factory = factory;
        this.name = name;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = factory.newThread(runnable);
        thread.setName(name + "-" + counter.getAndIncrement());
        return thread;
    }
}
