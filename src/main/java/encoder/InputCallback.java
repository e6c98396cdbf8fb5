/*
 * Links an encoder to its input callback; once released, incoming buffers are not queued.
 */
package encoder;

public final class InputCallback {
    public boolean released;
    public final CodecEncoder encoder;

    public InputCallback(CodecEncoder encoder) {
        this.encoder = encoder;
    }
}
