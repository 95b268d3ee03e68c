/*
 * Adds a StripePaymentIntent to the inherited validation flag and message.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class StripePaymentResponse extends ValidationResponse {

    public StripePaymentIntent paymentIntent;
}
