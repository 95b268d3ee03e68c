// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

import java.util.List;

/** The stand-in's purchase flow ends without payment whatever it is given, so nothing is kept. */
public final class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }
        /**
         * Builds with no product list, where the library's build throws.
         */
        public BillingFlowParams build() { return new BillingFlowParams(); }
    }

    public static final class ProductDetailsParams {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setProductDetails(ProductDetails details) { return this; }
            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }
}
