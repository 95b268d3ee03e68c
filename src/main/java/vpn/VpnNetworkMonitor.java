/*
 * Network callback that follows one VPN network and, when its capabilities show it unvalidated or
 * without a cellular or Wi-Fi transport, schedules a DeferredTask to run after 5 seconds. A later
 * capability change for that network cancels the pending task first, so each bad change restarts
 * the 5-second wait and a healthy one only cancels it. Events are logged under a per-instance tag.
 */
package vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.dalrano.vpn.VpnServiceImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class VpnNetworkMonitor extends ConnectivityManager.NetworkCallback {

    // region: Fields

    public final String tag;

    public final VpnServiceImpl service;

    public ScheduledFuture disconnectFuture;

    public Network vpnNetwork;

    public static final int DEFAULT_FLAG = 0;

    // endregion

    // region: Constructors

    public VpnNetworkMonitor(VpnServiceImpl owner) {
        super();
        // identityHashCode lets logs from several monitors be told apart.
        tag = "VpnServiceImpl.C" + System.identityHashCode(this);
        service = owner;
    }

    // endregion

    // region: Overridden methods

    @Override
    public void onAvailable(Network network) {

        NetworkCapabilities nc = service.connectivityManager.getNetworkCapabilities(network);
        Log.d(tag, "onNetworkAvailable: " + network + " " + nc);

        if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

            // Only the first VPN network is adopted; others are ignored until onLost clears the
            // field.
            if (vpnNetwork == null) {
                vpnNetwork = network;
                Log.d(tag, "onAvailable: vpnNetwork = " + network);
            }
        }

        Log.d(tag, "onAvailable: vpnNetwork = " + network);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

        Log.d(tag, "onCapabilitiesChanged: " + network + " capabilities = " + networkCapabilities);

        // Also returns while no network is tracked, since equals(null) is false.
        if (!network.equals(vpnNetwork)) {
            return;
        }

        boolean validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        // Example: validated Wi-Fi gives false; an unvalidated network, or one with neither
        // cellular nor Wi-Fi, gives true.
        boolean disconnect = !validated || !hasTransport;
        Log.d(tag, "onCapabilitiesChanged: validated=" + validated + " hasTransport=" + hasTransport);

        if (disconnectFuture != null) {
            Log.d(tag, "onCapabilitiesChanged: disconnectFuture.cancel()");
            // cancel(true) interrupts the task if it is running and has no effect once it has
            // finished.
            disconnectFuture.cancel(true);
        }

        if (disconnect) {
            // Each call creates a new single-thread scheduled pool, shut down at once: its task
            // still runs, and its thread ends once the task has run or been cancelled.
            ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);
            // The task is built with this monitor and 7; its future is kept so the next change can
            // cancel it.
            disconnectFuture = pool.schedule(new androidx.activity.DeferredTask(VpnNetworkMonitor.this, 7), 5L, TimeUnit.SECONDS);
            pool.shutdown();
        }
    }

    @Override
    public void onLost(Network network) {

        if (network.equals(vpnNetwork)) {
            // Clearing lets onAvailable adopt the next VPN network; a pending disconnectFuture is
            // left scheduled.
            vpnNetwork = null;
        }

        Log.d(tag, "onLost: " + network);
    }

    @Override
    public void onUnavailable() {
        Log.d(tag, "onUnavailable: ");
    }

    // endregion
}
