/*
 * Holds one holder object, set at construction and final afterward.
 */
package track;

public final class VideoTrack {
    public final Object holder;

    public VideoTrack(Object holder) {
        this.holder = holder;
    }
}
