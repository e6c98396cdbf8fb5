/*
 * Tests that newScheduledPool names its threads with the factory's prefix plus a counter starting
 * at 0, and that a thread count of zero is rejected with an IllegalArgumentException.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Set;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;

public class ThreadPoolsTest {
    private final NamedThreadFactory factory = ThreadPools.createTaskRunner(ThreadPools.DEFAULT_THREAD_FACTORY, "encoder");

    @Test
    public void tasksRunOnNamedThreads() throws Exception {
        ScheduledExecutorService pool = ThreadPools.newScheduledPool(factory, 2);
        // Each task waits at a two-party barrier, so both tasks must be running at the same time
        // on different threads. This forces the pool to create both encoder-0 and encoder-1
        // instead of reusing one thread.
        CyclicBarrier bothRunning = new CyclicBarrier(2);
        Future<String> first = pool.submit(() -> {
            bothRunning.await();
            return Thread.currentThread().getName();
        });
        Future<String> second = pool.submit(() -> {
            bothRunning.await();
            return Thread.currentThread().getName();
        });
        assertEquals(Set.of("encoder-0", "encoder-1"), Set.of(first.get(), second.get()));
        pool.shutdownNow();
    }

    @Test
    public void zeroThreadsAreRefused() {
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> ThreadPools.newScheduledPool(factory, 0));
        assertEquals("Threads (0) must be > 0", error.getMessage());
    }
}
