/*
 * Pairs a title with its text, mapped from the JSON keys title and text and set together by the
 * constructor.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class QAmodel {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("text")
    public String text;

    public QAmodel(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
