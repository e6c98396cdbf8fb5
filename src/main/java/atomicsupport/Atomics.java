/*
 * Factory methods that create the atomic int and boolean wrappers with a given starting value.
 */
package atomicsupport;

import atomics.AtomicBool;
import atomics.AtomicInt;

public final class Atomics {
    public static AtomicInt newInt(int value) {
        return new AtomicInt(value);
    }

    public static AtomicBool newBoolean(boolean value) {
        return new AtomicBool(value);
    }
}
