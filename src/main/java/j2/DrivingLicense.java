/*
 * Copies the fourteen text fields of an ML Kit driver's licence barcode into an immutable value,
 * with a readable toString and equality over every field. All fields are nullable strings taken as
 * the barcode returns them. Dates and gender stay in their raw text form, with no parsing or
 * checking.
 */
package j2;

import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

public final class DrivingLicense {
    public final String addressCity;
    public final String addressState;
    public final String addressStreet;
    public final String addressZip;
    public final String birthDate;
    public final String documentType;
    public final String expiryDate;
    public final String firstName;
    public final String gender;
    public final String issueDate;
    public final String issuingCountry;
    public final String lastName;
    public final String licenseNumber;
    public final String middleName;

    /**
     * Each getter is read exactly once, in the same alphabetical field order that toString,
     * hashCode and equals use.
     */
    public DrivingLicense(Barcode.DriverLicense mlEvent) {
        String addressCity = mlEvent.getAddressCity();
        String addressState = mlEvent.getAddressState();
        String addressStreet = mlEvent.getAddressStreet();
        String addressZip = mlEvent.getAddressZip();
        String birthDate = mlEvent.getBirthDate();
        String documentType = mlEvent.getDocumentType();
        String expiryDate = mlEvent.getExpiryDate();
        String firstName = mlEvent.getFirstName();
        String gender = mlEvent.getGender();
        String issueDate = mlEvent.getIssueDate();
        String issuingCountry = mlEvent.getIssuingCountry();
        String lastName = mlEvent.getLastName();
        String licenseNumber = mlEvent.getLicenseNumber();
        String middleName = mlEvent.getMiddleName();
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressStreet = addressStreet;
        this.addressZip = addressZip;
        this.birthDate = birthDate;
        this.documentType = documentType;
        this.expiryDate = expiryDate;
        this.firstName = firstName;
        this.gender = gender;
        this.issueDate = issueDate;
        this.issuingCountry = issuingCountry;
        this.lastName = lastName;
        this.licenseNumber = licenseNumber;
        this.middleName = middleName;
    }

    public String toString() {
        // Every field appears verbatim, including the name, birth date and licence number.
        return "DrivingLicense(addressCity=" + this.addressCity + ", addressState=" + this.addressState + ", addressStreet=" + this.addressStreet + ", addressZip=" + this.addressZip + ", birthDate=" + this.birthDate + ", documentType=" + this.documentType + ", expiryDate=" + this.expiryDate + ", firstName=" + this.firstName + ", gender=" + this.gender + ", issueDate=" + this.issueDate + ", issuingCountry=" + this.issuingCountry + ", lastName=" + this.lastName + ", licenseNumber=" + this.licenseNumber + ", middleName=" + this.middleName + ")";
    }

    public int hashCode() {
        // Each step is result * 31 + field hash, with null counting as 0; e.g. addressCity "A"
        // (65) and addressState "B" (66) give 65 * 31 + 66 = 2081 after two steps, and each later
        // null field multiplies by 31.
        int result = this.addressCity != null ? this.addressCity.hashCode() : 0;
        result = result * 31 + (this.addressState != null ? this.addressState.hashCode() : 0);
        result = result * 31 + (this.addressStreet != null ? this.addressStreet.hashCode() : 0);
        result = result * 31 + (this.addressZip != null ? this.addressZip.hashCode() : 0);
        result = result * 31 + (this.birthDate != null ? this.birthDate.hashCode() : 0);
        result = result * 31 + (this.documentType != null ? this.documentType.hashCode() : 0);
        result = result * 31 + (this.expiryDate != null ? this.expiryDate.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.issueDate != null ? this.issueDate.hashCode() : 0);
        result = result * 31 + (this.issuingCountry != null ? this.issuingCountry.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.licenseNumber != null ? this.licenseNumber.hashCode() : 0);
        result = result * 31 + (this.middleName != null ? this.middleName.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DrivingLicense) {
                DrivingLicense license = (DrivingLicense)other;
                // areEqual compares with equals and treats two nulls as equal, so licences missing
                // the same fields still match; the check stops at the first differing field.
                if (Intrinsics.areEqual(this.addressCity, license.addressCity) && Intrinsics.areEqual(this.addressState, license.addressState) && Intrinsics.areEqual(this.addressStreet, license.addressStreet) && Intrinsics.areEqual(this.addressZip, license.addressZip) && Intrinsics.areEqual(this.birthDate, license.birthDate) && Intrinsics.areEqual(this.documentType, license.documentType) && Intrinsics.areEqual(this.expiryDate, license.expiryDate) && Intrinsics.areEqual(this.firstName, license.firstName) && Intrinsics.areEqual(this.gender, license.gender) && Intrinsics.areEqual(this.issueDate, license.issueDate) && Intrinsics.areEqual(this.issuingCountry, license.issuingCountry) && Intrinsics.areEqual(this.lastName, license.lastName) && Intrinsics.areEqual(this.licenseNumber, license.licenseNumber) && Intrinsics.areEqual(this.middleName, license.middleName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
