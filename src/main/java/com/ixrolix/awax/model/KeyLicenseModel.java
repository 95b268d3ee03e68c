/*
 * License key data read through Gson, where the active state is an int flag and the day count and
 * duration arrive as ints.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KeyLicenseModel {

    /**
     * Only the value 1 counts as active in isActive; the default 0 and every other value do not.
     */
    @Expose
    public int active = 0;
    public String code;
    public boolean trial = false;
    public String type;
    @Expose
    @SerializedName("end_time")
    public String endTime;
    @Expose
    @SerializedName("end_time_days")
    public int endTimeDays;
    @Expose
    @SerializedName("duration")
    public int duration;

    public boolean isActive(){
        return active == 1;
    }

    /**
     * True only for a duration of exactly 99999; any other value gives false.
     */
    public boolean isUnlimited() {
        return duration == 99999;
    }

    @Override
    public String toString() {
        // Every field after the first starts on a new line, and trial and type are left out.
        return "KeyLicenseModel{" +
                "\ncode='" + code + '\'' +
                ", \nactive=" + active +
                ", \nendTime='" + endTime + '\'' +
                ", \nendTimeDays=" + endTimeDays +
                ", \nduration=" + duration +
                '}';
    }
}
