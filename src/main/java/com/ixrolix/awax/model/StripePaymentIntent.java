/*
 * Holds a payment intent's id and its client secret string.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class StripePaymentIntent {

    public String id;
    public String client_secret;
}
