/*
 * Holds a camera frame's rotation for comparators that order that frame's results.
 */
package app.barcode.frame;

public final class FrameMetadata {
    public final int rotation;

    public FrameMetadata(int rotation) {
        this.rotation = rotation;
    }
}
