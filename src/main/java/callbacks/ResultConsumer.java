/*
 * Only a result of exactly true acts; false, null or an error leave the waiting tunnel in place.
 */
package callbacks;

import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;

import io.reactivex.functions.BiConsumer;

import vpn.VpnNetworkWatcher;

/**
 * Kind 1: the network check's result, on the main thread. Once the network answers, the waiting
 * tunnel (own app only) is closed and the service resumes the full one.
 */
public final class ResultConsumer implements BiConsumer<Boolean, Throwable> {
    public final VpnNetworkWatcher watcher;

    public ResultConsumer(VpnNetworkWatcher watcher, int kind) {
        this.watcher = watcher;
    }

    @Override
    public void accept(Boolean reachable, Throwable error) {
        VpnServiceImpl service = watcher.service;
        if (Boolean.TRUE.equals(reachable)) {
            service.closeVpnIface();
            // The waiting tunnel is closed first; startService then delivers RESUME to the service
            // through onStartCommand.
            service.startService(new Intent(service, VpnServiceImpl.class).setAction("RESUME"));
        }
    }
}
