/*
 * Adds a link string to the validation flag and message inherited from ValidationResponse.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class AwaxPaypalResponse extends ValidationResponse {

    public String paypalLink;
}
