package app.viewmodel;

import billing.BaseCallback;

import androidx.lifecycle.U_2;

import com.android.billingclient.api.Purchase;
import com.ixrolix.awax.viewModel.MarketShopViewModel$PurchaseException;

import retrofit2.Call;

/**
 * Failure handler shared by several requests. The variant selects the behaviour, and owner and
 * payload are cast according to it.
 */
public final class PurchaseFailureCallback extends BaseCallback {
    public final int variant;
    public final U_2 owner;
    public final Object payload;

    public PurchaseFailureCallback(U_2 owner, Object payload, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onFailure(Call call, Throwable callback) {
        // Variant 1 needs a MarketShopViewModel owner and a Purchase payload, or the casts throw
        // ClassCastException. Every other variant gets only the base handling.
        switch (variant) {
            case 1:
                {
                    // Purchase verification failed: stop loading and report the failed purchase
                    MarketShopViewModel viewModel = (MarketShopViewModel) owner;
                    viewModel.loading.h(false);
                    super.onFailure(call, callback);
                    viewModel.purchaseError.h(new MarketShopViewModel$PurchaseException((Purchase) payload, callback.getMessage()));
                    return;
                }
            default:
                super.onFailure(call, callback);
                return;
        }
    }
}
