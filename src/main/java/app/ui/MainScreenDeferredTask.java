/*
 * Runs one deferred main-screen action chosen by a code. Code 0 clears the stored stop runnable,
 * code 1 clears the start runnable, and any other code starts the VPN; MainScreenMenuClickListener
 * passes code 2 to revealTutorial.
 */
package app.ui;

import com.ixrolix.awax.activity.MainScreenActivity;

public final class MainScreenDeferredTask implements Runnable {
    public final int action;
    public final MainScreenActivity activity;

    public MainScreenDeferredTask(MainScreenActivity mainScreenActivity, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.vpnStopRunnable = null;
                return;
            case 1:
                activity.vpnStartRunnable = null;
                return;
            default:
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.startVpn();
                return;
        }
    }
}
