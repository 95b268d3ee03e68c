/*
 * Holds shared constants: two fixed two-byte arrays and two PacketField descriptors, each built
 * from a name and two integers.
 */
package app.dns;

import androidx.activity.result.PacketField;

public abstract class DnsConstants {

    public static final byte[] responseFlagBytes = new byte[]{-123, -125};
    public static final byte[] answerCountBytes = new byte[]{0, 1};

    public static final PacketField dnsFlags = new PacketField("DNS_FLAGS", 30, 2);
    public static final PacketField dnsCountAuthRr = new PacketField("DNS_COUNT_AUTH_RR", 36, 2);
}
