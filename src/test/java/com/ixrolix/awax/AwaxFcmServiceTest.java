/*
 * Checks the push path end to end under Robolectric. A notification-style RemoteMessage given to
 * AwaxFcmService must start VpnServiceImpl with action UPDATE_AVAILABLE and the body as the
 * "message" extra. That same intent, when fed to a freshly created VpnServiceImpl, must post a
 * notification carrying the push title. A new token must then be kept both on the AwaxApp object
 * and in Hawk under "firebase_token".
 */
package com.ixrolix.awax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;

import coroutines.BlockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AwaxFcmServiceTest {

    @Test
    public void pushNoticeBecomesTheUpdateNotificationAndNewTokenIsKept() {
        AwaxFcmService service = Robolectric.setupService(AwaxFcmService.class);
        Bundle data = new Bundle();
        // RemoteMessage reads its notification fields from the "gcm.n." keys; "gcm.n.e" set to "1"
        // makes the bundle count as carrying a notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Version 2 is out");
        data.putString("gcm.n.body", "Update now");
        service.onMessageReceived(new RemoteMessage(data));

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VpnServiceImpl.class.getName(), sent.getComponent().getClassName());
        assertEquals("UPDATE_AVAILABLE", sent.getAction());
        assertEquals("Update now", sent.getStringExtra("message"));
        // The static is cleared before the service is created, so a manager left in it by another
        // test in the same process is not reused; the assertion below reads from this
        // application's NotificationManager.
        BlockerSettings.notificationManager = null;
        // startCommand(0, 1) hands the captured intent over with flags 0 and start id 1, the way a
        // real start would deliver it.
        Robolectric.buildService(VpnServiceImpl.class, sent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 holds only because this test posts no other notification first.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Version 2 is out", shown.extras.getString(Notification.EXTRA_TITLE));

        service.onNewToken("token-1");
        assertEquals("token-1", ((AwaxApp) RuntimeEnvironment.getApplication()).pushToken);
        assertEquals("token-1", Hawk.get("firebase_token"));
    }
}
