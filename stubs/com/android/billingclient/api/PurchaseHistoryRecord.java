// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryRecord {
    final String original;
    final JSONObject json;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        // The signature argument is dropped; the library keeps it for getSignature.
        original = jsonPurchaseInfo;
        json = new JSONObject(jsonPurchaseInfo);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        else if (json.has("productId")) products.add(json.optString("productId"));
        return products;
    }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }
    public long getPurchaseTime() { return json.optLong("purchaseTime"); }
    @Override public String toString() { return getClass().getSimpleName() + ". Json: " + original; }
}
