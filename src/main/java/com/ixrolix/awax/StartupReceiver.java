/*
 * Broadcast receiver that starts the VPN at boot when four things hold: the stored auth status is
 * complete, VPN permission is recorded as granted, the action is BOOT_COMPLETED, and the auto-boot
 * setting is on.
 */
package com.ixrolix.awax;

import coroutines.BlockerSettings;

import vpn.VpnStarter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

public class StartupReceiver extends BroadcastReceiver {

   public final void onReceive(Context context, Intent intent) {
      Log.d("StartupReceiver", "onReceive: " + intent.getAction());
      // A missing status defaults to "new", so a fresh install returns here without further
      // checks.
      String status=Hawk.get("user_auth_status", "new");
      if (!status.equals("complete")) {
         return;
      }
      if (!Hawk.get("APP_VPN_PERMISSIONS_GRANTED", false)) {
         Log.d("StartupReceiver", "onReceive: VpnPermissionsGranted = false");
      } else {
         boolean isBootCompleted="android.intent.action.BOOT_COMPLETED".equals(intent.getAction());
         if (isBootCompleted && BlockerSettings.getInstance().autoBootEnable) {
            Log.d("StartupReceiver", "onReceive: AwaxBlocker.startVpnService");
            VpnStarter.startVpn(context);
         }

      }
   }
}
