/*
 * Checks that StartupReceiver, on BOOT_COMPLETED, starts VpnServiceImpl with action START only
 * when three conditions hold: the user status is "complete", the stored VPN-permission flag is
 * true, and the stored settings enable auto boot. bootStart writes those three values to Hawk,
 * clears the recorded service starts, runs the receiver and returns the start it made, or null.
 */
package com.ixrolix.awax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;
import com.ixrolix.awax.model.SettingsModel;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class StartupReceiverTest {

    private Intent bootStart(String status, boolean granted, boolean autoBoot) {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.put("user_auth_status", status);
        Hawk.put("APP_VPN_PERMISSIONS_GRANTED", granted);
        SettingsModel settings = new SettingsModel();
        settings.autoBootEnable = autoBoot;
        Hawk.put("user_settings", settings);
        // Clearing first means a null result comes from this call and not from a start left over
        // from the previous one.
        shadowOf(app).clearStartedServices();
        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void startsVpnOnBootOnlyWhenAllConditionsHold() {
        // With the service marked not running and prepare returning null (VPN consent already
        // given), only the three stored values decide the outcome.
        VpnServiceImpl.running = false;
        ShadowVpnService.setPrepareResult(null);
        // Each null case breaks exactly one of the three conditions, and the last call meets all
        // of them.
        assertNull(bootStart("promocode", true, true));
        assertNull(bootStart("complete", false, true));
        assertNull(bootStart("complete", true, false));
        Intent start = bootStart("complete", true, true);
        assertEquals("START", start.getAction());
        assertEquals(VpnServiceImpl.class.getName(), start.getComponent().getClassName());
    }
}
