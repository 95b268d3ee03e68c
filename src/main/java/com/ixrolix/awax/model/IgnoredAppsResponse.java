/*
 * Holds a list of strings in the package-private field apps.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class IgnoredAppsResponse {

    List<String> apps;
}
