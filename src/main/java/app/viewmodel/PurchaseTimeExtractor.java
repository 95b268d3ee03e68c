/*
 * ToLongFunction that maps a purchase history record to its purchase time in epoch milliseconds;
 * both variants return the same value, so it can serve as a sort key.
 */
package app.viewmodel;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.function.ToLongFunction;

public final class PurchaseTimeExtractor implements ToLongFunction {
    public final int variant;

    public PurchaseTimeExtractor(int variant) {
        this.variant = variant;
    }

    @Override
    public final long applyAsLong(Object obj) {
        int i = this.variant;
        PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) obj;
        switch (i) {
            case 0:
                return purchaseHistoryRecord.getPurchaseTime();
            default:
                return purchaseHistoryRecord.getPurchaseTime();
        }
    }
}
