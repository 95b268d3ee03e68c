/*
 * Sends the purchase carried by the error for verification again each time the dialog button is
 * tapped; which button was pressed is not checked.
 */
package app.ui;

import android.content.DialogInterface;

import app.viewmodel.MarketShopViewModel;

import com.ixrolix.awax.activity.MarketShopActivity;

/** The purchase error dialog's Retry: sends the failed purchase for verification again. */
public final class PurchaseRetryClickListener implements DialogInterface.OnClickListener {
    public final MarketShopActivity activity;
    public final MarketShopViewModel.PurchaseException error;

    public PurchaseRetryClickListener(MarketShopActivity activity, MarketShopViewModel.PurchaseException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the activity's view model at click time, not when the dialog was built.
        activity.viewModel.verifyPurchase(error.purchase);
    }
}
