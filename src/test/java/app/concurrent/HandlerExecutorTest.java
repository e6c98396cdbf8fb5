/*
 * Tests HandlerExecutor in three ways: a command is posted to the given Handler's looper, a
 * command sent to a looper that has quit is logged under "ErrorLogger" with a message naming the
 * handler, and mode 3 runs commands on a separate minimum-priority thread.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HandlerExecutorTest {
    @Test
    public void commandRunsOnTheHandlersLooper() {
        CompletableFuture<Looper> ranOn = new CompletableFuture<>();
        new HandlerExecutor(new Handler(Looper.getMainLooper())).execute(() -> ranOn.complete(Looper.myLooper()));
        // Under Robolectric the main looper runs nothing that was posted until idle() is called,
        // so the future must still be pending here.
        assertFalse(ranOn.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper(), ranOn.getNow(null));
    }

    @Test
    public void quitLoopersRefusalIsLogged() throws Exception {
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // Quitting and joining before execute ensures the looper has fully stopped, so the post is
        // refused and does not race the thread's shutdown.
        thread.quit();
        thread.join();

        new HandlerExecutor(handler).execute(() -> { });
        assertEquals(handler + " is shutting down", ShadowLog.getLogsForTag("ErrorLogger").get(0).msg);
    }

    @Test
    public void mode3RunsOnAThreadOfItsOwn() throws Exception {
        CompletableFuture<Thread> ranOn = new CompletableFuture<>();
        new HandlerExecutor(3).execute(() -> ranOn.complete(Thread.currentThread()));
        // The bounded wait makes the test fail rather than hang if the command never runs.
        Thread thread = ranOn.get(5, TimeUnit.SECONDS);
        assertNotEquals(Thread.currentThread(), thread);
        assertEquals(Thread.MIN_PRIORITY, thread.getPriority());
    }
}
