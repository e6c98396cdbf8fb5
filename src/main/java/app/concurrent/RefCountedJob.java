package app.concurrent;

import async.TaskScope;

import java.util.concurrent.Future;

/** A job that starts when its last reference is released. */
public final class RefCountedJob {
    public final Object lock = new Object();
    public int refCount;
    public boolean closed;
    public Future<?> job;
    public final TaskScope scope;
    public final Runnable block;

    public RefCountedJob(TaskScope scope, int refCount, Runnable block) {
        this.scope = scope;
        this.refCount = refCount;
        this.block = block;
    }
}
