// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

/** The stand-in store sells only in-app products, so the type is not kept. */
public final class QueryPurchaseHistoryParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductType(String productType) { return this; }
        /**
         * Unlike Play Billing, builds even when no type was set.
         */
        public QueryPurchaseHistoryParams build() { return new QueryPurchaseHistoryParams(); }
    }
}
