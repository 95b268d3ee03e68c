/*
 * Pairs a shop plan's code with its billing product details; getDetails returns the same object as
 * the public field.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

/** A plan the shop lists: its product id (the code "2", "3" or "4") and the store's details. */
public final class PlanItem {
    public final String code;
    public final ProductDetails details;

    public PlanItem(String code, ProductDetails details) {
        this.code = code;
        this.details = details;
    }

    public ProductDetails getDetails() {
        return details;
    }
}
