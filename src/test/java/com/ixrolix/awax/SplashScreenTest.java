/*
 * Drives SplashScreen against the stub API server to check where it sends the user once its
 * startup call answers. routeFor stores an auth status in Hawk, builds the splash, runs the main
 * looper until it finishes, and returns the class it started. The second test points the clients
 * at port 9, where the connection fails, to get the error dialog. It then starts the stub server
 * and presses retry to check that the flow carries on.
 */
package com.ixrolix.awax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.ApiClient;

import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.activity.PromocodeActivity;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static String routeFor(String status) throws Exception {
        Hawk.put("user_auth_status", status);
        // setup() runs create through resume, which starts the splash's call; finishing is the
        // sign that a route was chosen.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StubApi.waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByAuthStatus() throws Exception {
        // These guards come first because StubApi casts the application to AwaxApp and replaces
        // ApiClient.instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AwaxApp);
        assertNotNull(ApiClient.instance);
        // start() also repoints ApiClient and mainComponent at the new port, so every splash built
        // afterwards calls this server.
        HttpServer server = StubApi.start();
        try {
            assertEquals(MainScreenActivity.class.getName(), routeFor("complete"));
            assertEquals(PromocodeActivity.class.getName(), routeFor("new"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedRegistrationShowsErrorDialogWhoseRetryGoesOn() throws Exception {
        StubApi.pointAt(9);
        Hawk.put("user_auth_status", "complete");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StubApi.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message begins with the simple class name of the exception, so a refused connection
        // reads "ConnectException: ...".
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("ConnectException: "));
        // The splash stays open behind the dialog until a retry succeeds.
        assertFalse(splash.isFinishing());
        // The server starts only after the failure is shown, and start() repoints the clients, so
        // the retry reaches it.
        HttpServer server = StubApi.start();
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StubApi.waitFor(splash::isFinishing);
            assertEquals(MainScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
