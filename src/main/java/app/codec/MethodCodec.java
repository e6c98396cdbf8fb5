/*
 * Turns method calls and their replies into byte buffers and back: a reply is a success envelope
 * with a result, or an error envelope with a code, a message and optional details.
 */
package app.codec;

import camera.callbacks.MethodCall;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer buffer);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage);

    ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails);

    Object decodeEnvelope(ByteBuffer buffer);
}
