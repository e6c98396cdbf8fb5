/*
 * A mutable slot for a listener that may be set later or left null.
 */
package holder;

public final class ListenerHolder {
    public Object listener;
}
