package app.codec;

import java.io.ByteArrayOutputStream;

/** A byte stream whose buffer is read in place, without a copy. */
public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public byte[] getBuffer() {
        return buf;
    }
}
