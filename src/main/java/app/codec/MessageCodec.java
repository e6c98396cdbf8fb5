/*
 * Converts a single message object to a byte buffer and back.
 */
package app.codec;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
