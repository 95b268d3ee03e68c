/*
 * Finishes two unrelated server requests, chosen by variant: variant 1 completes
 * MarketShopViewModel.verifyPurchase, and any other variant completes
 * SupportViewModel.loadSupportMessengers, which passes 0. payload carries what each needs: the
 * Purchase for variant 1, the config entry name for the others. Failures outside variant 1 go
 * straight to BaseCallback.
 */
package app.viewmodel;

import billing.BaseCallback;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;
import com.ixrolix.awax.model.KeyResponse;
import com.ixrolix.awax.model.SupportMessengers;
import com.ixrolix.awax.model.ValidationResponse;
import com.ixrolix.awax.model.ValueResponse;
import com.orhanobut.hawk.Hawk;

import api.ApiClient;

import retrofit2.Call;

public final class PurchaseFailureCallback extends BaseCallback {
    public final int variant;
    public final ViewModel owner;
    public final Object payload;

    public PurchaseFailureCallback(ViewModel owner, Object payload, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onFailure(Call call, Throwable callback) {
        switch (variant) {
            case 1:
                {
                    // Purchase verification failed: stop loading and report the failed purchase
                    MarketShopViewModel viewModel = (MarketShopViewModel) owner;
                    viewModel.loading.setValue(false);
                    super.onFailure(call, callback);
                    // The failure message becomes the exception message, so the screen can show it
                    // together with the purchase.
                    viewModel.purchaseError.setValue(new MarketShopViewModel.PurchaseException((Purchase) payload, callback.getMessage()));
                    return;
                }
            default:
                super.onFailure(call, callback);
                return;
        }
    }

    /**
     * Variant 1 (verifyPurchase) hands the licence key to the shop; any other variant (getConfig)
     * reads the config value named by payload as the support messengers and keeps them.
     */
    @Override
    public final void onSuccess(ValidationResponse body) {
        switch (variant) {
            case 1: {
                MarketShopViewModel viewModel = (MarketShopViewModel) owner;
                viewModel.loading.setValue(false);
                // Posts to products, the field the shop watches for a completed licence.
                viewModel.products.setValue(((KeyResponse) body).key.code);
                return;
            }
            default: {
                // values is keyed by config name, e.g. supportMessengersOnline; that JSON string
                // is parsed as SupportMessengers and cached in Hawk so the next
                // loadSupportMessengers shows it before its request returns.
                SupportMessengers messengers = ApiClient.gson.fromJson(((ValueResponse) body).values.get((String) payload), SupportMessengers.class);
                Hawk.put("support_messengers", messengers);
                ((SupportViewModel) owner).messengers.postValue(messengers);
            }
        }
    }
}
