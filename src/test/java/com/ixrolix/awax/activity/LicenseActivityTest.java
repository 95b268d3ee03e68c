/*
 * Exercises LicenseActivity's key entry, first against the stub server and then against a port
 * with nothing on it. A licence is stored in Hawk first, so the screen opens in its licensed
 * state. enterKey opens manual entry, types a twelve-character code and submits it. The stub
 * refuses the code, a failed connection shows an "Error" dialog, and the original activation code
 * is still stored afterwards.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixrolix.awax.R;
import com.ixrolix.awax.StubApi;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    private static void enterKey(LicenseActivity activity) {
        activity.findViewById(R.id.submit_not_bonus).performClick();
        // The typed code has twelve characters, the same length as the stored one.
        activity.activationCodeInput.setText("123412341234");
        activity.actionButton.performClick();
    }

    @Test
    public void enteredKeyIsRefusedAndAFailedCallShowsTheErrorDialog() throws Exception {
        // The test begins behind the licence check: a licence as the app stores it.
        KeyLicenseModel key = new KeyLicenseModel();
        key.code = "ABCD1234EFGH";
        key.type = "month";
        key.duration = 1;
        key.endTime = "2030-01-01 00:00:00";
        Hawk.put("user_license_end", key);
        Hawk.put("user_activation_code", key.code);
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The label is built from the stored type "month" and duration 1.
        assertEquals("1-month licence", activity.licenseTypeText.getText().toString());

        HttpServer server = StubApi.start();
        try {
            enterKey(activity);
            // The input is disabled while a check runs, so its being enabled again means the
            // answer has arrived.
            StubApi.waitFor(() -> activity.activationCodeInput.isEnabled());
            assertEquals("This licence code is not valid", activity.expiryText.getText().toString());
        } finally {
            server.stop(0);
        }
        // Nothing listens on port 9, so the next submit ends in a connection error.
        StubApi.pointAt(9);
        enterKey(activity);
        StubApi.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(key.code, Hawk.get("user_activation_code"));
    }
}
