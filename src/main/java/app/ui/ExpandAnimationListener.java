/*
 * Drives an expand or collapse animation frame by frame. Each update scales the target view's
 * height by the animator's fraction and turns a second view about its X axis in step, from 0 to
 * 180 degrees. The same LayoutParams object is changed and reapplied on every frame.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.awax.activity.MainScreenActivity;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View rotatedView;
    public final boolean reverse;
    public final int targetHeight;
    public final View target;

    public ExpandAnimationListener(boolean reverse, ViewGroup.LayoutParams layoutParams, int targetHeight, View target, View rotatedView) {
        this.reverse = reverse;
        this.layoutParams = layoutParams;
        this.targetHeight = targetHeight;
        this.target = target;
        this.rotatedView = rotatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int initialState = MainScreenActivity.INITIAL_STATE;
        // The animator must produce Float values, normally 0 to 1, and reverse maps each to 1
        // minus itself. With targetHeight 300, a value of 0.25 gives height 75 and 45 degrees, or
        // 225 and 135 degrees when reversed.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (this.reverse) {
            floatValue = 1.0f - floatValue;
        }
        int height = (int) (this.targetHeight * floatValue);
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        // setLayoutParams is called again after the edit because changing the height field alone
        // does not request a new layout.
        layoutParams.height = height;
        this.target.setLayoutParams(layoutParams);
        this.rotatedView.setRotationX(floatValue * 180.0f);
    }
}
