package locks;

import continuations.Resumable;

import java.util.ArrayDeque;

import lang.UnitValue;

import markers.SuspendMarker;

/** A lock that makes waiters suspend: they are queued and resumed, in turn, as it is released. */
public final class SuspendLock {
    private final ArrayDeque<Resumable> waiters = new ArrayDeque<>();
    private boolean locked;

    public synchronized Object acquire(Resumable continuation) {
        if (!locked) {
            locked = true;
            return UnitValue.INSTANCE;
        }
        waiters.add(continuation);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }

    /** Hands the lock to the first waiter, or frees it when none waits. */
    public void release() {
        Resumable next;
        synchronized (this) {
            next = waiters.poll();
            if (next == null) {
                locked = false;
                return;
            }
        }
        next.resume(UnitValue.INSTANCE);
    }
}
