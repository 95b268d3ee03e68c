/*
 * Applies the shop view model's LiveData updates to the shop screen, one stream per action code.
 * The loading flag toggles a progress view, and a received key may be returned to the caller. The
 * plan list labels and wires the buy buttons. Three kinds of error open alert dialogs, and two of
 * them clear their LiveData first.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.MarketShopActivity;
import app.viewmodel.MarketShopViewModel;

import app.billing.PlanItem;

import java.util.List;

public final class MarketShopObserver implements Observer {
    public final int action;
    public final MarketShopActivity activity;

    public MarketShopObserver(MarketShopActivity marketShopActivity, int action) {
        this.action = action;
        this.activity = marketShopActivity;
    }

    @Override
    public final void onChanged(Object value) {
        boolean contains;
        int action = this.action;
        MarketShopActivity activity = this.activity;
        switch (action) {
            case 0: {
                Boolean loading = (Boolean) value;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the loading view keeps its space
                // in the layout while hidden.
                int visibility = 4;
                if (loading.booleanValue()) {
                    visibility = 0;
                }
                activity.loadingView.setVisibility(visibility);
                return;
            }
            case 1: {
                String key = (String) value;
                int initialState = MarketShopActivity.INITIAL_STATE;
                // The key is handed back only when the starting intent set this extra, as result
                // -1 (RESULT_OK) with the key under "key"; otherwise the value is ignored.
                if (activity.getIntent().getBooleanExtra("return key and finish", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("key", key);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                return;
            }
            case 2: {
                List<PlanItem> list = (List) value;
                activity.getClass();
                if (list != null) {
                    for (PlanItem planItem : list) {
                        contains = "3".equals(planItem.code);
                        String code = planItem.code;
                        // Plan codes "2", "3" and "4" pick their own name and button views; any
                        // other code maps to id 0 instead of a view id.
                        TextView textView = (TextView) activity.findViewById(contains ? R.id.plan3Name : "2".equals(code) ? R.id.plan2Name : "4".equals(code) ? R.id.plan4Name : 0);
                        View findViewById = activity.findViewById("3".equals(code) ? R.id.plan3PlayBtn : "2".equals(code) ? R.id.plan2PlayBtn : "4".equals(code) ? R.id.plan4PlayBtn : 0);
                        textView.setText(planItem.getDetails().getTitle());
                        // Each button gets a new listener holding its plan, so every delivery of
                        // the list rewires the buttons.
                        findViewById.setOnClickListener(new com.google.android.material.snackbar.ReloadOrBuyClickListener(2, activity, planItem));
                    }
                    return;
                }
                return;
            }
            case 3: {
                MarketShopViewModel.PurchaseException marketShopViewModel$PurchaseException = (MarketShopViewModel.PurchaseException) value;
                // Null values, including the reset posted below, are ignored.
                if (marketShopViewModel$PurchaseException == null) {
                    int initialState = MarketShopActivity.INITIAL_STATE;
                    activity.getClass();
                    return;
                } else {
                    // Posting null clears the error, so LiveData does not replay it and reopen the
                    // dialog when the screen observes again. The null arrives later and takes the
                    // branch above.
                    activity.viewModel.purchaseError.postValue(null);
                    new MaterialAlertDialogBuilder(activity).setTitle("PurchaseError").setMessage(marketShopViewModel$PurchaseException.getMessage()).setPositiveButton("Retry", new PurchaseRetryClickListener(activity, marketShopViewModel$PurchaseException)).show();
                    return;
                }
            }
            case 4: {
                Throwable error = (Throwable) value;
                int initialState = MarketShopActivity.INITIAL_STATE;
                activity.getClass();
                if (error != null) {
                    // Billing service errors are not cleared, so a re-delivered error shows this
                    // dialog again; Ok goes to DialogClickListener with code 1.
                    new MaterialAlertDialogBuilder(activity).setTitle("Billing service error").setMessage(error.getMessage()).setPositiveButton("Ok", new DialogClickListener(activity, 1)).show();
                    return;
                }
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                if (error == null) {
                    int initialState = MarketShopActivity.INITIAL_STATE;
                    activity.getClass();
                    return;
                } else {
                    // This follows the same reset pattern on the errors LiveData; the Ok button
                    // has no listener, so it only dismisses the dialog.
                    activity.viewModel.errors.postValue(null);
                    new MaterialAlertDialogBuilder(activity).setTitle("Buy product Error").setMessage(error.getMessage()).setPositiveButton("Ok", null).show();
                    return;
                }
            }
        }
    }
}
