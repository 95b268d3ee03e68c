/*
 * Holds shared UDP helpers: closing a remote channel while keeping a count of open ones, and
 * building an answer packet for a captured DNS query without contacting any server.
 * buildForgedResponse copies the query out of the buffer and finds the end of its question name.
 * It inserts a fixed record after the question, then writes a new IPv4 header with the addresses
 * swapped, the UDP header and the edited DNS message, and sets the DNS flags and a count from
 * DnsConstants.
 */
package app.dns;

import androidx.activity.result.PacketField;

import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.atomic.AtomicLong;

import vpn.IpPacketUtils;

public abstract class UdpResponseBuilder extends IpPacketUtils
{
    /**
     * Two-byte fields at bytes 22, 24 and 26, the UDP destination port, length and checksum
     * positions when the IP header is 20 bytes long.
     */
    public static final PacketField UDP_DST_PORT2 = new PacketField("udp.dstport", 22, 2);
    public static final PacketField UDP_LENGTH = new PacketField("udp.length", 24, 2);
    public static final PacketField UDP_CHECKSUM = new PacketField("udp.checksum", 26, 2);
    public static final AtomicLong ACTIVE_CHANNEL_COUNT = new AtomicLong(0L);
    public static final byte[] ZERO_CHECKSUM = { (byte) 0, (byte) 0 };

    /**
     * Disconnects and closes with each failure ignored, then decrements ACTIVE_CHANNEL_COUNT even
     * when close threw; a null channel leaves the count alone, and a second call for the same
     * channel lowers it again.
     */
    public static final void closeChannel(DatagramChannel channel)
    {
        if (channel != null)
        {
            try
            {
                if (channel.isConnected()) {
                    channel.disconnect();
                }
            } catch (Exception exc) {
            }

            try
            {
                channel.close();
            } catch (Exception exc) {
            }
            UdpResponseBuilder.ACTIVE_CHANNEL_COUNT.decrementAndGet();
        }
    }

    public static ByteBuffer buildForgedResponse(ByteBuffer channelBuffer)
    {
        // The mask reads the 16-bit length as unsigned, so a length of 40000 stays 40000 instead
        // of turning negative.
        int ipPayloadLength = channelBuffer.getShort(IpPacketUtils.IP_LENGTH.a) & 0xFFFF;
        byte[] originalPacket = java.util.Arrays.copyOf(channelBuffer.array(), ipPayloadLength);
        byte[] dnsPayload = java.util.Arrays.copyOfRange(originalPacket, 28, originalPacket.length);

        // Walks the question name from offset 12, just past the DNS header: each label's length
        // byte k moves j past that label until a zero byte ends the name. For 1 a 2 b c 0 at
        // offsets 12 to 17, j goes 12, 14, 17 and queryName is those six bytes. A name with no
        // zero byte runs j off the array and throws.
        int j = 12;
        int k;
        do
        {
            k = vpn.ByteUtils.toShort((byte) 0, dnsPayload[j]);
            if (k == 0)
            {
                int queryNameEnd = j + 1;
                byte[] queryName = java.util.Arrays.copyOfRange(dnsPayload, 12, queryNameEnd);

                String hexDnsTemplate = "0006000100000e1000541966616b652d666f722d6e656761746976652d63616368696e67076164677561726403636f6d000a686f73746d61737465720163066269676d6972036e65740000018894000007080000038400093a8000015180";
                // Turns the hex text into bytes, two digits per byte.
                byte[] dnsTemplate = new byte[hexDnsTemplate.length() / 2];
                for (int i = 0; i < hexDnsTemplate.length(); i += 2)
                {
                    dnsTemplate[i / 2] = (byte) ((Character.digit(hexDnsTemplate.charAt(i), 16) << 4) + Character.digit(hexDnsTemplate.charAt(i + 1), 16));
                }

                // The added record is the query name followed by the template, placed after the
                // question (name, type and class), so the query's additional records, such as an
                // EDNS option, stay last.
                byte[] buildResponse = java.util.Arrays.copyOf(queryName, queryName.length + dnsTemplate.length);
                System.arraycopy(dnsTemplate, 0, buildResponse, queryName.length, dnsTemplate.length);

                // Skips the two-byte type and two-byte class after the name; with the name above
                // ending at 18, the question ends at 22.
                int questionEnd = queryNameEnd + 4;
                byte[] dnsPayload2 = java.util.Arrays.copyOf(dnsPayload, dnsPayload.length + buildResponse.length);
                System.arraycopy(buildResponse, 0, dnsPayload2, questionEnd, buildResponse.length);
                System.arraycopy(dnsPayload, questionEnd, dnsPayload2, questionEnd + buildResponse.length, dnsPayload.length - questionEnd);

                int dnsPayload2Length = dnsPayload2.length;

                byte[] srcIp = IpPacketUtils.IP_SRC.c(originalPacket);
                byte[] srcPort = IpPacketUtils.UDP_SRC_PORT.c(originalPacket);
                byte[] dstIp = IpPacketUtils.IP_DST.c(originalPacket);
                byte[] dstPort = IpPacketUtils.UDP_DST_PORT.c(originalPacket);
                byte[] rawProto = IpPacketUtils.IP_PROTOCOL.c(originalPacket);

                boolean isUdp = java.util.Arrays.equals(rawProto, IpPacketUtils.UDP_PROTOCOL);
                // Header length after the IP header: 8 for UDP and 20 for TCP. Any other protocol
                // gives -1, which is only logged.
                int headerLen = isUdp ? 8 : (java.util.Arrays.equals(rawProto, IpPacketUtils.TCP_PROTOCOL) ? 20 : -1);
                if (headerLen == -1)
                {
                    android.util.Log.e("IpPacket", "getHeaderLength: UNKNOWN PROTO");
                }

                // For UDP with a 60-byte edited DNS message this gives 20 + 8 + 60 = 88.
                int resLen = 20 + headerLen + dnsPayload2Length;
                byte[] resUdpPacket = new byte[resLen];

                byte[] pseudo = IpPacketUtils.PSEUDO_HEADER;
                System.arraycopy(pseudo, 0, resUdpPacket, 0, pseudo.length);

                IpPacketUtils.IP_LENGTH.g(resUdpPacket, vpn.ByteUtils.shortToBytes(resLen));

                byte[] randomId = new byte[2];
                vpn.ByteUtils.RANDOM.nextBytes(randomId);
                IpPacketUtils.IP_ID.g(resUdpPacket, randomId);

                IpPacketUtils.IP_PROTOCOL.g(resUdpPacket, rawProto);
                IpPacketUtils.IP_SRC.g(resUdpPacket, dstIp);
                IpPacketUtils.IP_DST.g(resUdpPacket, srcIp);

                // Sums the 16-bit words of the 20-byte IP header except the word at offset 10,
                // where the checksum is written next.
                int checksumSum = 0;
                for (int i = 0; i < 20; i += 2)
                {
                    if (i != 10 && i != 11)
                    {
                        checksumSum += vpn.ByteUtils.toShort(resUdpPacket[i], resUdpPacket[i + 1]);
                    }
                }
                IpPacketUtils.IP_CHECKSUM.g(resUdpPacket, IpPacketUtils.checksum(checksumSum));

                IpPacketUtils.UDP_SRC_PORT.g(resUdpPacket, dstPort);
                IpPacketUtils.UDP_DST_PORT.g(resUdpPacket, srcPort);

                if (java.util.Arrays.equals(rawProto, IpPacketUtils.UDP_PROTOCOL))
                {
                    UDP_LENGTH.g(resUdpPacket, vpn.ByteUtils.shortToBytes(dnsPayload2Length + 8));
                    UDP_CHECKSUM.g(resUdpPacket, vpn.ByteUtils.ZERO_TWO_BYTES);
                }

                // Bytes 26 and 27 are zeroed for every protocol; for UDP over IPv4 a zero checksum
                // means none was computed.
                UDP_CHECKSUM.g(resUdpPacket, ZERO_CHECKSUM);

                System.arraycopy(dnsPayload2, 0, resUdpPacket, 28, dnsPayload2.length);

                // Writes DnsConstants.responseFlagBytes into the flags field and
                // DnsConstants.answerCountBytes into the field named dnsCountAuthRr.
                DnsConstants.dnsFlags.g(resUdpPacket, DnsConstants.responseFlagBytes);
                DnsConstants.dnsCountAuthRr.g(resUdpPacket, DnsConstants.answerCountBytes);

                return java.nio.ByteBuffer.wrap(resUdpPacket);
            }
            j += k + 1;
        }
        while (true);
    }
}
