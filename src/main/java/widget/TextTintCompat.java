package widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** androidx.core's TextViewCompat drawable tint under the name the main screen uses. */
public final class TextTintCompat {
    public static void setCompoundDrawableTintList(TextView view, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(view, tint);
    }
}
