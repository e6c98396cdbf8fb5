package app.concurrent;

import continuations.Resumable;

import locks.SuspendLock;

/** The owner of the function that LOCK_WITHOUT_OWNER names. */
public final class LockSupport {
    public static Object lockWithoutOwner(SuspendLock lock, Resumable continuation) {
        return lock.acquire(continuation);
    }
}
