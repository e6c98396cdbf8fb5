/*
 * Each helper throws: an IllegalArgumentException or IllegalStateException with the message, and
 * fail appends the value to the message.
 */
package checks;

public final class Preconditions {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
