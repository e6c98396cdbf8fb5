package app.codec;

import camera.callbacks.MethodCall;

import functions.Transform;

import java.nio.ByteBuffer;
import java.util.function.BiFunction;

/**
 * A named method channel. The messenger is the host's side: it takes the channel's name and an
 * encoded call, and returns the reply envelope ready to read.
 */
public final class Channel {
    private final BiFunction<String, ByteBuffer, ByteBuffer> messenger;
    private final String name;

    public Channel(BiFunction<String, ByteBuffer, ByteBuffer> messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, Transform callback) {
        ByteBuffer call = NativeMessageCodec.INSTANCE.encodeMethodCall(new MethodCall(14, method, arguments));
        ByteBuffer reply = messenger.apply(name, call);
        if (callback != null) {
            callback.apply(NativeMessageCodec.INSTANCE.decodeEnvelope(reply));
        }
    }
}
