package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixrolix.awax.activity.LicenseActivity;
import com.ixrolix.awax.activity.MarketShopActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object secondaryObj;
    public final int progressValue;

    public DialogClickListener(Object obj, int n) {
        this.progressValue = n;
        this.secondaryObj = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.progressValue) {
            case 0: {
                Activity activity = (LicenseActivity)this.secondaryObj;
                activity.finish();
                return;
            }
            case 1: {
                MarketShopActivity marketShopActivity = (MarketShopActivity)this.secondaryObj;
                marketShopActivity.viewModel.purchaseStatus.postValue(null);
                marketShopActivity.viewModel.reload();
                return;
            }
        }
        ((WebPageViewClient)this.secondaryObj).activity.finish();
    }
}
