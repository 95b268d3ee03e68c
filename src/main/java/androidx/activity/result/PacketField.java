/*
 * Describes one fixed-width slot in a raw packet and reads or writes it either in a ByteBuffer or
 * in a plain byte array.
 */
package androidx.activity.result;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A field of a packet: its offset a and its length in bytes. Reads and writes use absolute
 * offsets, so a buffer's position is left alone.
 */
public final class PacketField {
    public final int a;
    public final int len;

    public PacketField(String name, int offset, int len) {
        this.a = offset;
        this.len = len;
    }

    /** The unsigned big-endian value of the field. */
    public int b(ByteBuffer buf) {
        // Lengths 1 and 2 are masked to unsigned, so len 2 over bytes 0xFF 0xFE gives 65534; any
        // other len reads four bytes with getInt.
        return len == 1 ? buf.get(a) & 255 : len == 2 ? buf.getShort(a) & 65535 : buf.getInt(a);
    }

    public byte[] c(byte[] packet) {
        // Returns a new array; if the packet ends before a + len the copy is padded with zeros,
        // and it throws only when a lies past the end.
        return Arrays.copyOfRange(packet, a, a + len);
    }

    public void d(int value, ByteBuffer buf) {
        for (int i = 0; i < len; i++) {
            // Writes the low len bytes of value, most significant first: len 2 and value 0x1234
            // put 0x12 at a and 0x34 at a + 1.
            buf.put(a + i, (byte) (value >> 8 * (len - 1 - i)));
        }
    }

    public void f(ByteBuffer buf, byte[] value) {
        for (int i = 0; i < len; i++) {
            buf.put(a + i, value[i]);
        }
    }

    public void g(byte[] packet, byte[] value) {
        System.arraycopy(value, 0, packet, a, len);
    }
}
