/*
 * Wraps the executor that jobs launched in this scope run on.
 */
package async;

import java.util.concurrent.ExecutorService;

public final class TaskScope {
    public final ExecutorService executor;

    public TaskScope(ExecutorService executor) {
        this.executor = executor;
    }
}
