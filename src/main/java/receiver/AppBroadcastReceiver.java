/*
 * Turns a package broadcast into a tunnel restart. It reads the service's static running and
 * paused flags and, when they allow, sends the service a RESTART intent.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;

/**
 * Kind 1, a package was added: the tunnel lets only the apps listed when it was built through, so
 * a running, unpaused tunnel is rebuilt to take the new app in.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final VpnServiceImpl service;

    public AppBroadcastReceiver(VpnServiceImpl service, int kind) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A stopped or paused tunnel gets nothing, so the broadcast has no effect.
        if (VpnServiceImpl.running && !VpnServiceImpl.paused.get()) {
            service.startService(new Intent(service, VpnServiceImpl.class).setAction("RESTART"));
        }
    }
}
