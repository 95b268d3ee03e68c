// Stand-in for ML Kit's InputImage (not served): holds the camera frame; the rotation is not applied.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    public final Image mediaImage;

    private InputImage(Image mediaImage) {
        this.mediaImage = mediaImage;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Unlike ML Kit, checks neither rotation nor format.
        return new InputImage(image);
    }
}
