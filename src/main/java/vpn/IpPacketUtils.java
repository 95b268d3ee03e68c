/*
 * Describes a 20-byte IPv4 header followed by UDP ports as a table of PacketField entries, and
 * supplies a header checksum, an in-place reply swap and a size check. ipHeaderChecksum sums the
 * header's 16-bit words, skipping the checksum field, and hands the total to checksum, which folds
 * and complements it into two bytes. swapAddressesAndPorts turns a packet around in place by
 * exchanging addresses and ports.
 */
package vpn;

import android.util.Log;

import androidx.activity.result.PacketField;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public abstract class IpPacketUtils {

    // region: Fields

    public static final byte[] UDP_PROTOCOL = {17};

    public static final byte[] TCP_PROTOCOL = {6};

    public static final PacketField IP_LENGTH;

    public static final PacketField IP_ID;

    public static final PacketField IP_PROTOCOL;

    public static final PacketField IP_CHECKSUM;

    public static final PacketField IP_SRC;

    public static final PacketField IP_DST;

    public static final PacketField UDP_SRC_PORT;

    public static final PacketField UDP_DST_PORT;

    public static final List FIELDS;

    public static final byte[] PSEUDO_HEADER;

    // endregion

    // region: Initialization

    static {
        // Twelve fields in header order; FIELDS lists every one, while only eight also get a
        // static field.
        PacketField[] fields = new PacketField[12];
        PacketField IP_VER_HDR_LEN = new PacketField("ip.ver and ip.hdr.len", 0, 1);
        PacketField IP_ECN = new PacketField("ip.dsfield.ecn", 1, 1);
        IP_LENGTH = new PacketField("ip.len", 2, 2);
        IP_ID = new PacketField("ip.id", 4, 2);
        PacketField IP_FLAGS = new PacketField("ip.flags", 6, 2);
        PacketField IP_TTL = new PacketField("ip.ttl", 8, 1);
        IP_PROTOCOL = new PacketField("ip.proto", 9, 1);
        IP_CHECKSUM = new PacketField("ip.checksum", 10, 2);
        IP_SRC = new PacketField("ip.src", 12, 4);
        IP_DST = new PacketField("ip.dst", 16, 4);
        UDP_SRC_PORT = new PacketField("udp.srcport", 20, 2);
        UDP_DST_PORT = new PacketField("udp.dstport", 22, 2);
        fields[0] = IP_VER_HDR_LEN;
        fields[1] = IP_ECN;
        fields[2] = IP_LENGTH;
        fields[3] = IP_ID;
        fields[4] = IP_FLAGS;
        fields[5] = IP_TTL;
        fields[6] = IP_PROTOCOL;
        fields[7] = IP_CHECKSUM;
        fields[8] = IP_SRC;
        fields[9] = IP_DST;
        fields[10] = UDP_SRC_PORT;
        fields[11] = UDP_DST_PORT;

        FIELDS = Arrays.asList(fields);
        // PSEUDO_HEADER starts as 20 zero bytes and is passed with fixed byte values to the g
        // method of four fields; no other field's g is called here.
        byte[] ipVersion = new byte[]{69};
        byte[] ipTtl = new byte[]{58};
        PSEUDO_HEADER = new byte[20];

        IP_VER_HDR_LEN.g(PSEUDO_HEADER, ipVersion);
        IP_ECN.g(PSEUDO_HEADER, ByteUtils.ZERO_BYTE);
        IP_FLAGS.g(PSEUDO_HEADER, new byte[]{64, 0});
        IP_TTL.g(PSEUDO_HEADER, ipTtl);
    }

    /**
     * Declared after the static block, so IP_DST is already set when this alias is read; placed
     * above it, the alias would stay null.
     */
    public static final PacketField IP_DST_ADDRESS = IP_DST;

    // endregion

    // region: Methods

    public static byte[] checksum(int sum) {

        // The int fills the first four of eight bytes; the last four stay zero and add nothing to
        // the sum.
        ByteBuffer buf = ByteBuffer.allocate(8).putInt(sum);
        byte[] arr = buf.array();
        long sm = 0L;

        // count runs 8, 6, 4, 2, so the break never fires and four big-endian 16-bit words are
        // added: the sum's high and low halves plus two zeros.
        for (int count = arr.length, i = 0; count > 0; count -= 2) {
            sm = sm + (long) ((arr[i++] & 255) << 8);
            if (count - 1 == 0) {
                break;
            }

            sm = sm + (long) (arr[i++] & 255);
        }

        // One fold is enough: the halves total at most 0x1FFFE, which folds to at most 0xFFFF.
        // Example: sum 0x0001FFFF gives 0x0001 + 0xFFFF = 0x10000, folded to 1, complemented to
        // 0xFFFE, returned as {0xFF, 0xFE}.
        sm = (sm & 65535L) + (sm >> 16);
        long finalSum = ~sm & 65535L;
        // Bytes 6 and 7 of the big-endian long are its low 16 bits.
        return Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(finalSum).array(), 6, 8);
    }

    public static byte[] ipHeaderChecksum(ByteBuffer buffer) {

        // Only the first 20 bytes are summed, at absolute indices, so header options and the
        // buffer position play no part.
        byte hdLength = 20;
        int sum = 0;

        for (int i = 0; i < hdLength; i += 2) {
            // i is always even, so only i == 10 is skipped, keeping the checksum field out of its
            // own sum; nine words are added, at most 9 × 65535, well within int.
            if (i != 10 && i != 11) {
                sum += ByteUtils.toShort(buffer.get(i), buffer.get(i + 1));
            }
        }

        return checksum(sum);
    }

    public static void swapAddressesAndPorts(ByteBuffer buffer) {

        // Absolute reads and writes leave position and limit unchanged. Swapping reorders words
        // without changing any one's-complement sum, so existing checksums stay valid.
        int a = buffer.getInt(IP_SRC.a);
        int b = buffer.getInt(IP_DST.a);
        buffer.putInt(IP_SRC.a, b);
        buffer.putInt(IP_DST.a, a);
        short a1 = buffer.getShort(UDP_SRC_PORT.a);
        short b1 = buffer.getShort(UDP_DST_PORT.a);
        buffer.putShort(UDP_SRC_PORT.a, b1);
        buffer.putShort(UDP_DST_PORT.a, a1);
    }

    public static void validateIpPacket(int length, ByteBuffer buffer) throws IOException {
        // Too-short input is rejected before any header field is read.
        if (length < 20) {
            throw new IOException("length " + length + " < IP_HDR_LENGTH");
        }

        // The length field is read unsigned and compared with position, so the caller must leave
        // position at the end of the written bytes. Example: field 60, position 52 throws
        // "Expected 60 actual 52".
        int expectedLength = buffer.getShort(IP_LENGTH.a) & '\uffff';
        if (buffer.position() != expectedLength) {
            Log.e("IpPacket", "validateIpPacket: " + ByteUtils.toHexString(length, buffer));
            StringBuilder message = new StringBuilder("Wrong IP packet size. Expected ");
            message.append(expectedLength).append(" actual ").append(buffer.position());
            throw new IOException(message.toString());
        }
    }

    // endregion
}
