/*
 * Copies an ML Kit barcode email (address, body, subject and type) into a value object with
 * content-based equals and hashCode.
 */
package j2;

import kotlin.jvm.internal.Intrinsics;

import com.google.mlkit.vision.barcode.Barcode;

public final class Email {
    public final String address;
    public final String body;
    public final String subject;
    public final int type;

    public Email(Barcode.Email mlEmail) {
        String address = mlEmail.getAddress();
        String body = mlEmail.getBody();
        String subject = mlEmail.getSubject();
        // type is kept as ML Kit's integer code, not mapped to an enum, so equals compares it with
        // ==.
        int type = mlEmail.getType();
        this.address = address;
        this.body = body;
        this.subject = subject;
        this.type = type;
    }

    public String toString() {
        return "Email(address=" + this.address + ", body=" + this.body + ", subject=" + this.subject + ", type=" + this.type + ")";
    }

    public int hashCode() {
        // Null text fields hash as 0 and the type is added last; e.g. all strings null with type 1
        // gives ((0 * 31 + 0) * 31) * 31 + 1 = 1.
        int result = address != null ? address.hashCode() : 0;
        result = result * 31 + (body != null ? body.hashCode() : 0);
        result = result * 31 + (subject != null ? subject.hashCode() : 0);
        return result * 31 + Integer.hashCode(this.type);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Email) {
                Email email = (Email)other;
                if (Intrinsics.areEqual(this.address, email.address) && Intrinsics.areEqual(this.body, email.body) && Intrinsics.areEqual(this.subject, email.subject) && this.type == email.type) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
