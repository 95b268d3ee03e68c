/*
 * Byte helpers for packet code: uppercase hex dumps, packing two bytes into an unsigned 16-bit int
 * and back, plus shared constant arrays and a Random.
 */
package vpn;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;

public abstract class ByteUtils {

    // region: Fields

    public static final Random RANDOM = new Random();

    public static final byte[] ONE_BYTE = {1};

    public static final byte[] ZERO_BYTE = {0};

    public static final byte[] ZERO_TWO_BYTES = {0, 0};

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // endregion

    // region: Methods

    public static String toHexString(int length, ByteBuffer buffer) {

        // Reads absolute indices 0 to length-1, ignoring position; bytes 0x0F, 0xA0 give "0FA0",
        // and length 0 gives an empty string.
        char[] result = new char[length << 1];
        int resultIndex = 0;
        for (int i = 0; i < length; i++) {

            result[resultIndex++] = HEX_DIGITS[(buffer.get(i) & 240) >>> 4];
            result[resultIndex++] = HEX_DIGITS[buffer.get(i) & 15];
        }
        return String.valueOf(result);
    }

    public static int toShort(byte b1, byte b2) {

        // The masks keep the result in 0..65535: bytes 0xAB and 0xCD give 0xABCD, 43981, not a
        // negative value.
        return b1 << 8 & '\uff00' | b2 & 255;
    }

    public static byte[] shortToBytes(int i) {

        // Keeps the low two bytes of the big-endian int: 0x1234 gives {0x12, 0x34}, and values
        // above 65535 lose their upper bits.
        byte[] bytes = ByteBuffer.allocate(4).putInt(i).array();
        return Arrays.copyOfRange(bytes, 2, 4);
    }

    // endregion
}
