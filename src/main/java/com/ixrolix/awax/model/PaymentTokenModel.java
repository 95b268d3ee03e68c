/*
 * Defines the product ids and price strings used to seed Product.PRODUCTS, and carries a token
 * with a validation flag read from JSON.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentTokenModel {

    /**
     * Ids do not follow price order: 4 is the one-month product, 2 the twelve-month one and 3 the
     * unlimited one.
     */
    public static final int PRODUCT_ID_MONTH_1 = 4;
    public static final int PRODUCT_ID_MONTH_12 = 2;
    public static final int PRODUCT_ID_UNLIMITED = 3;

    public static final String PRODUCT_PRICE_MONTH_1 = "1.99";
    public static final String PRODUCT_PRICE_MONTH_12 = "5.99";
    public static final String PRODUCT_PRICE_UNLIMITED =  "14.99";

    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("validation")
    public boolean isValid;
}
