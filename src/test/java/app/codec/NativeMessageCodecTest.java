/*
 * Checks the native codec by round-tripping a method call with mixed argument types and both kinds
 * of envelope, and by feeding it malformed input. Malformed input must give null plus an error
 * line under the ErrorLogger tag, not an exception. Robolectric supplies the Android log so that
 * ShadowLog can read those lines.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import camera.callbacks.MethodCall;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeMessageCodecTest {
    private final NativeMessageCodec codec = NativeMessageCodec.INSTANCE;

    @Test
    public void methodCallsComeBackAndTrailingBytesAreRejected() {
        Map<Object, Object> options = new HashMap<>();
        options.put("size", 1024L);
        options.put("scale", 1.5);
        // Covers Integer, a String with a two-byte UTF-8 char, null, true and a map holding a Long
        // and a Double, so nearly every value type is written.
        List<Object> arguments = Arrays.asList(7, "é", null, true, options);
        ByteBuffer encoded = codec.encodeMethodCall(new MethodCall(14, "open", arguments));
        // Decoding reads from the buffer's position, so the buffer is rewound to its first byte.
        encoded.rewind();

        MethodCall call = codec.decodeMethodCall(encoded);
        assertEquals("open", call.method);
        // Lists compare element by element and maps by content, so the HashMap's order does not
        // matter.
        assertEquals(arguments, call.arguments);

        encoded.rewind();
        // Copies the whole call into a buffer one byte larger and appends a zero, so a complete
        // call is followed by one extra byte.
        ByteBuffer trailing = ByteBuffer.allocate(encoded.capacity() + 1).put(encoded).put((byte) 0);
        trailing.rewind();
        // That single trailing byte makes decoding return null and log, instead of ignoring the
        // byte.
        assertNull(codec.decodeMethodCall(trailing));
        assertEquals("Method call corrupted", ShadowLog.getLogsForTag("ErrorLogger").get(0).msg);
    }

    @Test
    public void envelopesGiveTheResultOrThrowTheError() {
        // A success envelope decodes to the result itself.
        assertEquals(Arrays.asList(1, 2), codec.decodeEnvelope(codec.encodeSuccessEnvelope(Arrays.asList(1, 2)).rewind()));

        try {
            codec.decodeEnvelope(codec.encodeErrorEnvelope("denied", "No camera").rewind());
            fail();
        } catch (ErrorEnvelopeException e) {
            assertEquals("denied", e.code);
            assertEquals("No camera", e.getMessage());
            // Without details, the decoded exception carries null details.
            assertNull(e.details);
        }
        try {
            codec.decodeEnvelope(codec.encodeErrorEnvelopeWithDetails("io", null, new IllegalStateException("gone")).rewind());
            fail();
        } catch (ErrorEnvelopeException e) {
            // A Throwable given as details comes back as text that starts with its class name and
            // message.
            assertTrue((String) e.details, ((String) e.details).startsWith("java.lang.IllegalStateException: gone"));
        }

        // A one-byte buffer is rejected: decoding returns null and logs "Envelope corrupted".
        assertNull(codec.decodeEnvelope(ByteBuffer.wrap(new byte[] {2})));
        assertEquals("Envelope corrupted", ShadowLog.getLogsForTag("ErrorLogger").get(0).msg);
    }
}
