/*
 * A scheduled timeout's future, plus a flag that is set once the timeout is cancelled.
 */
package video;

import java.util.concurrent.Future;

public final class TimeoutTask {
    public boolean cancelled;
    public Future<?> future;

    public TimeoutTask(Future<?> future) {
        this.future = future;
    }
}
