/*
 * Holds a fixed frame size and a buffer size that can be changed.
 */
package audio;

public final class BufferedStream {
    public final int frameSize;
    public int bufferSize;

    public BufferedStream(int frameSize, int bufferSize) {
        this.frameSize = frameSize;
        this.bufferSize = bufferSize;
    }
}
