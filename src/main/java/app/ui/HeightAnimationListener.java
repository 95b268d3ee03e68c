/*
 * Animates the height of a description view between 0 and a target height. The animator must give
 * Float values from 0 to 1. The holder's expanded flag sets the direction, so one animator works
 * for both expanding and collapsing.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FilterDescriptionHolder holder;
    public final ViewGroup.LayoutParams layoutParams;
    public final int targetHeight;

    public HeightAnimationListener(FilterDescriptionHolder filterDescriptionHolder, ViewGroup.LayoutParams layoutParams, int targetHeight) {
        this.holder = filterDescriptionHolder;
        this.layoutParams = layoutParams;
        this.targetHeight = targetHeight;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = (Float) valueAnimator.getAnimatedValue();
        // Collapsing runs the same animation backwards
        if (!this.holder.expanded) {
            // Collapsed example: an animated value of 0.25 becomes 0.75, so the height shrinks as
            // the animation goes on.
            fraction = 1.0f - fraction;
        }
        // Negative fractions are skipped; after the flip above, any animated value over 1 would
        // become one.
        if (!(fraction < 0.0f)) {
            ViewGroup.LayoutParams layoutParams = this.layoutParams;
            // The height is the fraction times the target, cut down to an int: 0.25 of 400 gives
            // 100 pixels.
            layoutParams.height = Float.valueOf(fraction * this.targetHeight).intValue();
            this.holder.descriptionView.setLayoutParams(layoutParams);
        }
    }
}
