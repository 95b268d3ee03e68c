// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
// It answers unpaid: no purchase, no history, and every purchase flow ends cancelled, without
// payment. Only a test's own call may add to testPurchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode { int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1; }

    /** Test hook: purchases a test marks as made; queryPurchasesAsync answers them. */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    final PurchasesUpdatedListener listener;
    final Handler main = new Handler(Looper.getMainLooper());
    boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        PurchasesUpdatedListener listener;
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases() { return this; }
        /**
         * Builds with no listener and without enablePendingPurchases, where the library's build
         * throws.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    BillingResult state() {
        return ready ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener l) {
        // Connects at once and never reports onBillingServiceDisconnected; the library binds to
        // the Play Store service, which can fail.
        ready = true;
        main.post(() -> l.onBillingSetupFinished(state()));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        // Details are made for every requested id, unlike the library, which returns only products
        // the store knows.
        if (ready) for (QueryProductDetailsParams.Product p : params.products) details.add(new ProductDetails(p.productId));
        BillingResult r = state();
        main.post(() -> l.onProductDetailsResponse(r, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>(ready ? testPurchases : List.of());
        BillingResult r = state();
        main.post(() -> l.onQueryPurchasesResponse(r, owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        BillingResult r = state();
        main.post(() -> l.onPurchaseHistoryResponse(r, new ArrayList<>()));
    }

    /** The flow opens and ends without payment: the listener hears USER_CANCELED, no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No payment was made"), null));
        return state();
    }
}
