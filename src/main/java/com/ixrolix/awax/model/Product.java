/*
 * A purchasable product whose id is matched against the PaymentTokenModel constants to pick
 * localized names and durations. A static map is filled at class load with three entries that hold
 * only an id and a price; their other fields stay null or zero until they are assigned.
 */
package com.ixrolix.awax.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.ixrolix.awax.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class Product {

    public int id;
    public String name;
    public String desc;
    public int time;
    public int hidden;
    public String currency_local;
    public String price_local;
    public String price;

    /**
     * Keyed by product id. Each seeded entry has time 0, so its isUnlimited returns false even for
     * the unlimited id.
     */
    public static Map<Integer, Product> PRODUCTS = new HashMap<>();

    static {
        Product.PRODUCTS.put(PaymentTokenModel.PRODUCT_ID_MONTH_1, new Product(PaymentTokenModel.PRODUCT_ID_MONTH_1, PaymentTokenModel.PRODUCT_PRICE_MONTH_1));
        Product.PRODUCTS.put(PaymentTokenModel.PRODUCT_ID_MONTH_12, new Product(PaymentTokenModel.PRODUCT_ID_MONTH_12, PaymentTokenModel.PRODUCT_PRICE_MONTH_12));
        Product.PRODUCTS.put(PaymentTokenModel.PRODUCT_ID_UNLIMITED, new Product(PaymentTokenModel.PRODUCT_ID_UNLIMITED, PaymentTokenModel.PRODUCT_PRICE_UNLIMITED));

    }

    /**
     * Returns null for any id other than the three constants.
     */
    public String getProductName(Context context) {
        switch(this.id) {
            case PaymentTokenModel.PRODUCT_ID_MONTH_1:
                return context.getString(R.string.subscription_month);
            case PaymentTokenModel.PRODUCT_ID_MONTH_12:
                return context.getString(R.string.subscription_year);
            case PaymentTokenModel.PRODUCT_ID_UNLIMITED:
                return context.getString(R.string.subscription_unlimited);
        }
        return null;
    }

    /**
     * The unlimited product reuses the subscription_unlimited string as its duration text.
     */
    public String getProductDuration(Context context) {
        switch(this.id) {
            case PaymentTokenModel.PRODUCT_ID_MONTH_1:
                return context.getString(R.string.duration_month);
            case PaymentTokenModel.PRODUCT_ID_MONTH_12:
                return context.getString(R.string.duration_month_12);
            case PaymentTokenModel.PRODUCT_ID_UNLIMITED:
                return context.getString(R.string.subscription_unlimited);
        }
        return null;
    }

    public Product() {

    }

    public Product(int id, String price) {
        this.id = id;
        this.price = price;
    }

    /**
     * Checks time, not id, and is true only when time is exactly 99999.
     */
    public boolean isUnlimited() {
        return time == 99999;
    }
}
