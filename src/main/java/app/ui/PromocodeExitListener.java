/*
 * When the exit animation of the promo-code screen ends, hides the keyboard, opens the main screen
 * and closes the promo-code screen. The other animator callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.content.Intent;

import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.activity.PromocodeActivity;

public final class PromocodeExitListener implements Animator.AnimatorListener {
    public final PromocodeActivity promocodeActivity;

    public PromocodeExitListener(PromocodeActivity promocodeActivity) {
        this.promocodeActivity = promocodeActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The keyboard is hidden through the input field's window token while that field is still
        // attached.
        this.promocodeActivity.inputMethodManager.hideSoftInputFromWindow(this.promocodeActivity.binding.input.getWindowToken(), 0);
        // A cancelled Animator still reports onAnimationEnd, so the move to the main screen
        // happens either way.
        this.promocodeActivity.startActivity(new Intent(this.promocodeActivity, MainScreenActivity.class));
        // Finishing the activity takes the promo-code screen off the back stack, so back does not
        // return to it.
        this.promocodeActivity.finish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
