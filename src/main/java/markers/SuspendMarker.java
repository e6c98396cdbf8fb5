package markers;

public final class SuspendMarker {
    /** Returned instead of a result when the caller must suspend. */
    public static final Object COROUTINE_SUSPENDED = new Object();
}
