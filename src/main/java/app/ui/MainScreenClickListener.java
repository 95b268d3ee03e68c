/*
 * Dispatches main-screen clicks by a fixed action code: 0 starts the VPN click flow, 1 opens the
 * bottom sheet, 2 and 3 hide it, and any other code checks for updates.
 */
package app.ui;

import android.view.View;

import com.ixrolix.awax.activity.MainScreenActivity;

public final class MainScreenClickListener implements View.OnClickListener {
    public final int action;
    public final MainScreenActivity activity;

    public MainScreenClickListener(MainScreenActivity mainScreenActivity, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.startVpnClick(view);
                return;
            case 1:
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. The overlay is made transparent
                // and visible before it animates to full alpha, so the fade-in starts from nothing
                // instead of popping in. The support messengers are then loaded.
                activity.bottomSheet.setState(3);
                activity.binding.overlayFrame.setAlpha(0.0f);
                activity.binding.overlayFrame.setVisibility(View.VISIBLE);
                activity.binding.overlayFrame.animate().alpha(1.0f).start();
                activity.blockListViewModel.loadSupportMessengers();
                return;
            case 2:
                // State 5 is STATE_HIDDEN, the state on which BottomSheetColorCallback fades the
                // overlay back out.
                activity.bottomSheet.setState(5);
                return;
            case 3:
                activity.bottomSheet.setState(5);
                return;
            case 4: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.checkUpdate();
                return;
            }
            default: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.checkUpdate();
                return;
            }
        }
    }
}
