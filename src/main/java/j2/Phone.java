/*
 * Immutable pair of a barcode phone's number and type, copied out of an ML Kit barcode phone.
 */
package j2;

import com.google.mlkit.vision.barcode.Barcode;

/** Copy of a barcode phone number with its type. */
public record Phone(String number, int type) {
    public Phone(Barcode.Phone phone) {
        this(phone.getNumber(), phone.getType());
    }
}
