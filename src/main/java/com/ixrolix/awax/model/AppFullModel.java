/*
 * Plain holder for an app's display name, package, icon and enabled flag, all set by the one
 * constructor and left public so callers can change them directly.
 */
package com.ixrolix.awax.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public class AppFullModel {
    public String        appName;
    public String        appPackage;
    public Drawable      appIcon;
    public boolean       isEnable;

    public AppFullModel(String appName, String appPackage, Drawable appIcon, boolean isEnable) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.appIcon = appIcon;
        this.isEnable = isEnable;
    }
}
