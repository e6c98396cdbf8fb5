/*
 * Runs one of several small jobs chosen by kind, each taking a payload object and one int
 * argument. Kind 0, built by the priority constructor, sets the calling thread's priority and then
 * runs a Runnable. Kinds 1 to 5 update a recorder's video source state, an audio stream's buffer
 * size, system UI visibility on the platform channel, an encoder's input queue, or a video track
 * listener. Any other kind passes the int to an IntSink. The payload is cast to the type its kind
 * expects, so a mismatched pair throws ClassCastException when the task runs.
 */
package app.concurrent;

import android.os.Process;
import android.view.View;

import app.codec.Channel;

import audio.BufferedStream;

import camera.callbacks.MethodCall;

import checks.Preconditions;

import encoder.CodecEncoder;
import encoder.InputCallback;

import enums.EnumIndex;

import holder.ListenerHolder;

import java.util.Arrays;
import java.util.concurrent.Future;

import listener.IntListener;

import logging.Logs;

import sink.IntSink;

import track.VideoTrack;

import util.StateNames;

import video.RecordingSession;
import video.TimeoutTask;
import video.VideoRecorder;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final int arg;
    public DispatchTask(int priority, Runnable priorityTask) {
        this.kind = 0;
        this.arg = priority;
        this.payload = priorityTask;
    }
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                Runnable task = (Runnable) this.payload;
                // Process.setThreadPriority applies to whichever thread runs this task, and the
                // new priority stays in place after task.run() returns.
                Process.setThreadPriority(this.arg);
                task.run();
                break;
            }
            case 1: {
                VideoRecorder owner = (VideoRecorder) this.payload;
                int previousState = owner.videoSourceState;
                int newState = this.arg;
                // The new state is stored before the comparison, so a repeated state only logs and
                // triggers nothing else.
                owner.videoSourceState = newState;
                if (previousState != newState) {
                    Logs.info("Recorder", "Video source has transitioned to state: ".concat(StateNames.nameOf(newState)));
                    if (newState == 3) {
                        if (owner.activeOutput == null) {
                            // With no active output, any pending timeout task is cancelled once,
                            // guarded by its cancelled flag. Its future is then cancelled without
                            // interrupting and dropped, and the recorder resets.
                            TimeoutTask pendingTask = owner.pendingTask;
                            if (pendingTask != null) {
                                if (!pendingTask.cancelled) {
                                    pendingTask.cancelled = true;
                                    Future scheduledFuture = pendingTask.future;
                                    if (scheduledFuture != null) {
                                        scheduledFuture.cancel(false);
                                        pendingTask.future = null;
                                    }
                                }
                                owner.pendingTask = null;
                            }
                            owner.reset(false);
                        } else {
                            // With an output active, the reset is deferred through needsReset, and
                            // a non-persistent session is reported with error code 4.
                            owner.needsReset = true;
                            RecordingSession session = owner.activeSession;
                            if (session != null) {
                                if (!session.persistent) {
                                    owner.onRecordingError(session, 4, null);
                                }
                            }
                        }
                    } else if (newState == 2) {
                        Future pendingFuture = owner.pendingFuture;
                        // The encoder is notified only when this call actually cancelled the
                        // pending future; a future that already finished or was already cancelled
                        // returns false and is skipped.
                        if (pendingFuture != null && pendingFuture.cancel(false)) {
                            CodecEncoder videoEncoder = owner.videoEncoder;
                            if (videoEncoder != null) {
                                VideoRecorder.notifySourceStopped(videoEncoder);
                            }
                        }
                    }
                } else {
                    Logs.info("Recorder", "Video source transitions to the same state: ".concat(StateNames.nameOf(newState)));
                }
                break;
            }
            case 2: {
                BufferedStream audioStream = (BufferedStream) this.payload;
                int currentBufferSize = audioStream.bufferSize;
                int newBufferSize = this.arg;
                if (currentBufferSize != newBufferSize) {
                    // Rounds down to a whole number of frames: for example, arg 1001 with
                    // frameSize 4 gives 250 * 4 = 1000. frameSize must be nonzero, or the division
                    // throws.
                    audioStream.bufferSize = (newBufferSize / audioStream.frameSize) * audioStream.frameSize;
                    Logs.info("BufferedAudioStream", io.flutter.view.IntText.builder(currentBufferSize, "Update buffer size from ", " to ").append(audioStream.bufferSize).toString());
                }
                break;
            }
            case 3: {
                io.flutter.plugin.platform.SystemUiListener listener = (io.flutter.plugin.platform.SystemUiListener) this.payload;
                int visibility = this.arg;
                // true is sent when the fullscreen flag of arg is clear, and false when it is set.
                boolean barsVisible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
                if (barsVisible) {
                    ((Channel) ((MethodCall) listener.platform.platformChannel).method).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(true), null);
                    break;
                } else {
                    ((Channel) ((MethodCall) listener.platform.platformChannel).method).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(false), null);
                    break;
                }
            }
            case 4: {
                InputCallback callback = (InputCallback) this.payload;
                // Frames that arrive after the callback was released are logged and dropped.
                boolean isReleased = callback.released;
                CodecEncoder videoEncoder = callback.encoder;
                if (isReleased) {
                    Logs.warn(videoEncoder.tag, "Receives input frame after codec is reset.");
                    break;
                } else {
                    // Ordinals 1 to 6 queue arg and drain the input, ordinals 0, 7 and 8 drop it
                    // silently, and any other ordinal fails through Preconditions.illegalState.
                    switch (EnumIndex.ordinal(videoEncoder.state)) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6: {
                            videoEncoder.inputQueue.offer(this.arg);
                            videoEncoder.drainInput();
                            break;
                        }
                        case 0:
                        case 7:
                        case 8: {
                            break;
                        }
                        default: {
                            Preconditions.illegalState("Unknown state: ".concat(io.flutter.view.IntText.of(videoEncoder.state)));
                            break;
                        }
                    }
                }
                break;
            }
            case 5: {
                VideoTrack videoTrack = (VideoTrack) this.payload;
                IntListener videoTrackListener = (IntListener) ((ListenerHolder) videoTrack.holder).listener;
                // Nothing happens when the track has no listener set.
                if (videoTrackListener != null) {
                    videoTrackListener.onValue(this.arg);
                }
                break;
            }
            default: {
                // Every kind not matched above, including negative ones, ends up here.
                IntSink sink = (IntSink) this.payload;
                sink.accept(this.arg);
                break;
            }
        }
    }

    /**
     * General constructor for every kind; kind picks the branch in run() and so decides how
     * payload is cast.
     */
    public DispatchTask(Object payload, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }
}
