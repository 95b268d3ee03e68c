/*
 * Checks MarketShopActivity's plan list and its purchase handling through the billing client and
 * the stub server. open launches the screen with the "return key and finish" extra and waits until
 * the view model is no longer loading. The first test taps a plan and expects a flow that ends
 * with no result, no dialog and no finish. The second plants a purchase in
 * BillingClient.testPurchases; the screen finds it on load and sends it for verification, which
 * the stub refuses.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixrolix.awax.R;
import com.ixrolix.awax.StubApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarketShopActivityTest {

    private static MarketShopActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketShopActivity.class).putExtra("return key and finish", true);
        MarketShopActivity activity = Robolectric.buildActivity(MarketShopActivity.class, intent).setup().get();
        // Boolean.FALSE.equals is false for null, so a LiveData that has not been set yet still
        // counts as loading.
        StubApi.waitFor(() -> Boolean.FALSE.equals(activity.viewModel.loading.getValue()));
        return activity;
    }

    @Test
    public void listsThePlansAndABuyEndsUnpaid() throws Exception {
        MarketShopActivity activity = open();
        assertEquals("Plan 2", ((TextView) activity.findViewById(R.id.plan2Name)).getText().toString());
        assertEquals("Plan 3", ((TextView) activity.findViewById(R.id.plan3Name)).getText().toString());
        assertEquals("Plan 4", ((TextView) activity.findViewById(R.id.plan4Name)).getText().toString());
        // The tap launches the billing flow; idling the looper lets its purchases callback run
        // before the checks.
        activity.findViewById(R.id.plan3PlayBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flow ran and the store answered USER_CANCELED (1), with no purchase.
        assertTrue(ShadowLog.getLogsForTag("MarketShopViewModel").stream().anyMatch(log -> log.msg.startsWith("onPurchasesUpdated: responseCode = 1 ")));
        assertFalse(activity.isFinishing());
        // No result intent means nothing was returned to the caller.
        assertNull(shadowOf(activity).getResultIntent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void markedPurchaseIsRefusedByVerification() throws Exception {
        // The server starts before the purchase is planted and the screen opened, so the
        // verification request reaches it.
        HttpServer server = StubApi.start();
        // An unacknowledged purchase of product "2" with token "token-1"; the empty second
        // argument is the signature.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"2\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}", ""));
        try {
            MarketShopActivity activity = open();
            // The dialog appears only after the stub answers, hence the wait.
            StubApi.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("PurchaseError", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals("The purchase could not be verified", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertFalse(activity.isFinishing());
        } finally {
            // testPurchases is static, so it is cleared in finally to keep later tests from
            // finding this purchase.
            BillingClient.testPurchases.clear();
            server.stop(0);
        }
    }
}
