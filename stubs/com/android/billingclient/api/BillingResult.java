// Stand-in for Play Billing (the store is a service not rebuilt here): called members only.
package com.android.billingclient.api;

public final class BillingResult {
    int code;
    String message = "";

    public int getResponseCode() { return code; }
    public String getDebugMessage() { return message; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        final BillingResult r = new BillingResult();
        public Builder setResponseCode(int code) { r.code = code; return this; }
        public Builder setDebugMessage(String message) { r.message = message; return this; }
        public BillingResult build() { return r; }
    }
}
