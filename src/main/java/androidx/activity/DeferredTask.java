/*
 * Gathers several unrelated deferred actions into one Runnable: the constructor stores a target
 * and a case number, and each call to run dispatches on that number again. Case 7 moves the VPN
 * service into a waiting-for-network state. It drops the monitor's callback, sets the paused flag,
 * closes the interface and posts a notification. It then establishes the VPN again with a set
 * holding only the app's own package name and swaps in a fresh default-network watcher.
 */
package androidx.activity;

import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.BottomSheetColorCallback;
import app.viewmodel.SplashViewModel;

import com.dalrano.vpn.VpnServiceImpl;
import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.LicenseActivity;

import coroutines.BlockerSettings;

import vpn.VpnNetworkMonitor;
import vpn.VpnNetworkWatcher;

import java.util.Collections;

/**
 * One Runnable that picks its action from kind and applies it to target. The cast in each case must
 * match the type given with the target, or it throws ClassCastException. Other values reach the
 * default case.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run; only 0, 7, 13 and 14 have their own case, so any other number,
     * negative ones included, runs the SplashViewModel refresh.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 7:
                VpnNetworkMonitor vpnNetworkMonitor = (VpnNetworkMonitor) target;
                // getClass() is called only for its side effect: a null target throws
                // NullPointerException here, before anything is unregistered.
                vpnNetworkMonitor.getClass();
                try {
                    // Unregistering a callback that was never registered throws
                    // IllegalArgumentException; that is ignored here.
                    vpnNetworkMonitor.service.connectivityManager.unregisterNetworkCallback(vpnNetworkMonitor);
                } catch (Exception ignored) {
                }
                VpnServiceImpl vpnServiceImpl = vpnNetworkMonitor.service;
                vpnServiceImpl.getClass();
                Log.d("VpnServiceImpl", "waitForConnection: ");
                // The paused flag is set before the interface is closed and rebuilt.
                VpnServiceImpl.paused.set(true);
                vpnServiceImpl.closeVpnIface();
                // The notification text comes from app_waiting_network and it carries one action
                // keyed RESUME, labelled by action_resume.
                BlockerSettings.showNotification(vpnServiceImpl, vpnServiceImpl.buildNotification(R.string.app_waiting_network, Collections.singletonMap("RESUME", R.string.action_resume)));
                vpnServiceImpl.establishVpn(Collections.singleton(vpnServiceImpl.getPackageName()));
                ConnectivityManager connectivityManager = vpnServiceImpl.connectivityManager;
                // With no ConnectivityManager the watcher swap is skipped, so case 7 ends with the
                // interface re-established but no new network callback registered.
                if (connectivityManager != null) {
                    try {
                        // The old callback is removed before the new one is registered, so the
                        // service keeps a single default-network callback.
                        connectivityManager.unregisterNetworkCallback(vpnServiceImpl.networkCallback);
                    } catch (Exception ignored) {
                    }
                    // A new watcher is made on every pass; keeping it in networkCallback lets the
                    // next pass unregister exactly this instance.
                    VpnNetworkWatcher vpnNetworkWatcher = new VpnNetworkWatcher(vpnServiceImpl);
                    vpnServiceImpl.networkCallback = vpnNetworkWatcher;
                    vpnServiceImpl.connectivityManager.registerDefaultNetworkCallback(vpnNetworkWatcher);
                    return;
                }
                return;
            case 13:
                // Asks the input method to show the keyboard for the activation code field; flags
                // 0 requests neither SHOW_IMPLICIT nor SHOW_FORCED behaviour.
                LicenseActivity licenseActivity = (LicenseActivity) target;
                ((InputMethodManager) licenseActivity.getSystemService("input_method")).showSoftInput(licenseActivity.activationCodeInput, 0);
                return;
            // Reaches through the callback to its activity's binding and hides the overlay frame.
            case 14:
                ((BottomSheetColorCallback) target).activity.binding.overlayFrame.setVisibility(View.GONE);
                return;
            default:
                ((SplashViewModel) target).refresh(null);
                return;
        }
    }
}
