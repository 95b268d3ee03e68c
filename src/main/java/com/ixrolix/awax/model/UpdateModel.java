/*
 * Combines an app version, read from the JSON key app, with a list of filters.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UpdateModel {

    @Expose
    @SerializedName("app")
    public AppVersionModel appVersion;
    public List<FilterModel>  filters;
}
