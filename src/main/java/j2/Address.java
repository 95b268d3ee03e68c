/*
 * Copies an ML Kit barcode address into an immutable value with data-class style toString, equals
 * and hashCode.
 */
package j2;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.List;

public final class Address {
    public final List addressLines;
    public final int type;

    public Address(Barcode.Address mlAddress) {
        String[] lines = mlAddress.getAddressLines();
        // The lines array becomes a List so that equals and hashCode compare lines by content
        // rather than by array identity.
        List list = ArraysKt.toList(lines);
        int type = mlAddress.getType();
        this.addressLines = list;
        this.type = type;
    }

    public String toString() {
        return "Address(addressLines=" + this.addressLines + ", type=" + this.type + ")";
    }

    public int hashCode() {
        int hash = addressLines != null ? addressLines.hashCode() : 0;
        // Computed as 31 * hash(lines) + type; e.g. a null list with type 2 gives 2.
        return hash * 31 + Integer.hashCode(this.type);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Address) {
                Address address = (Address)other;
                if (Intrinsics.areEqual(this.addressLines, address.addressLines) && this.type == address.type) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
