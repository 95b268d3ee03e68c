package androidx.activity;

import android.net.ConnectivityManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import app.ui.BottomSheetColorCallback;
import app.viewmodel.SplashViewModel;

import com.dalrano.vpn.VpnServiceImpl;
import com.ixrolix.awax.activity.LicenseActivity;

import coroutines.BlockerSettings;

import vpn.VpnNetworkMonitor;
import vpn.VpnNetworkWatcher;

import java.text.SimpleDateFormat;
import java.util.Collections;

/**
 * One Runnable type that picks its action from c and applies it to d. The cast in each case must
 * match the type given with the target, or it throws ClassCastException. Other values reach the
 * default case.
 */
public final class d_2 implements Runnable {
    public final int c;
    public final Object d;

    public d_2(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SimpleDateFormat simpleDateFormat;
        int i = this.c;
        Object obj = this.d;
        switch (i) {
            case 0:
                ((ComponentActivity) obj).invalidateOptionsMenu();
                return;
            case 7:
                VpnNetworkMonitor vpnNetworkMonitor = (VpnNetworkMonitor) obj;
                int defaultFlag = VpnNetworkMonitor.DEFAULT_FLAG;
                vpnNetworkMonitor.getClass();
                try {
                    // Unregistering a callback that was never registered throws
                    // IllegalArgumentException; that is ignored here.
                    vpnNetworkMonitor.service.connectivityManager.unregisterNetworkCallback(vpnNetworkMonitor);
                } catch (Exception ignored) {
                }
                VpnServiceImpl vpnServiceImpl = vpnNetworkMonitor.service;
                boolean wasRunning = VpnServiceImpl.running;
                vpnServiceImpl.getClass();
                Log.d("VpnServiceImpl", "waitForConnection: ");
                // The paused flag is set before the interface is closed and rebuilt.
                VpnServiceImpl.paused.set(true);
                vpnServiceImpl.closeVpnIface();
                BlockerSettings.showNotification(vpnServiceImpl, vpnServiceImpl.buildNotification(2131886464, Collections.singletonMap("RESUME", 2131886124)));
                vpnServiceImpl.establishVpn(Collections.singleton(vpnServiceImpl.getPackageName()));
                ConnectivityManager connectivityManager = vpnServiceImpl.connectivityManager;
                if (connectivityManager != null) {
                    try {
                        // The old callback is removed before the new one is registered, so the
                        // service keeps a single default-network callback.
                        connectivityManager.unregisterNetworkCallback(vpnServiceImpl.networkCallback);
                    } catch (Exception ignored) {
                    }
                    VpnNetworkWatcher vpnNetworkWatcher = new VpnNetworkWatcher(vpnServiceImpl);
                    vpnServiceImpl.networkCallback = vpnNetworkWatcher;
                    vpnServiceImpl.connectivityManager.registerDefaultNetworkCallback(vpnNetworkWatcher);
                    return;
                }
                return;
            case 13:
                LicenseActivity licenseActivity = (LicenseActivity) obj;
                simpleDateFormat = LicenseActivity.SERVER_DATE_FORMAT;
                ((InputMethodManager) licenseActivity.getSystemService("input_method")).showSoftInput(licenseActivity.activationCodeInput, 0);
                return;
            case 14:
                ((BottomSheetColorCallback) obj).activity.binding.overlayFrame.setVisibility(8);
                return;
            default:
                ((SplashViewModel) obj).refresh(null);
                return;
        }
    }
}
