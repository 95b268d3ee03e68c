/*
 * Checks PromocodeActivity against the stub server. Typing a code starts a check at once, showing
 * progress and then the refusal text. The trial request is answered with a toast. Neither path
 * stores an auth status or an activation code in Hawk.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ixrolix.awax.StubApi;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromocodeActivityTest {

    @Test
    public void typedCodeAndTrialAreRefusedByTheServer() throws Exception {
        HttpServer server = StubApi.start();
        try {
            PromocodeActivity activity = Robolectric.buildActivity(PromocodeActivity.class).setup().get();
            activity.binding.input.setText("ABCD1234EFGH");
            // Setting the text alone starts the check; no button is pressed before progress shows.
            assertEquals(View.VISIBLE, activity.binding.progress.getVisibility());
            StubApi.waitFor(() -> activity.binding.progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.binding.statusText.getVisibility());
            assertEquals("This promo code is not valid", activity.binding.statusText.getText().toString());
            // A refused code leaves the auth status unset.
            assertNull(Hawk.get("user_auth_status"));

            // Called directly with a null view, as the click handler would be.
            activity.getTrialClick(null);
            StubApi.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No trial is available for this device", ShadowToast.getTextOfLatestToast());
            assertNull(Hawk.get("user_activation_code"));
        } finally {
            server.stop(0);
        }
    }
}
