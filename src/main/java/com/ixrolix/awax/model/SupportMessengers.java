/*
 * Holds three strings, one per messenger: viber, telegram and facebook.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class SupportMessengers {

    public String viber;
    public String telegram;
    public String facebook;
}
