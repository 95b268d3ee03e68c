package androidx.emoji2.text;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrolix.awax.activity.MainScreenActivity;

/**
 * Tutorial set-up (kind 3), run once the dialog is laid out: puts the reveal image over the power
 * button.
 */
public final class m_2 implements Runnable {
    public final MainScreenActivity activity;
    public final FrameLayout root;
    public final ImageView reveal;

    public m_2(MainScreenActivity activity, int kind, FrameLayout root, ImageView reveal) {
        this.activity = activity;
        this.root = root;
        this.reveal = reveal;
    }

    @Override
    public void run() {
        ImageView power = activity.binding.iconTwo;
        int[] at = new int[2];
        int[] origin = new int[2];
        power.getLocationOnScreen(at);
        root.getLocationOnScreen(origin);
        reveal.setX(at[0] - origin[0]);
        reveal.setY(at[1] - origin[1]);
    }
}
