/*
 * Maps the JSON keys code and active onto a key string and a boolean flag.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KeyModel {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("active")
    public boolean isActive;
}
