/*
 * A callback that is handed one int value each time it fires.
 */
package listener;

public interface IntListener {
    void onValue(int value);
}
