/*
 * Robolectric tests of how WebPageActivity reacts to two events. A page start on a local return
 * URL ends the activity with a result, and an HTTP auth request gets credentials only for host
 * 127.0.0.1. The helper open() builds the activity with a "url" extra and checks that the WebView
 * loaded exactly that URL. It then fires the client's onPageStarted itself, so the activity's own
 * client sees the page start.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.ixrolix.awax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    /** Opens url and lets the page start loading, as the web engine would. */
    private static WebPageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("url", url);
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        WebView webView = activity.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        // ShadowWebView fetches no page, so the client's onPageStarted is called directly with the
        // same URL, as a real engine would call it once loading begins.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        return activity;
    }

    @Test
    public void payPalReturnGivesTheCodeOrFails() {
        // The paypalCode path with a code query parameter must finish the activity at once, with
        // RESULT_OK and the parameter's value under the extra "key".
        WebPageActivity paid = open("http://127.0.0.1/paypalCode?code=ABCD1234EFGH");
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertEquals("ABCD1234EFGH", shadowOf(paid).getResultIntent().getStringExtra("key"));

        // On the fail path the result is already RESULT_CANCELED while the dialog shows, but the
        // activity finishes only after the positive button is clicked and the main looper has run
        // the queued work.
        WebPageActivity failed = open("http://127.0.0.1/paypalFail/");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void credentialsGoOnlyToTheAppsServer() {
        WebPageActivity activity = open("http://127.0.0.1:8089/updates");
        // sent[0] records the username given to proceed and sent[1] marks a cancel; proceed's
        // password is not checked.
        String[] sent = new String[2];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                sent[0] = username;
            }

            @Override
            public void cancel() {
                sent[1] = "cancelled";
            }
        };
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedHttpAuthRequest(activity.webView, handler, "ads.example", "site");
        // For another host the handler is cancelled and proceed is never called, so sent[0] stays
        // null.
        assertArrayEquals(new String[]{null, "cancelled"}, sent);
        // The host of the loaded URL is answered with the app-name string resource as username.
        client.onReceivedHttpAuthRequest(activity.webView, handler, "127.0.0.1", "site");
        assertEquals(activity.getString(R.string.awax_name), sent[0]);
    }
}
