/*
 * During startup, decides from the billing history whether to ask the server to restore a purchase
 * before the splash screen moves on. Each history reply ends in one of two ways: either a restore
 * call is enqueued and its callback takes over, or continueStartup is called directly.
 */
package app.viewmodel;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.util.Log;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import app.core.MultiplexCallback;
import api.ApiClient;
import retrofit2.Call;

/**
 * Startup billing listener. Live purchase updates are ignored, and only the history reply matters.
 */
public final class SplashPurchaseListener implements PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    public final SplashViewModel viewModel;

    public SplashPurchaseListener(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult result, List list) {
        Log.d("SplashVewModel", "queryPurchaseHistoryAsync: result=" + result.getResponseCode() + " list=" + list);
        // A failing code, a null list or an empty history skips restoring and continues startup.
        if (result.getResponseCode() == 0 && list != null) {
            // Every history entry goes to PurchaseHistoryLogger before any entry is chosen.
            list.forEach(new PurchaseHistoryLogger(1));
            // Pick the most recent purchase and report its token
            Optional optional = list.stream().max(Comparator.comparingLong(new PurchaseTimeExtractor(1))).map(new com.google.android.material.color.utilities.h_2(3));
            if (optional.isPresent()) {
                ApiClient apiClient = ApiClient.instance;
                String token = (String) optional.get();
                // The device id comes from the client's settings, so ApiClient.instance must
                // already be built when history arrives.
                String deviceId = apiClient.settings.getAwaxDeviceId();
                Call historyCall = apiClient.service.restorePurchase(deviceId, token);
                // The restore result is handled by MultiplexCallback variant 4 on the splash view
                // model.
                historyCall.enqueue(new MultiplexCallback(this.viewModel, 4));
            } else {
                this.viewModel.continueStartup();
            }
        } else {
            this.viewModel.continueStartup();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List list) {
    }
}
