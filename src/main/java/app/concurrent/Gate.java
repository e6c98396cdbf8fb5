/*
 * Wraps a one-time release in an atomic flag. Only the tryAcquire call for which
 * semaphore.trySet() succeeds performs the release, and later calls return false. In mode 0 the
 * release unlocks a SuspendLock. In mode 1 it drops one reference on a RefCountedJob and may start
 * that job.
 */
package app.concurrent;

import async.Builders;
import async.TaskScope;

import atomics.AtomicBool;

import atomicsupport.Atomics;

import camera.callbacks.SuspendBlock;

import java.util.Objects;

import locks.LockUtils;
import locks.SuspendLock;

public final class Gate {
    public final AtomicBool semaphore;
    public final Object target;
    public final int mode;
    public Gate(SuspendLock mutex) {
        this.mode = 0;
        this.target = Objects.requireNonNull(mutex);
        semaphore = Atomics.newBoolean(false);
    }

    public Gate(RefCountedJob call) {
        this.mode = 1;
        semaphore = Atomics.newBoolean(false);
        target = call;
    }

    /**
     * Both modes report the raw flag value.
     */
    public final boolean isAvailable() {
        switch (mode){
            case 0:
                return semaphore.getValue();
            default:
                return semaphore.getValue();
        }
    }

    public final boolean tryAcquire() {
        boolean success;
        switch (mode){
            case 0:
                if (semaphore.trySet()) {
                    LockUtils.release((SuspendLock) target);
                    success = true;
                } else {
                    success = false;
                }
                return success;
            default:{
                if (semaphore.trySet()) {
                    RefCountedJob call = (RefCountedJob) target;
                    Object lock = call.lock;
                    // The count and the closed flag are read and changed under the job's own lock,
                    // so concurrent releases see a consistent count.
                    synchronized (lock) {
                        call.refCount--;
                        // The last release starts the job unless it was closed.
                        if (call.refCount == 0 && !call.closed) {
                            // Launches the job's SuspendBlock in its scope and keeps the handle in
                            // call.job.
                            call.job = Builders.launch((TaskScope) call.scope, null, new SuspendBlock(call, null, 8), 3);
                        }
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
