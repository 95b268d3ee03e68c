// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

import org.json.JSONException;

/** A purchase as the store's JSON gives it (the real class has no common base with the history record). */
public class Purchase extends PurchaseHistoryRecord {
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        super(jsonPurchaseInfo, signature);
    }

    /** Raw state 4 is PENDING (2); any other is PURCHASED (1). */
    public int getPurchaseState() { return json.optInt("purchaseState", 1) == 4 ? 2 : 1; }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }
}
