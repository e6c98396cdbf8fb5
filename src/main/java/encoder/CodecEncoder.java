package encoder;

import java.util.ArrayDeque;

import sink.IntSink;

/** state is an enum kept as its ordinal plus one (see EnumIndex). */
public final class CodecEncoder {
    public final String tag;
    public int state;
    /** Free input buffer indexes. */
    public final ArrayDeque<Integer> inputQueue = new ArrayDeque<>();
    /** Requests waiting for a free input buffer. */
    public final ArrayDeque<IntSink> inputRequests = new ArrayDeque<>();
    public boolean sourceStopped;

    public CodecEncoder(String tag) {
        this.tag = tag;
    }

    public void drainInput() {
        while (!inputQueue.isEmpty() && !inputRequests.isEmpty()) {
            inputRequests.poll().accept(inputQueue.poll());
        }
    }
}
