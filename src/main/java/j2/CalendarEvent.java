/*
 * Converts an ML Kit barcode calendar event into a value object, wrapping its start and end in
 * CalendarDateTime copies and keeping the text fields unchanged. equals and hashCode cover all
 * seven fields and rely on CalendarDateTime's own value equality for the times. Two events built
 * from separate scans with the same data are therefore equal.
 */
package j2;

import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

public final class CalendarEvent {
    public final String description;
    public final CalendarDateTime end;
    public final String location;
    public final String organizer;
    public final CalendarDateTime start;
    public final String status;
    public final String summary;

    public CalendarEvent(Barcode.CalendarEvent mlEvent) {
        String description = mlEvent.getDescription();
        Barcode.CalendarDateTime end = mlEvent.getEnd();
        CalendarDateTime endTime;
        // An event without an end time keeps end as null, since the CalendarDateTime constructor
        // reads the ML Kit object directly.
        if (end != null) {
            Barcode.CalendarDateTime it = end;
            endTime = new CalendarDateTime(it);
        } else {
            endTime = null;
        }

        String location = mlEvent.getLocation();
        String organizer = mlEvent.getOrganizer();
        Barcode.CalendarDateTime start = mlEvent.getStart();
        CalendarDateTime startTime;
        // Same null handling as for end.
        if (start != null) {
            Barcode.CalendarDateTime it = start;
            startTime = new CalendarDateTime(it);
        } else {
            startTime = null;
        }

        String status = mlEvent.getStatus();
        String summary = mlEvent.getSummary();
        this.description = description;
        this.end = endTime;
        this.location = location;
        this.organizer = organizer;
        this.start = startTime;
        this.status = status;
        this.summary = summary;
    }

    public String toString() {
        return "CalendarEvent(description=" + this.description + ", end=" + this.end + ", location=" + this.location + ", organizer=" + this.organizer + ", start=" + this.start + ", status=" + this.status + ", summary=" + this.summary + ")";
    }

    public int hashCode() {
        // Null fields hash as 0, and start and end delegate to CalendarDateTime.hashCode, which
        // keeps hashCode consistent with equals.
        int result = this.description != null ? this.description.hashCode() : 0;
        result = result * 31 + (this.end != null ? this.end.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        result = result * 31 + (this.organizer != null ? this.organizer.hashCode() : 0);
        result = result * 31 + (this.start != null ? this.start.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        result = result * 31 + (this.summary != null ? this.summary.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarEvent) {
                CalendarEvent event = (CalendarEvent)other;
                // areEqual treats two nulls as equal, so events that both lack a start or an end
                // still match.
                if (Intrinsics.areEqual(this.description, event.description) && Intrinsics.areEqual(this.end, event.end) && Intrinsics.areEqual(this.location, event.location) && Intrinsics.areEqual(this.organizer, event.organizer) && Intrinsics.areEqual(this.start, event.start) && Intrinsics.areEqual(this.status, event.status) && Intrinsics.areEqual(this.summary, event.summary)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
