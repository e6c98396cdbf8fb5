/*
 * Accepts an int; encoder input requests use it to receive a free buffer index.
 */
package sink;

public interface IntSink {
    void accept(int value);
}
