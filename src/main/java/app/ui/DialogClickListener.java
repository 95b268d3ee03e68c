package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixrolix.awax.activity.LicenseActivity;
import com.ixrolix.awax.activity.MarketShopActivity;

/**
 * Handles a dialog's button press in one of three ways, picked by kind. The owner must have the
 * type that matches its kind, or the cast throws.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a LicenseActivity and closes it.
                Activity activity = (LicenseActivity)this.owner;
                activity.finish();
                return;
            }
            case 1: {
                MarketShopActivity marketShopActivity = (MarketShopActivity)this.owner;
                // Posting null clears the previous purchase status before the view model reloads.
                marketShopActivity.viewModel.purchaseStatus.postValue(null);
                marketShopActivity.viewModel.reload();
                return;
            }
        }
        ((WebPageViewClient)this.owner).activity.finish();
    }
}
