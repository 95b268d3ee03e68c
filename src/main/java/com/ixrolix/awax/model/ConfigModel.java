/*
 * Holds a long updateTime and a map of settings from string keys to string values.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ConfigModel {

    public long                 updateTime;
    public Map<String, String>  settings;
}
