/*
 * Tests MainScreenActivity for a signed-in user. The power button and the drawer switch start and
 * stop VpnServiceImpl. A licence that the stub server refuses sends the user to PromocodeActivity
 * and stops the VPN. The support sheet shows only the messengers named in the stub's config.
 * signedIn stores the state a valid licence check would leave and points everything at a dead
 * port; pointApiAt then moves only ApiClient.instance, so chosen calls reach the stub.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.gson.Gson;
import com.ixrolix.awax.AwaxApp;
import com.ixrolix.awax.R;
import com.ixrolix.awax.StubApi;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.ixrolix.awax.model.SupportMessengers;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import api.ApiClient;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    /**
     * Taken from the Robolectric application for each test; nextVpnIntent reads started services
     * from it.
     */
    private AwaxApp app;

    @Before
    public void signedIn() {
        app = (AwaxApp) RuntimeEnvironment.getApplication();
        // What the app's own flow stores after a valid licence check.
        KeyLicenseModel key = new KeyLicenseModel();
        key.code = "ABCD1234EFGH";
        key.active = 1;
        key.endTime = "2030-01-01";
        Hawk.put("user_auth_status", "complete");
        Hawk.put("user_license_end", key);
        Hawk.put("app_main_screen_tutor", true);
        // Nothing listens here: the re-check and its retry (through mainComponent, which stays
        // here when pointApiAt moves the client) fail by network and the user stays.
        StubApi.pointAt(9);
    }

    private void pointApiAt(int port) {
        // Unlike StubApi.pointAt, this leaves mainComponent and the lifecycle factory untouched.
        app.getRestClientParams().put("BASE_URL", "http://127.0.0.1:" + port + "/");
        ApiClient.instance = new ApiClient(app);
    }

    /**
     * Started services are consumed in order and those for other classes are thrown away, so each
     * call returns the next VPN intent. The one-slot array lets the lambda hand it out. The method
     * returns null if none arrives within the wait.
     */
    private Intent nextVpnIntent() throws InterruptedException {
        Intent[] next = new Intent[1];
        StubApi.waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && VpnServiceImpl.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * A null or empty link means the row is hidden: "" gives GONE, and any non-empty string gives
     * VISIBLE.
     */
    private static int shownIf(String link) {
        return link == null || link.isEmpty() ? View.GONE : View.VISIBLE;
    }

    @Test
    public void powerButtonStartsAndStopsTheVpn() throws Exception {
        // A null prepare result means VPN consent is already given, so a click starts the service
        // with no consent screen.
        ShadowVpnService.setPrepareResult(null);
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();

        activity.binding.iconTwo.performClick();
        assertTrue(activity.vpnActive);
        assertEquals(activity.getString(R.string.main_screen_protection_active), activity.binding.labelFive.getText().toString());
        assertEquals("START", nextVpnIntent().getAction());

        activity.binding.iconTwo.performClick();
        assertFalse(activity.vpnActive);
        assertEquals(activity.getString(R.string.main_screen_protection_passive), activity.binding.labelFive.getText().toString());
        assertEquals("STOP", nextVpnIntent().getAction());
        // Stopping the VPN leaves the screen open.
        assertFalse(activity.isFinishing());

        // The drawer switch starts it; the power button then stops it.
        activity.binding.includedDrawer.toggle.performClick();
        assertEquals("START", nextVpnIntent().getAction());
        activity.binding.iconTwo.performClick();
        assertFalse(activity.vpnActive);
        assertEquals("STOP", nextVpnIntent().getAction());
    }

    @Test
    public void refusedLicenceSendsTheUserToThePromoScreen() throws Exception {
        HttpServer server = StubServer.start(0);
        try {
            // The client is moved before the activity is built, so the call made during setup
            // reaches the stub, which refuses the stored licence.
            pointApiAt(server.getAddress().getPort());
            MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
            StubApi.waitFor(activity::isFinishing);
            assertEquals(PromocodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The status is rewritten to "promocode", which StartupReceiverTest shows is not
            // enough to start the VPN on boot.
            assertEquals("promocode", Hawk.get("user_auth_status"));
            // The refusal also stops the VPN.
            assertEquals("STOP", nextVpnIntent().getAction());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void supportSheetShowsOnlyTheConfiguredMessengers() throws Exception {
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // Here the server starts after setup, so only the request made by the click below goes to
        // the stub.
        HttpServer server = StubServer.start(0);
        try {
            pointApiAt(server.getAddress().getPort());
            activity.binding.iconThree.performClick();
            // The wait is on the view model's LiveData; the views are checked once it holds a
            // value.
            StubApi.waitFor(() -> activity.blockListViewModel.messengers.getValue() != null);
            // The expectations are derived from the stub's own data file, read relative to the
            // working directory, so editing that JSON changes what the test expects.
            SupportMessengers named = new Gson().fromJson(Files.readString(Path.of("stubs/server/data/config/supportMessengersOnline.json")), SupportMessengers.class);
            // Rows map to messengers: actionView to facebook, titleView to telegram, nameView to
            // viber.
            assertEquals(shownIf(named.facebook), activity.binding.drawerContent.actionView.getVisibility());
            assertEquals(shownIf(named.telegram), activity.binding.drawerContent.titleView.getVisibility());
            assertEquals(shownIf(named.viber), activity.binding.drawerContent.nameView.getVisibility());
            // Once loaded, the progress bar is gone and the panel is shown.
            assertEquals(View.GONE, activity.binding.drawerContent.progressBar.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.drawerContent.panel.getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
