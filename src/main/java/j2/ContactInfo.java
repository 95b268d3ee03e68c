/*
 * Builds a value copy of an ML Kit contact. Each nested address, email and phone is converted into
 * this package's own value type, and the optional name into a PersonName. The lists are rebuilt in
 * ML Kit's order, so equality depends on element order as well as content.
 */
package j2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

public final class ContactInfo {
    public final List addresses;
    public final List emails;
    public final PersonName name;
    public final String organization;
    public final List phones;
    public final String title;
    public final List urls;

    public ContactInfo(Barcode.ContactInfo mlEvent) {
        List<Barcode.Address> addresses = mlEvent.getAddresses();
        // collectionSizeOrDefault presizes the list to the source size; the 10 applies only when
        // the source is not a Collection.
        ArrayList addressList = new ArrayList(CollectionsKt.collectionSizeOrDefault(addresses, 10));
        // The loops need non-null ML Kit lists; an empty list yields an empty list here.
        for (Barcode.Address it : addresses) {
            addressList.add(new Address(it));
        }

        List<Barcode.Email> emails = mlEvent.getEmails();
        ArrayList emailList = new ArrayList(CollectionsKt.collectionSizeOrDefault(emails, 10));
        for (Barcode.Email it : emails) {
            emailList.add(new Email(it));
        }

        Barcode.PersonName personName = mlEvent.getName();
        // A contact without a name keeps null rather than an empty PersonName.
        PersonName name = personName != null ? new PersonName(personName) : null;

        String organization = mlEvent.getOrganization();

        List<Barcode.Phone> phones = mlEvent.getPhones();
        ArrayList phoneList = new ArrayList(CollectionsKt.collectionSizeOrDefault(phones, 10));
        for (Barcode.Phone it : phones) {
            phoneList.add(new Phone(it));
        }

        String title = mlEvent.getTitle();
        List<String> urls = mlEvent.getUrls();
        // toList produces a separate list, so later changes to the ML Kit list do not reach this
        // object.
        List urlList = CollectionsKt.toList(urls);

        this.addresses = addressList;
        this.emails = emailList;
        this.name = name;
        this.organization = organization;
        this.phones = phoneList;
        this.title = title;
        this.urls = urlList;
    }

    public String toString() {
        return "ContactInfo(addresses=" + this.addresses + ", emails=" + this.emails + ", name=" + this.name + ", organization=" + this.organization + ", phones=" + this.phones + ", title=" + this.title + ", urls=" + this.urls + ")";
    }

    public int hashCode() {
        // Each field adds result * 31 + hash in declaration order, with 0 for null. List hashes
        // are built from their elements, so the result depends on the Address, Email, Phone and
        // PersonName hashCode methods.
        int result = this.addresses != null ? this.addresses.hashCode() : 0;
        result = result * 31 + (this.emails != null ? this.emails.hashCode() : 0);
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.organization != null ? this.organization.hashCode() : 0);
        result = result * 31 + (this.phones != null ? this.phones.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.urls != null ? this.urls.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContactInfo) {
                ContactInfo info = (ContactInfo)other;
                if (Intrinsics.areEqual(this.addresses, info.addresses) && Intrinsics.areEqual(this.emails, info.emails) && Intrinsics.areEqual(this.name, info.name) && Intrinsics.areEqual(this.organization, info.organization) && Intrinsics.areEqual(this.phones, info.phones) && Intrinsics.areEqual(this.title, info.title) && Intrinsics.areEqual(this.urls, info.urls)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
