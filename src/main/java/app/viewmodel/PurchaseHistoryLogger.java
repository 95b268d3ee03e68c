/*
 * Consumer that logs each purchase history record at debug level: first product id, purchase time
 * as a Date and token. Variant 0 logs under the MarketShopViewModel tag, and any other variant
 * logs under SplashVewModel.
 */
package app.viewmodel;

import android.util.Log;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Date;
import java.util.function.Consumer;

public final class PurchaseHistoryLogger implements Consumer {
    public final int variant;

    public PurchaseHistoryLogger(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object purchase) {
        int variant = this.variant;
        // Each record must list at least one product, or get(0) throws.
        PurchaseHistoryRecord record = (PurchaseHistoryRecord) purchase;
        switch (variant) {
            case 0:
                Log.d("MarketShopViewModel", "queryPurchaseHistoryAsync: " + ("product=" + (String) record.getProducts().get(0) + ", date=" + new Date(record.getPurchaseTime()) + ", token=" + record.getPurchaseToken()));
                return;
            default:
                Log.d("SplashVewModel", "queryPurchaseHistoryAsync: " + ("product=" + (String) record.getProducts().get(0) + ", date=" + new Date(record.getPurchaseTime()) + ", token=" + record.getPurchaseToken()));
        }
    }
}
