/*
 * An empty base class with no state or behaviour of its own.
 */
package sessions;

public class CaptureSession {
}
