// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

public final class ProductDetails {
    final String id;

    ProductDetails(String id) { this.id = id; }
    public String getProductId() { return id; }
    /**
     * A title made from the id; the library gives the store's title.
     */
    public String getTitle() { return "Plan " + id; }
}
