/*
 * Copies the drawable currently shown by the main screen's iconTwo view into the reveal image each
 * time it runs.
 */
package androidx.emoji2.text;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrolix.awax.activity.MainScreenActivity;

/**
 * Tutorial set-up (kind 3), run once the dialog is shown: the reveal image shows the power button
 * as it looks now.
 */
public final class TutorialRevealSetup implements Runnable {
    public final MainScreenActivity activity;
    public final ImageView reveal;

    /**
     * Only the activity and the reveal view are kept; kind and root are dropped.
     */
    public TutorialRevealSetup(MainScreenActivity activity, int kind, FrameLayout root, ImageView reveal) {
        this.activity = activity;
        this.reveal = reveal;
    }

    @Override
    public void run() {
        reveal.setImageDrawable(activity.binding.iconTwo.getDrawable());
    }
}
