package async;

import java.util.concurrent.Future;

public final class Builders {
    /** Runs block on the scope's executor at once; context and start are not used here. */
    public static Future<?> launch(TaskScope scope, Object context, Runnable block, int start) {
        return scope.executor.submit(block);
    }
}
