/*
 * Checks Gate over two targets. Over a SuspendLock, the first tryAcquire releases the lock and
 * later calls return false. Over a RefCountedJob, each Gate drops one reference, and the drop to
 * zero launches the block on the scope's executor, unless the job is closed.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import async.TaskScope;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lang.UnitValue;

import locks.SuspendLock;

import org.junit.After;
import org.junit.Test;

public class GateTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Object> resumed = new ArrayList<>();

    @After
    public void shutDown() {
        // shutdownNow stops the single worker thread after each test.
        executor.shutdownNow();
    }

    @Test
    public void lockGateReleasesTheLockOnce() {
        SuspendLock lock = new SuspendLock();
        // The first acquire takes the lock; the second queues resumed::add as a waiter.
        lock.acquire(resumed::add);
        lock.acquire(resumed::add);
        Gate gate = new Gate(lock);

        // The release hands the lock to the queued waiter, which is resumed with Unit.
        assertTrue(gate.tryAcquire());
        assertEquals(List.of(UnitValue.INSTANCE), resumed);

        lock.acquire(resumed::add);
        // The same Gate does not release again, so the new waiter stays queued.
        assertFalse(gate.tryAcquire());
        assertEquals(1, resumed.size());
    }

    @Test
    public void lastReleaseStartsTheJobUnlessItWasClosed() throws Exception {
        List<Thread> ran = new ArrayList<>();
        RefCountedJob job = new RefCountedJob(new TaskScope(executor), 2, () -> ran.add(Thread.currentThread()));
        Gate first = new Gate(job);

        assertTrue(first.tryAcquire());
        assertFalse(first.tryAcquire());
        // One of two references is released, so nothing has been launched yet.
        assertNull(job.job);
        assertTrue(new Gate(job).tryAcquire());
        // Waits for the launched block, which ran once, on the executor's thread.
        job.job.get();
        assertEquals(1, ran.size());
        assertNotEquals(Thread.currentThread(), ran.get(0));

        RefCountedJob closed = new RefCountedJob(new TaskScope(executor), 1, () -> ran.add(Thread.currentThread()));
        closed.closed = true;
        // A closed job still reports the release, but it never launches its block.
        assertTrue(new Gate(closed).tryAcquire());
        assertNull(closed.job);
    }
}
