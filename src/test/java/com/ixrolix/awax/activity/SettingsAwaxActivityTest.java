/*
 * Checks how SettingsAwaxActivity saves settings and applies a language choice. The first test
 * stores settings with auto boot off, clicks the auto-boot row and pauses. It then reads the
 * settings back through BlockerSettings to see the toggle saved and the other values kept. The
 * second test clicks the German row and checks the application locale, BlockerSettings' language
 * and an UPDATE_FILTERS start of VpnServiceImpl.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.SettingsModel;
import com.orhanobut.hawk.Hawk;

import coroutines.BlockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsAwaxActivityTest {

    @Test
    public void autoBootSwitchedOnIsStoredOnPauseAndReadBack() {
        SettingsModel stored = new SettingsModel();
        stored.autoBootEnable = false;
        stored.updateOnlyWifiEnable = true;
        Hawk.put("user_settings", stored);
        ActivityController<SettingsAwaxActivity> controller = Robolectric.buildActivity(SettingsAwaxActivity.class).setup();
        SettingsAwaxActivity activity = controller.get();
        // The checkbox starts unchecked, matching the stored autoBootEnable false.
        assertFalse(activity.binding.notifyCheckBox.isChecked());

        activity.findViewById(R.id.auto_boot_row).performClick();
        // Settings are written on pause, so the read below must come after it.
        controller.pause();

        SettingsModel read = BlockerSettings.getInstance();
        assertTrue(read.autoBootEnable);
        // updateOnlyWifiEnable was stored as true and must survive the save.
        assertTrue(read.updateOnlyWifiEnable);
        // These two were never set on the stored model; they come back false and true.
        assertFalse(read.metroFixEnabled);
        assertTrue(read.updateFilterEnable);
    }

    @Test
    public void choosingALanguageSetsTheAppLocaleAndUpdatesFilters() {
        SettingsAwaxActivity activity = Robolectric.buildActivity(SettingsAwaxActivity.class).setup().get();

        activity.findViewById(R.id.language_de_row).performClick();

        assertEquals("de", activity.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        assertEquals("de", BlockerSettings.getLanguage());
        // Choosing a language also starts a filter update on the VPN service.
        Intent sent = shadowOf(activity).getNextStartedService();
        assertEquals("UPDATE_FILTERS", sent.getAction());
        assertEquals(VpnServiceImpl.class.getName(), sent.getComponent().getClassName());
    }
}
