/*
 * Holds two flags, enabledOffline and enabledOnline, both false by default.
 */
package com.ixrolix.awax.model;

public class SupportMessengersConfig {

    public boolean enabledOffline;
    public boolean enabledOnline;
}
