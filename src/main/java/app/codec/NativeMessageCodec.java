/*
 * Converts method calls and reply envelopes to and from bytes, using ValueCodec for each value.
 * Encoders write into an ExposedByteArrayStream and copy only its written bytes into a new direct
 * ByteBuffer, whose position is left at the end of the data. A success envelope is a 0 byte
 * followed by the result. An error envelope is a 1 byte followed by the code, message and details.
 * Decoders switch the given buffer to native byte order and read values in that same sequence.
 * When a decoder finds leftover or malformed data, it logs an error and returns null.
 */
package app.codec;

import camera.callbacks.MethodCall;
import camera.callbacks.ErrorLogger;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NativeMessageCodec implements MethodCodec {
    public static final NativeMessageCodec INSTANCE;

    static {
        // Makes sure the value codec is initialised before this instance.
        ValueCodec codec = ValueCodec.INSTANCE;
        INSTANCE = new NativeMessageCodec();
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        ExposedByteArrayStream stream = new ExposedByteArrayStream();
        ValueCodec codec = ValueCodec.INSTANCE;
        // The method name is written first and the arguments second; decodeMethodCall reads them
        // back in this order.
        codec.writeValue(stream, (String) methodCall.method);
        codec.writeValue(stream, methodCall.arguments);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.getBuffer(), 0, stream.size());
        return buffer;
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ExposedByteArrayStream stream = new ExposedByteArrayStream();
        stream.write(0);
        ValueCodec.INSTANCE.writeValue(stream, result);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.getBuffer(), 0, stream.size());
        return buffer;
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
        ExposedByteArrayStream stream = new ExposedByteArrayStream();
        stream.write(1);
        ValueCodec codec = ValueCodec.INSTANCE;
        codec.writeValue(stream, errorCode);
        codec.writeValue(stream, errorMessage);
        // A null details slot is still written, so every error envelope holds exactly three
        // values, which is the layout decodeEnvelope reads.
        codec.writeValue(stream, null);

        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.getBuffer(), 0, stream.size());
        return buffer;
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails) {
        ExposedByteArrayStream stream = new ExposedByteArrayStream();
        stream.write(1);
        ValueCodec codec = ValueCodec.INSTANCE;
        codec.writeValue(stream, errorCode);
        codec.writeValue(stream, errorMessage);
        // A Throwable is sent as its stack trace text from Log.getStackTraceString rather than as
        // an object.
        if (errorDetails instanceof Throwable) {
            codec.writeValue(stream, Log.getStackTraceString((Throwable) errorDetails));
        } else {
            codec.writeValue(stream, errorDetails);
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.getBuffer(), 0, stream.size());
        return buffer;
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer buffer) {
        // This sets the order on the caller's buffer itself, and the reads below advance that
        // buffer's position.
        buffer.order(ByteOrder.nativeOrder());
        Object method = ValueCodec.INSTANCE.readValue(buffer);
        Object arguments = ValueCodec.INSTANCE.readValue(buffer);
        // The call counts as valid only if the name is a String and the two values used up every
        // byte; trailing data marks it as corrupted.
        if (method instanceof String && !buffer.hasRemaining()) {
            return new MethodCall(14, (String) method, arguments);
        }
        ErrorLogger.error("Method call corrupted");
        return null;
    }

    @Override
    public Object decodeEnvelope(ByteBuffer buffer) {
        buffer.order(ByteOrder.nativeOrder());
        // Reading the flag from an empty buffer throws BufferUnderflowException instead of
        // returning null.
        byte flag = buffer.get();
        if (flag != 0) {
            if (flag != 1) {
                ErrorLogger.error("Envelope corrupted");
                return null;
            }
        } else {
            Object result = ValueCodec.INSTANCE.readValue(buffer);
            if (!buffer.hasRemaining()) {
                return result;
            }
        }
        // A success envelope with trailing data is read again as an error envelope.
        Object code = ValueCodec.INSTANCE.readValue(buffer);
        Object message = ValueCodec.INSTANCE.readValue(buffer);
        Object details = ValueCodec.INSTANCE.readValue(buffer);
        // The code must be a String and the message a String or null, while details may be any
        // value. A valid error envelope is thrown as ErrorEnvelopeException and is never returned.
        if ((code instanceof String) && (message == null || message instanceof String) && !buffer.hasRemaining()) {
            throw new ErrorEnvelopeException((String) code, (String) message, details);
        }
        ErrorLogger.error("Envelope corrupted");
        return null;
    }
}
