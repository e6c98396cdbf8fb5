/*
 * Receives the value that a suspended computation is resumed with.
 */
package continuations;

public interface Resumable {
    void resume(Object value);
}
