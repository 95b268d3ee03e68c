/*
 * Answers TCP segments from the tunnel with built resets instead of relaying them. parsePacket
 * reads addresses, ports, sequence numbers, flags and segment length from a raw IPv4 packet. The
 * Handler turns these into a 40-byte IPv4/TCP reset and writes it back through the service. As an
 * inner class, the Handler reads the downstream side's running flag, so clearing that flag stops
 * all replies.
 */
package tcp;

import com.dalrano.vpn.VpnServiceImpl;

import java.io.IOException;
import java.nio.ByteBuffer;

import vpn.IpPacketUtils;

/**
 * TCP that enters the tunnel goes to the routed DNS addresses (DNS over TCP or TLS). It is not
 * relayed: each segment is answered with a reset, so resolvers fall back to UDP.
 */
public final class TcpProxyClient {
    public final Side downstream = new Side();
    public final Side upstream = new Side();
    public final Handler handler = new Handler();
    public final VpnServiceImpl service;

    public TcpProxyClient(VpnServiceImpl service) {
        this.service = service;
    }

    public static final class Side {
        public volatile boolean running = true;
    }

    /** What a reset needs from an IPv4/TCP segment. */
    public static final class Segment {
        int src, dst, srcPort, dstPort, seq, ack, flags, len;
    }

    public static Segment parsePacket(ByteBuffer p) {
        Segment s = new Segment();
        // The fixed offsets require a 20-byte IPv4 header with no options: addresses at 12 and 16,
        // TCP from 20.
        s.src = p.getInt(12);
        s.dst = p.getInt(16);
        // Ports come back sign-extended from getShort; the short casts in handle write the same 16
        // bits back.
        s.srcPort = p.getShort(20);
        s.dstPort = p.getShort(22);
        s.seq = p.getInt(24);
        s.ack = p.getInt(28);
        // The mask keeps the six classic flag bits: FIN 1, SYN 2, RST 4, PSH 8, ACK 16, URG 32.
        s.flags = p.get(33) & 63;
        // SYN and FIN count as one byte each
        s.len = (p.getShort(2) & 65535) - 20 - (p.get(32) >> 4 & 15) * 4 + (s.flags & 1) + (s.flags >> 1 & 1);
        return s;
    }

    public final class Handler {
        /** The reset as RFC 793 builds it for a segment that reaches no connection. */
        public void handle(Segment s) throws IOException {
            // Nothing is sent once downstream has stopped, and a reset is never answered, so two
            // ends can't trade resets endlessly.
            if (!downstream.running || (s.flags & 4) != 0) {
                return;
            }
            boolean acked = (s.flags & 16) != 0;
            // The puts after the template write at absolute offsets: total length 40, protocol 6,
            // then swapped addresses and ports.
            ByteBuffer r = ByteBuffer.allocate(40).put(IpPacketUtils.PSEUDO_HEADER);
            r.putShort(2, (short) 40).put(9, (byte) 6).putInt(12, s.dst).putInt(16, s.src);
            r.putShort(20, (short) s.dstPort).putShort(22, (short) s.srcPort);
            // With ACK set, the reset's sequence is the incoming acknowledgment and it sends plain
            // RST (4). Otherwise the sequence is 0 and it acknowledges seq + len with RST+ACK
            // (20); a SYN with seq 1000 gets ack 1001.
            r.putInt(24, acked ? s.ack : 0).putInt(28, acked ? 0 : s.seq + s.len);
            // 0x50 is a data offset of 5 words, a 20-byte TCP header with no options.
            r.put(32, (byte) 0x50).put(33, (byte) (acked ? 4 : 20));
            // pseudo header (addresses, protocol, TCP length) plus the TCP header
            int sum = 6 + 20;
            // From offset 12 the loop sums both addresses and the whole TCP header as unsigned
            // 16-bit words; the constant supplies protocol and TCP length.
            for (int i = 12; i < 40; i += 2) {
                sum += r.getShort(i) & 65535;
            }
            byte[] c = IpPacketUtils.checksum(sum);
            r.put(36, c[0]).put(37, c[1]);
            // The IP header checksum is computed after the TCP checksum is in place.
            IpPacketUtils.IP_CHECKSUM.f(r, IpPacketUtils.ipHeaderChecksum(r));
            service.writeToTunnel(r);
        }
    }
}
