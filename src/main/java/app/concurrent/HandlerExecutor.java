/*
 * Executes Runnables either by posting them to an Android Handler or by handing them to a
 * single-thread ExecutorService, chosen by mode. The Handler constructor sets mode 0. The int
 * constructor keeps the given mode, creating an executor for 3 and a main-looper Handler for every
 * other value.
 */
package app.concurrent;

import camera.callbacks.ErrorLogger;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threads.SimpleThreadFactory;

public  final class HandlerExecutor implements Executor {
    public static volatile HandlerExecutor sharedInstance;
    public final Object target;
    public final int mode;

    public HandlerExecutor(final Handler handler) {
        mode = 0;
        target = Objects.requireNonNull(handler);
    }

    public HandlerExecutor(int mode) {
        this.mode = mode;
        switch (this.mode){
            case 0x02:
                target = new Handler(Looper.getMainLooper());
                break;
            case 0x03:
                target = Executors.newSingleThreadExecutor(new SimpleThreadFactory(1));
                break;
            default:{
                target = new Handler(Looper.getMainLooper());
                break;
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        switch (this.mode){
            case 0x00:{
                Objects.requireNonNull(command);
                Handler handler = (Handler) target;
                // Handler.post returns false when the message cannot be queued, and that failure
                // is reported rather than thrown.
                if (!handler.post(command)) {
                    ErrorLogger.reportHandlerFailure(handler);
                }
                break;
            }
            case 0x01:{
                // Modes 0 and 1 reject a null command up front, while mode 2 passes it straight to
                // post.
                Objects.requireNonNull(command);
                ((Handler) target).post(command);
                break;
            }
            case 0x02:
                ((Handler) this.target).post(command);
                break;
            default:
                ((ExecutorService) target).execute(command);
                break;
        }
    }
}
