/*
 * A notification record whose type selects which of its text fields apply, with equality based on
 * its type and two of its texts.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class NotifyModel {

    @Keep
    public enum Type {
        UPDATE,
        UPDATE_EXT,
        REGULAR,
        LICENSE
    }

    public Type     type;
    public String   text;
    public String   updateVersionName;
    public String   updateText;
    public String   updateDate;

    /**
     * updateVersionName and updateDate are not compared, so two notices that differ only there are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotifyModel that = (NotifyModel) o;
        return type == that.type &&
                Objects.equals(text, that.text) &&
                Objects.equals(updateText, that.updateText);
    }

    /**
     * Only type and text are hashed, a subset of the fields equals compares, so equal objects
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, text);
    }
}
