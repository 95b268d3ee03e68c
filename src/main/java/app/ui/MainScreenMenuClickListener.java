/*
 * Handles taps on two menu entries inside a dialog. Both call revealTutorial with the dialog and a
 * container, and they differ only in the task handed over. Code 0 passes a no-op task, while any
 * other code passes a MainScreenDeferredTask with code 2, which starts the VPN when it runs.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrolix.awax.activity.MainScreenActivity;

import androidx.appcompat.app.AlertDialog;

public final class MainScreenMenuClickListener implements View.OnClickListener {
    public final int action;
    public final FrameLayout container;
    public final AlertDialog item;
    public final MainScreenActivity activity;

    public MainScreenMenuClickListener(MainScreenActivity mainScreenActivity, AlertDialog appDialog, FrameLayout frameLayout, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
        this.item = appDialog;
        this.container = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FrameLayout frameLayout = this.container;
        AlertDialog appDialog = this.item;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                // getClass() here only dereferences activity, so a null activity fails at this
                // point, before revealTutorial is reached.
                activity.getClass();
                activity.revealTutorial(appDialog, frameLayout, new com.google.android.datatransport.runtime.scheduling.jobscheduling.NoOpTask(1));
                return;
            }
            default: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                activity.revealTutorial(appDialog, frameLayout, new MainScreenDeferredTask(activity, 2));
                return;
            }
        }
    }
}
