/*
 * Holds a copy of an ML Kit barcode calendar date-time, meaning its numeric date and time fields,
 * the raw text and a UTC flag, with equality based on value.
 */
package j2;

import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

public final class CalendarDateTime {
    public final int day;
    public final int hours;
    public final int minutes;
    public final int month;
    public final String rawValue;
    public final int seconds;
    public final int year;
    public final boolean isUtc;

    /**
     * Each getter is read once, and the value keeps no reference to the ML Kit object.
     */
    public CalendarDateTime(Barcode.CalendarDateTime mlEvent) {
        int day = mlEvent.getDay();
        int hours = mlEvent.getHours();
        int minutes = mlEvent.getMinutes();
        int month = mlEvent.getMonth();
        String rawValue = mlEvent.getRawValue();
        int seconds = mlEvent.getSeconds();
        int year = mlEvent.getYear();
        boolean isUtc = mlEvent.isUtc();
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.month = month;
        this.rawValue = rawValue;
        this.seconds = seconds;
        this.year = year;
        this.isUtc = isUtc;
    }

    public String toString() {
        return "CalendarDateTime(day=" + this.day + ", hours=" + this.hours + ", minutes=" + this.minutes + ", month=" + this.month + ", rawValue=" + this.rawValue + ", seconds=" + this.seconds + ", year=" + this.year + ", isUtc=" + this.isUtc + ")";
    }

    public int hashCode() {
        // Folds the fields in declaration order as result * 31 + next; rawValue counts as 0 when
        // null and isUtc as 1 or 0. E.g. day 2 and hours 3 give 2 * 31 + 3 = 65 after two steps.
        int result = Integer.hashCode(this.day);
        result = result * 31 + Integer.hashCode(this.hours);
        result = result * 31 + Integer.hashCode(this.minutes);
        result = result * 31 + Integer.hashCode(this.month);
        result = result * 31 + (this.rawValue != null ? this.rawValue.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.seconds);
        result = result * 31 + Integer.hashCode(this.year);
        result = result * 31 + (this.isUtc ? 1 : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarDateTime) {
                CalendarDateTime dateTime = (CalendarDateTime)other;
                // Every field must match; rawValue goes through Intrinsics.areEqual, so two null
                // raw values count as equal.
                if (this.day == dateTime.day && this.hours == dateTime.hours && this.minutes == dateTime.minutes && this.month == dateTime.month && Intrinsics.areEqual(this.rawValue, dateTime.rawValue) && this.seconds == dateTime.seconds && this.year == dateTime.year && this.isUtc == dateTime.isUtc) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
