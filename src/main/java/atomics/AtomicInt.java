/*
 * An atomic int counter: AtomicInteger with nothing added.
 */
package atomics;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicInt extends AtomicInteger {
    public AtomicInt(int value) {
        super(value);
    }
}
