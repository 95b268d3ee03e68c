/*
 * Adds a KeyLicenseModel to the inherited validation flag and message.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class KeyResponse extends ValidationResponse {

    public KeyLicenseModel key;
}
