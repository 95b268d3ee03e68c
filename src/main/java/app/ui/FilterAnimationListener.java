/*
 * Drives the loading indicator on FilterActivity. While the activity's messageReceived flag is
 * false, each repeat of the loading animation just lets it run again. Once the flag is true, the
 * next repeat cancels it, shows the final empty text and starts the stored follow-up animation on
 * the loading view.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.ixrolix.awax.activity.FilterActivity;

public final class FilterAnimationListener implements Animation.AnimationListener {
    public final FilterActivity activity;
    public final Animation animation;

    public FilterAnimationListener(FilterActivity filterActivity, Animation animation) {
        this.activity = filterActivity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hides the loading view whenever the animation this listener is attached to ends.
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The flag is only checked at repeat boundaries, so the switch waits for the current cycle
        // to finish.
        if (this.activity.messageReceived) {
            animation.cancel();
            this.activity.emptyText.setText(2131886212);
            // The follow-up animation comes from the constructor and is attached to the loading
            // view before it starts, so that view plays it.
            this.activity.loadingView.setAnimation(this.animation);
            this.animation.startNow();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
