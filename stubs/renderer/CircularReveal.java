/*
 * Stand-in for the render thread's circular reveal under Robolectric (a Robolectric shadow,
 * registered in src/test/resources/robolectric.properties): the host has no hardware renderer, so
 * ViewAnimationUtils.createCircularReveal hands back a plain animator of the same radii, which
 * runs on the main looper's clock and calls the app's listeners.
 */
package renderer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ViewAnimationUtils.class)
public class CircularReveal {
    @Implementation
    protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        // View and centre are ignored, so nothing is clipped; only the radius values run.
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
