/*
 * A recording session; error and cause stay 0 and null until a failure is recorded.
 */
package video;

public final class RecordingSession {
    public final boolean persistent;
    public int error;
    public Throwable cause;

    public RecordingSession(boolean persistent) {
        this.persistent = persistent;
    }
}
