/*
 * Checks that StringCodec round-trips non-ASCII text through UTF-8, and that decoding reads only
 * the buffer's remaining bytes, from position to limit, not the whole backing array.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StringCodecTest {
    @Test
    public void nonAsciiTextComesBack() {
        ByteBuffer encoded = StringCodec.INSTANCE.encodeMessage("Grüße, 東京");
        encoded.rewind();
        assertEquals("Grüße, 東京", StringCodec.INSTANCE.decodeMessage(encoded));
    }

    @Test
    public void arrayBackedBufferDecodesOnlyItsRemainingBytes() {
        // wrap with offset 2 and length 3 sets position 2 and limit 5 over the shared array, so
        // only "abc" remains to be read.
        ByteBuffer buffer = ByteBuffer.wrap("xxabcyy".getBytes(StandardCharsets.UTF_8), 2, 3);
        assertEquals("abc", StringCodec.INSTANCE.decodeMessage(buffer));
    }
}
