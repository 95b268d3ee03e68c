/*
 * Adds a map of string keys to string values to the inherited validation flag and message.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ValueResponse extends ValidationResponse {

    public Map<String, String> values;
}
