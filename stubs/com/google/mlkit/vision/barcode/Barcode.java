// Stand-in for ML Kit's Barcode (not served): the decoded text, and the value types that j2 copies.
package com.google.mlkit.vision.barcode;

import java.util.List;

public class Barcode {
    public static final int FORMAT_EAN_13 = 32, FORMAT_EAN_8 = 64;
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    /**
     * ML Kit has these value types as nested classes that its Barcode returns from typed getters;
     * here they are bare interfaces that no getter of this Barcode returns.
     */
    public interface Address { String[] getAddressLines(); int getType(); }

    public interface CalendarDateTime { int getDay(); int getHours(); int getMinutes(); int getMonth(); String getRawValue(); int getSeconds(); int getYear(); boolean isUtc(); }

    public interface CalendarEvent { String getDescription(); CalendarDateTime getEnd(); String getLocation(); String getOrganizer(); CalendarDateTime getStart(); String getStatus(); String getSummary(); }

    public interface ContactInfo { List<Address> getAddresses(); List<Email> getEmails(); PersonName getName(); String getOrganization(); List<Phone> getPhones(); String getTitle(); List<String> getUrls(); }

    public interface DriverLicense { String getAddressCity(); String getAddressState(); String getAddressStreet(); String getAddressZip(); String getBirthDate(); String getDocumentType(); String getExpiryDate(); String getFirstName(); String getGender(); String getIssueDate(); String getIssuingCountry(); String getLastName(); String getLicenseNumber(); String getMiddleName(); }

    public interface Email { String getAddress(); String getBody(); String getSubject(); int getType(); }

    public interface GeoPoint { double getLat(); double getLng(); }

    public interface PersonName { String getFirst(); String getFormattedName(); String getLast(); String getMiddle(); String getPrefix(); String getPronunciation(); String getSuffix(); }

    public interface Phone { String getNumber(); int getType(); }
}
