/*
 * Closes the tutorial dialog when the reveal animation finishes and then hands control to the
 * stored follow-up runnable.
 */
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.app.AlertDialog;

import com.ixrolix.awax.activity.MainScreenActivity;

/**
 * End of the tutorial's circular reveal (kind 2): closes the tutorial dialog, then runs the
 * follow-up.
 */
public final class TutorialRevealEndListener extends AnimatorListenerAdapter {
    public final AlertDialog dialog;
    public final Runnable next;

    /**
     * The activity and kind are accepted but not stored.
     */
    public TutorialRevealEndListener(MainScreenActivity activity, int kind, AlertDialog dialog, Runnable next) {
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Dismissal comes first, so the follow-up always runs after the dialog has been told to
        // close.
        dialog.dismiss();
        next.run();
    }
}
