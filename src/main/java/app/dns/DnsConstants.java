package app.dns;

import androidx.activity.result.j_2;

public abstract class DnsConstants {

    public static final byte[] responseFlagBytes = new byte[]{-123, -125};
    /**
     * Two bytes, big-endian, holding the value 1.
     */
    public static final byte[] answerCountBytes = new byte[]{0, 1};

    public static final j_2 dnsFlags = new j_2("DNS_FLAGS", 30, 2);
    public static final j_2 dnsCountAuthRr = new j_2("DNS_COUNT_AUTH_RR", 36, 2);
}
