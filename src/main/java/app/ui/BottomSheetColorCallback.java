/*
 * Recolors the main screen's icon and fades out the overlay whenever the bottom sheet changes
 * state; sliding is ignored. When the sheet becomes hidden, the overlay's alpha animates to 0 and
 * a deferred task with code 14 runs once the fade ends. The icon tint then follows the VPN
 * service's running flag.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixrolix.awax.activity.MainScreenActivity;

import vpn.VpnStarter;

public final class BottomSheetColorCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainScreenActivity activity;

    public BottomSheetColorCallback(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // STATE_HIDDEN is the only state that starts the fade; other states leave the overlay as
        // it is.
        boolean isHidden = newState == BottomSheetBehavior.STATE_HIDDEN;
        if (isHidden) {
            this.activity.binding.overlayFrame.animate().alpha(0.0f).withEndAction(new androidx.activity.DeferredTask(this, 14)).start();
        }

        MainScreenActivity activity = this.activity;
        ImageView iconView = activity.binding.iconThree;
        int colorRes;
        // Any state other than hidden gets one fixed tint. Once the sheet is hidden,
        // VpnServiceImpl.running chooses between two other tints, so connection status shows only
        // while the sheet is away.
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            colorRes = 2131099709;
        } else {
            int stateCode = VpnStarter.stateCode;
            colorRes = VpnServiceImpl.running ? 2131099722 : 2131099717;
        }
        iconView.setColorFilter(activity.getColor(colorRes));
    }
}
