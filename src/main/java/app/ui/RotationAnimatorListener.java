/*
 * Plays a wobble on an icon when another animation ends. Four rotation animators run one after
 * another, swinging 10, 15, 10 and then 5 degrees around 360.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.ixrolix.awax.activity.MainScreenActivity;

import java.util.ArrayList;

public final class RotationAnimatorListener extends AnimatorListenerAdapter {
    public final MainScreenActivity activity;
    public final ImageView icon;

    public RotationAnimatorListener(MainScreenActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.getClass();
        ArrayList<Animator> animators = new ArrayList<>();

        // Small wobble that settles back at a full turn
        ImageView target = icon;
        // Durations shrink by 100 ms per step, from 800 down to 500, so each swing is quicker than
        // the last and the whole settle takes 2600 ms.
        animators.add(ObjectAnimator.ofFloat(target, "rotation", new float[]{360.0f, 350.0f}).setDuration(800L));
        animators.add(ObjectAnimator.ofFloat(target, "rotation", new float[]{350.0f, 365.0f}).setDuration(700L));
        animators.add(ObjectAnimator.ofFloat(target, "rotation", new float[]{365.0f, 355.0f}).setDuration(600L));
        animators.add(ObjectAnimator.ofFloat(target, "rotation", new float[]{355.0f, 360.0f}).setDuration(500L));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }
}
