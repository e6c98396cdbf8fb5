/*
 * Holds a video recorder's source state, output, active session, pending timeout, pending future
 * and encoder. onRecordingError stores a failure on a session.
 */
package video;

import encoder.CodecEncoder;

import java.util.concurrent.Future;

public final class VideoRecorder {
    public int videoSourceState;
    public Object activeOutput;
    public TimeoutTask pendingTask;
    public boolean needsReset;
    public RecordingSession activeSession;
    public Future<?> pendingFuture;
    public CodecEncoder videoEncoder;

    /**
     * With keepEncoder true, videoEncoder is left as it is; pendingTask and pendingFuture are not
     * touched here.
     */
    public void reset(boolean keepEncoder) {
        needsReset = false;
        activeSession = null;
        if (!keepEncoder) {
            videoEncoder = null;
        }
    }

    public void onRecordingError(RecordingSession session, int error, Throwable cause) {
        session.error = error;
        session.cause = cause;
    }

    public static void notifySourceStopped(CodecEncoder encoder) {
        encoder.sourceStopped = true;
    }
}
