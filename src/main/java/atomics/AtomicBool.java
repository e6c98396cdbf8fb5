package atomics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBool extends AtomicBoolean {
    public AtomicBool(boolean value) {
        super(value);
    }

    public boolean getValue() {
        return get();
    }

    /** Sets the flag from false to true: true only for the call that set it. */
    public boolean trySet() {
        return compareAndSet(false, true);
    }
}
