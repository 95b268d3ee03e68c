/*
 * Carries an app version record read through Gson, plus three status string constants, and tells
 * whether its version name differs from a given one.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AppVersionModel {

    public static final String STATUS_NONE = "status_none";
    public static final String STATUS_YES = "status_yes";
    public static final String STATUS_UPDATING = "status_updating";

    @Expose
    @SerializedName("versionCode")
    public String versionCode;
    @Expose
    @SerializedName("versionName")
    public String versionName;
    @Expose
    @SerializedName("url")
    public String downloadUrl;
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Names are compared by string equality only, not by order, so "1.9" against "1.10" is true
     * either way. A null versionName gives false; a null curVersionName with a non-null
     * versionName gives true.
     */
    public boolean newVersionEnable(String curVersionName) {
        return versionName != null && !versionName.equals(curVersionName);
    }
}
