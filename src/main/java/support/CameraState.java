/*
 * Holds a camera state as one fixed int value.
 */
package support;

public final class CameraState {
    public final int value;

    public CameraState(int value) {
        this.value = value;
    }
}
