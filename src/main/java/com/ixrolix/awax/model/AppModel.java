/*
 * Holds an app's name, package and enabled flag, and collects the packages of a list of such apps
 * into one set.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

@Keep
public class AppModel {
    public String       appName;
    public String       packageName;
    public boolean      isEnable;

    public AppModel(String appName, String packageName, boolean isEnable) {
        this.appName = appName;
        this.packageName = packageName;
        this.isEnable = isEnable;
    }

    /**
     * The result is a TreeSet, so packages come out sorted and duplicates collapse: [b, a, b]
     * gives {a, b}. An empty list gives an empty set, and a null packageName throws
     * NullPointerException.
     */
    public static Set<String> getAppPackages(ArrayList<AppModel> apps) {
        Set<String> result = new TreeSet<>();
        for (AppModel appModel : apps) {
            result.add(appModel.packageName);
        }
        return result;
    }
}
