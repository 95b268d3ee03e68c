/*
 * Firebase messaging service that turns a notification payload into an UPDATE_AVAILABLE start
 * command for the VPN service, passing the title and body as extras. It also records each new push
 * token both in the application object and in Hawk.
 */
package com.ixrolix.awax;

import vpn.VpnStarter;

import android.content.Intent;
import android.util.Log;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;

public class AwaxFcmService extends FirebaseMessagingService {

   public final void onMessageReceived(RemoteMessage remoteMessage) {
      Log.d("AwaxFcmService", "onMessageReceived: " + remoteMessage);
      RemoteMessage.Notification n = remoteMessage.getNotification();
      // Messages without a notification part do nothing here.
      if (n != null) {
         String title=n.getTitle();
         String body=n.getBody();
         // reading the field initialises VpnStarter before the service is started
         int state = VpnStarter.state;
         Intent i = new Intent(this, VpnServiceImpl.class);
         i.setAction("UPDATE_AVAILABLE");
         i.putExtra("title", title);
         i.putExtra("message", body);
         this.startService(i);
      }
   }

   public final void onNewToken(String token) {
      super.onNewToken(token);
      ((AwaxApp)this.getApplication()).pushToken=token;
      Hawk.put("firebase_token", token);
      Log.w("AwaxFcmService", "onNewToken: " + token);
   }
}
