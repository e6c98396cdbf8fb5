/*
 * Runs DispatchTask synchronously on the test thread and checks each kind's effect. Kind 0 runs a
 * task at a priority; kind 1 reacts to a video source state; kind 2 resizes an audio buffer; kind
 * 3 sends a system UI change over a channel; kind 4 hands an input buffer index to an encoder;
 * kinds 5 and 6 pass the value to a track's listener or to a sink. received collects whatever the
 * callbacks are given.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import app.codec.Channel;
import app.codec.NativeMessageCodec;

import audio.BufferedStream;

import camera.callbacks.MethodCall;

import encoder.CodecEncoder;
import encoder.InputCallback;

import holder.ListenerHolder;

import io.flutter.plugin.platform.Platform;
import io.flutter.plugin.platform.SystemUiListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import listener.IntListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sink.IntSink;

import track.VideoTrack;

import video.RecordingSession;
import video.TimeoutTask;
import video.VideoRecorder;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final List<Object> received = new ArrayList<>();

    @Test
    public void kind0RunsTheTaskAtThePriority() {
        // run is called directly, so the task must set priority 10 on the calling thread before
        // the Runnable reads it.
        new DispatchTask(10, () -> received.add(Process.getThreadPriority(Process.myTid()))).run();
        assertEquals(Arrays.asList(10), received);
    }

    @Test
    public void inactiveSourceWithoutOutputCancelsTheTimeoutAndResets() {
        VideoRecorder recorder = new VideoRecorder();
        FutureTask<Object> future = new FutureTask<>(() -> null);
        TimeoutTask timeout = new TimeoutTask(future);
        recorder.pendingTask = timeout;
        recorder.activeSession = new RecordingSession(false);
        recorder.videoEncoder = new CodecEncoder("VideoEncoder");
        recorder.needsReset = true;

        // State 3 with no active output cancels the timeout and its future, clears pendingTask,
        // and resets the recorder, dropping the encoder.
        new DispatchTask(recorder, 3, 1).run();
        assertTrue(timeout.cancelled);
        assertTrue(future.isCancelled());
        assertNull(recorder.pendingTask);
        assertNull(recorder.activeSession);
        assertNull(recorder.videoEncoder);
        assertFalse(recorder.needsReset);

        // Running the same state again with a fresh timeout that holds no future leaves it
        // uncancelled and still in place.
        TimeoutTask later = new TimeoutTask(null);
        recorder.pendingTask = later;
        new DispatchTask(recorder, 3, 1).run();
        assertFalse(later.cancelled);
        assertEquals(later, recorder.pendingTask);
    }

    @Test
    public void inactiveSourceWithOutputFlagsTheResetAndFailsANonPersistentSession() {
        // With an active output, state 3 only sets needsReset; a non-persistent session gets error
        // 4, while a persistent one keeps 0.
        for (boolean persistent : new boolean[] {false, true}) {
            VideoRecorder recorder = new VideoRecorder();
            recorder.activeOutput = new Object();
            RecordingSession session = new RecordingSession(persistent);
            recorder.activeSession = session;

            new DispatchTask(recorder, 3, 1).run();
            assertTrue(recorder.needsReset);
            assertEquals(persistent ? 0 : 4, session.error);
        }
    }

    @Test
    public void nonStreamingSourceCancelsThePendingFutureAndStopsTheEncoder() {
        VideoRecorder recorder = new VideoRecorder();
        FutureTask<Object> future = new FutureTask<>(() -> null);
        recorder.pendingFuture = future;
        recorder.videoEncoder = new CodecEncoder("VideoEncoder");

        // State 2 cancels pendingFuture and marks the encoder's source as stopped.
        new DispatchTask(recorder, 2, 1).run();
        assertTrue(future.isCancelled());
        assertTrue(recorder.videoEncoder.sourceStopped);
    }

    @Test
    public void kind2RoundsTheBufferSizeToWholeFrames() {
        BufferedStream stream = new BufferedStream(4, 512);
        // Frame size 4 and value 1026 give a buffer of 1024, which is 256 whole frames.
        new DispatchTask(stream, 1026, 2).run();
        assertEquals(1024, stream.bufferSize);
    }

    @Test
    public void kind3SendsTheSystemUiChange() {
        // A fake messenger: flip sets limit to the written length and position to 0 so the call
        // can be decoded, then it records the method and arguments and returns no reply.
        Channel channel = new Channel((name, message) -> {
            message.flip();
            MethodCall call = NativeMessageCodec.INSTANCE.decodeMethodCall(message);
            received.add(call.method + " " + call.arguments);
            return null;
        }, "platform");
        SystemUiListener listener = new SystemUiListener(new Platform(new MethodCall(14, channel, null)));

        // Value 0 sends the argument true and value 4 sends false.
        new DispatchTask(listener, 0, 3).run();
        new DispatchTask(listener, 4, 3).run();
        assertEquals(Arrays.asList("SystemChrome.systemUIChange [true]", "SystemChrome.systemUIChange [false]"), received);
    }

    @Test
    public void kind4HandsInputBuffersOnlyToAStartedEncoder() {
        CodecEncoder encoder = new CodecEncoder("VideoEncoder");
        // One waiting request, which records the index it is handed.
        encoder.inputRequests.add(received::add);
        InputCallback callback = new InputCallback(encoder);

        // In state 2, index 7 goes straight to the waiting request.
        encoder.state = 2;
        new DispatchTask(callback, 7, 4).run();
        assertEquals(Arrays.asList(7), received);

        // In state 1 the index is dropped: it is neither queued nor delivered.
        encoder.state = 1;
        new DispatchTask(callback, 8, 4).run();
        assertTrue(encoder.inputQueue.isEmpty());

        encoder.state = 2;
        // A released callback drops the index and logs under the encoder's tag.
        callback.released = true;
        new DispatchTask(callback, 9, 4).run();
        assertTrue(encoder.inputQueue.isEmpty());
        assertEquals("Receives input frame after codec is reset.", ShadowLog.getLogsForTag("VideoEncoder").get(0).msg);

        callback.released = false;
        encoder.state = 0;
        // State 0 makes the task throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new DispatchTask(callback, 10, 4).run());
    }

    @Test
    public void tracksAndSinksGetTheValue() {
        ListenerHolder holder = new ListenerHolder();
        // With no listener set, 90 is dropped without error; once one is set, 180 reaches it, and
        // kind 6 hands 270 straight to the sink.
        new DispatchTask(new VideoTrack(holder), 90, 5).run();
        holder.listener = (IntListener) received::add;
        new DispatchTask(new VideoTrack(holder), 180, 5).run();
        new DispatchTask((IntSink) received::add, 270, 6).run();
        assertEquals(Arrays.asList(180, 270), received);
    }
}
