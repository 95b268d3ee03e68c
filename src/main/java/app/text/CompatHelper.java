/*
 * Thin static wrappers around single platform calls: building PrecomputedText parameters, setting
 * a notification action's semantic action, and zeroing a BottomAppBar's outline shadow colours.
 * Each call needs a newer Android API level, so callers check it first, as TextLayoutParams does
 * for Q.
 */
package app.text;

import android.app.Notification;
import android.text.PrecomputedText;
import android.text.TextPaint;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class CompatHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }


    public static void setSemanticAction(Notification.Action.Builder builder, int i) {
        builder.setSemanticAction(i);
    }

    /**
     * Clears the ambient (soft) shadow color of the BottomAppBar.
     */
    public static void clearAmbientShadowColor(BottomAppBar container) {
        container.setOutlineAmbientShadowColor(0);
    }

    /**
     * Clears the spot shadow color of the BottomAppBar.
     */
    public static void clearSpotShadowColor(BottomAppBar container) {
        container.setOutlineSpotShadowColor(0);
    }

}
