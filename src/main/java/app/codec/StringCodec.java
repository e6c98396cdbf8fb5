/*
 * Encodes Strings to UTF-8 bytes in direct ByteBuffers and decodes buffers back to Strings, with
 * null passing through as null in both directions.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class StringCodec implements MessageCodec {
    public static final StringCodec INSTANCE = new StringCodec();
    public static final Charset CHARSET = Charset.forName("UTF8");

    @Override
    public ByteBuffer encodeMessage(Object value) {
        // Any non-String value makes this cast throw ClassCastException.
        return encodeString((String) value);
    }

    @Override
    public Object decodeMessage(ByteBuffer buffer) {
        return decodeString(buffer);
    }

    public static String decodeString(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        int remaining = buffer.remaining();
        byte[] bytes;
        int offset;
        // A heap buffer is decoded in place from its array at the current position, and its
        // position does not move. A direct buffer is copied out first, which advances its position
        // to the limit.
        if (buffer.hasArray()) {
            bytes = buffer.array();
            offset = buffer.arrayOffset() + buffer.position();
        } else {
            bytes = new byte[remaining];
            buffer.get(bytes);
            offset = 0;
        }
        return new String(bytes, offset, remaining, CHARSET);
    }

    public static ByteBuffer encodeString(final String value) {
        if (value == null) {
            return null;
        }
        byte[] bytes = value.getBytes(CHARSET);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }
}
