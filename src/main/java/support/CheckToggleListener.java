/*
 * Click listener that flips the held button's checked state on every click of the view it is set
 * on, so a whole row can act as the toggle.
 */
package support;

import android.view.View;
import android.widget.CompoundButton;

/** Toggles its button when the row around it is tapped. */
public final class CheckToggleListener implements View.OnClickListener {
    public final CompoundButton button;

    public CheckToggleListener(CompoundButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.toggle();
    }
}
