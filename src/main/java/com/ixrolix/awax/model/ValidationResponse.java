/*
 * Base response carrying a validation flag and a message, extended by several response types.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class ValidationResponse {
    public boolean  validation;
    public String   message;
}
