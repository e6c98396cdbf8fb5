/*
 * Checks LOCK_WITHOUT_OWNER against a SuspendLock. A free lock is taken at once and returns
 * UnitValue.INSTANCE, while a held one returns COROUTINE_SUSPENDED and keeps the waiter until
 * release() resumes it with UnitValue.INSTANCE.
 */
package app.concurrent;

import static app.concurrent.LockWithoutOwnerFunction.LOCK_WITHOUT_OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import continuations.Resumable;

import java.util.ArrayList;
import java.util.List;

import lang.UnitValue;

import locks.SuspendLock;

import markers.SuspendMarker;

import org.junit.Test;

public class LockWithoutOwnerFunctionTest {
    @Test
    public void heldLockSuspendsUntilReleased() {
        SuspendLock lock = new SuspendLock();
        List<Object> resumed = new ArrayList<>();
        Resumable waiter = resumed::add;

        assertSame(UnitValue.INSTANCE, LOCK_WITHOUT_OWNER.invoke(lock, waiter));
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, LOCK_WITHOUT_OWNER.invoke(lock, waiter));
        // The second call only parked the waiter, and nothing resumes it before release.
        assertTrue(resumed.isEmpty());

        lock.release();
        assertEquals(List.of(UnitValue.INSTANCE), resumed);
    }
}
