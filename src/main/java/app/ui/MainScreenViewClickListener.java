/*
 * Toggles the alpha of a view fixed when the listener is built, through the activity's
 * toggleViewAlpha; the action code is stored, but both branches make the same call.
 */
package app.ui;

import android.view.View;

import com.ixrolix.awax.activity.MainScreenActivity;

public final class MainScreenViewClickListener implements View.OnClickListener {
    public final int action;
    public final View view;
    public final MainScreenActivity activity;

    public MainScreenViewClickListener(MainScreenActivity mainScreenActivity, View view, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        View target = this.view;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                // The captured view is passed instead of the clicked one, so a tap on one view can
                // toggle another.
                activity.toggleViewAlpha(target);
                return;
            }
            default: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.toggleViewAlpha(target);
                return;
            }
        }
    }
}
