/*
 * Runs the stepped connect (mode 0) or disconnect animation of the main screen from a Timer. Each
 * run posts a DelayedTask carrying this task and its timer to the activity's handler. animateStep
 * adds 100 to the activity's shared tickCount and changes whichever views belong to the new count.
 * At 1500 the count resets to 0, the timer is cancelled, and the VPN is started or stopped.
 */
package app.ui;

import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.activity.MainScreenActivity;

import app.common.DelayedTask;
import vpn.VpnStarter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Steps the connect (mode 0) or disconnect animation by 100 per tick and
 * finishes the switch when the count reaches 1500.
 */
public final class MainScreenTimerTask extends TimerTask {
    /**
     * This value selects the connect sequence in animateStep.
     */
    public static final int MODE_MAIN = 0;
    public final int mode;
    public final Timer timer;
    public final MainScreenActivity activity;

    public MainScreenTimerTask(MainScreenActivity activity, Timer timer, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timer = timer;
    }

    /**
     * tickCount lives on the activity, so both modes add to one counter. It must start at a
     * multiple of 100 below 1500, or the equality check never fires.
     */
    public final void animateStep(Timer timer) {
        int code = this.mode;
        MainScreenActivity activity = this.activity;
        if (code == 0) {
            activity.tickCount += 100;
            // Starting from 0, the fifteenth step reaches 1500. The reset happens before the
            // switch below, so that last step changes no view, and the steps from 1100 to 1400
            // only add delay.
            if (activity.tickCount == 1500) {
                activity.tickCount = 0;
                timer.cancel();
                timer.purge();
                VpnStarter.startVpn(activity);
                activity.updateVpnState(true);
            }

            int currentTick = activity.tickCount;

            switch (currentTick) {
                case 300:
                    // Connect lights up the four stages in order at 300, 400, 500 and 600, each
                    // swapping a switcher image and recoloring its ticker and label; 600 also
                    // swaps the fifth switcher.
                    activity.binding.switcherOne.setImageResource(2131231069);
                    activity.binding.tickerOne.setTextColor(activity.getColor(2131099718));
                    activity.binding.labelOne.setTextColor(activity.getColor(2131099722));
                    break;

                case 400:
                    activity.binding.switcherTwo.setImageResource(2131231053);
                    activity.binding.tickerTwo.setTextColor(activity.getColor(2131099718));
                    activity.binding.labelTwo.setTextColor(activity.getColor(2131099722));
                    break;

                case 500:
                    activity.binding.switcherThree.setImageResource(2131231063);
                    activity.binding.tickerThree.setTextColor(activity.getColor(2131099718));
                    activity.binding.labelThree.setTextColor(activity.getColor(2131099722));
                    break;

                case 600:
                    activity.binding.switcherFour.setImageResource(2131231049);
                    activity.binding.tickerFour.setTextColor(activity.getColor(2131099718));
                    activity.binding.labelFour.setTextColor(activity.getColor(2131099722));
                    activity.binding.switcherFive.setImageResource(2131230860);
                    break;

                case 700:
                    // From 700 to 1000, one change follows per step: the fifth label, the icon
                    // tint, the notification, and finally the second icon with the status bar
                    // style.
                    activity.binding.labelFive.setTextColor(activity.getColor(2131099722));
                    break;

                case 800:
                    activity.binding.iconThree.setColorFilter(activity.getColor(2131099722));
                    break;

                case 900:
                    activity.showNotify(Hawk.get("app_current_notify_model", null), 2131951633);
                    break;

                case 1000:
                    activity.binding.iconTwo.setImageResource(2131231032);
                    activity.applyStatusBarStyle(true);
                    break;
            }
        } else {
            // Disconnect walks the UI in the other direction: the icons change at 100 and 200,
            // then stages four down to one change from 400 to 700, and 300 changes nothing.
            activity.tickCount += 100;
            if (activity.tickCount == 1500) {
                activity.tickCount = 0;
                timer.cancel();
                timer.purge();

                int stateCode = VpnStarter.stateCode;
                // The stop reaches VpnServiceImpl as a STOP intent through startService, the same
                // request MainScreenObserver sends before opening the promocode screen.
                Intent intent = new Intent(activity, VpnServiceImpl.class);
                intent.setAction("STOP");
                activity.startService(intent);
                activity.updateVpnState(false);
            }

            int currentTick = activity.tickCount;

            switch (currentTick) {
                case 100:
                    activity.binding.iconTwo.setImageResource(2131231014);
                    break;

                case 200:
                    activity.binding.iconThree.setColorFilter(activity.getColor(2131099717));
                    break;

                case 400:
                    activity.binding.tickerFour.setTextColor(activity.getColor(2131099717));
                    activity.binding.labelFour.setTextColor(activity.getColor(2131099717));
                    activity.binding.switcherFour.setImageResource(2131231047);
                    break;

                case 500:
                    activity.binding.tickerThree.setTextColor(activity.getColor(2131099717));
                    activity.binding.labelThree.setTextColor(activity.getColor(2131099717));
                    activity.binding.switcherThree.setImageResource(2131231062);
                    break;

                case 600:
                    activity.binding.tickerTwo.setTextColor(activity.getColor(2131099717));
                    activity.binding.labelTwo.setTextColor(activity.getColor(2131099717));
                    activity.binding.switcherTwo.setImageResource(2131231052);
                    break;

                case 700:
                    activity.binding.tickerOne.setTextColor(activity.getColor(2131099717));
                    activity.binding.labelOne.setTextColor(activity.getColor(2131099717));
                    activity.binding.switcherOne.setImageResource(2131231068);
                    break;

                case 800:
                    activity.binding.switcherFive.setImageResource(2131230859);
                    break;

                case 900:
                    // This shows the same Hawk notification model as on connect, but with the
                    // other text resource.
                    activity.showNotify(Hawk.get("app_current_notify_model", null), 2131951634);
                    break;

                case 1000:
                    // Disconnect ends by setting the navigation bar style, where connect sets the
                    // status bar style.
                    activity.applyNavigationBarStyle(false);
                    break;
            }
        }
    }

    @Override
    public final void run() {
        int code = this.mode;
        Timer timer = this.timer;
        MainScreenActivity activity = this.activity;
        if (code == 0) {
            // java.util.Timer runs tasks on its own background thread, so the work is posted to
            // activity.handler instead: DelayedTask code 5 for connect, 6 otherwise.
            activity.handler.post(new DelayedTask(5, this, timer));
        } else {
            activity.handler.post(new DelayedTask(6, this, timer));
        }
    }
}
