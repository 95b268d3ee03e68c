package widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** androidx.core's ImageViewCompat tint under the name the main screen uses. */
public final class ImageTintCompat {
    public static void setTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
