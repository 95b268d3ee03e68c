/*
 * Immutable snapshot of a barcode contact's name parts, copied field by field; any part the
 * barcode lacks comes over as null.
 */
package j2;

import com.google.mlkit.vision.barcode.Barcode;

/** Copy of a barcode contact's name. */
public record PersonName(String first, String formattedName, String last, String middle, String prefix, String pronunciation, String suffix) {
    public PersonName(Barcode.PersonName name) {
        this(name.getFirst(), name.getFormattedName(), name.getLast(), name.getMiddle(), name.getPrefix(), name.getPronunciation(), name.getSuffix());
    }
}
