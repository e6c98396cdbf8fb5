/*
 * Releases a suspend lock, handing it to its next waiter when one is queued.
 */
package locks;

public final class LockUtils {
    public static void release(SuspendLock lock) {
        lock.release();
    }
}
