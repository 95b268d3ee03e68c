/*
 * Holds language code constants and the app's toggles, whose field initializers set the values a
 * new instance starts with.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class SettingsModel {

    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_RUSSIAN = "ru";
    public static final String LANGUAGE_SPAIN = "es";
    public static final String LANGUAGE_PT = "pt";
    public static final String LANGUAGE_FR = "fr";
    public static final String LANGUAGE_UZ = "uz";
    public static final String LANGUAGE_UKRAINE = "uk";
    public static final String LANGUAGE_BE = "be";
    public static final String LANGUAGE_KAZAKH = "kk";

    /**
     * A fresh instance has auto boot, filter updates and filtering of all apps on, and search ads,
     * metro fix and Wi-Fi-only updates off; configModel stays null until it is set.
     */
    public boolean autoBootEnable = true;
    public boolean searchAdsEnable;
    public ConfigModel configModel;
    public boolean metroFixEnabled = false;
    public boolean updateFilterEnable = true;
    public boolean updateOnlyWifiEnable;
    public boolean filterAllAppsEnable = true;

    public SettingsModel() {

    }
}
