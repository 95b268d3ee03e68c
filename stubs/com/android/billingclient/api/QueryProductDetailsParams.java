// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    QueryProductDetailsParams(List<Product> products) { this.products = products; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        List<Product> products;
        /**
         * Unlike Play Billing, which throws IllegalArgumentException on an empty list or mixed
         * product types, this stub accepts any list.
         */
        public Builder setProductList(List<Product> list) { products = List.copyOf(list); return this; }
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    /** Its fields are public: the app keeps a copy of the builder's same-type check, which reads them. */
    public static final class Product {
        public final String productId, productType;

        Product(String id, String type) { productId = id; productType = type; }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            String id, type;
            public Builder setProductId(String productId) { id = productId; return this; }
            public Builder setProductType(String productType) { type = productType; return this; }
            public Product build() { return new Product(id, type); }
        }
    }
}
