/*
 * Worker that takes packets from the proxy queue and either answers them locally or forwards their
 * UDP payload. Each packet goes through DnsFilter.findBlockedDomain: on a match the notification
 * is updated and a reply built by UdpResponseBuilder is written back into the tunnel; otherwise a
 * new protected, non-blocking DatagramChannel is connected to the packet's destination, the
 * payload is written, and the channel is registered for reading on the proxy's selector with a
 * copy of the request's first 28 bytes as its attachment. The constructor starts the thread.
 */
package app.dns;

import android.util.Log;

import androidx.activity.result.PacketField;

import vpn.IpPacketUtils;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.util.concurrent.TimeUnit;

public final class UdpSenderThread extends Thread {

    public final DnsFilter filter;
    public final UdpProxyClient proxy;
    public final String threadName;

    public UdpSenderThread(UdpProxyClient proxy) {
        // The first sender created by any proxy is named A_UdpSender_1; the name is used only in
        // log output.
        this.threadName = "A_UdpSender_" + UdpProxyClient.threadCounter.incrementAndGet();
        this.proxy = proxy;
        this.filter = proxy.vpnService.filterManager;
        start();
    }

    @Override
    public void run() {
        ByteBuffer readBuffer = null;
        while (proxy.running) {
            DatagramChannel channel = null;
            try {
                // The one-second timeout lets the loop recheck proxy.running even when no packets
                // arrive.
                readBuffer = proxy.queue.poll(1000, TimeUnit.MILLISECONDS);
                if (readBuffer != null) {
                    // Masked to read the 16-bit total length unsigned, so a stored short of -32768
                    // becomes 32768.
                    final int ipTotalLen = readBuffer.getShort(IpPacketUtils.IP_LENGTH.a) & 0xFFFF;
                    IpPacketUtils.IP_ID.b(readBuffer);
                    // Passes the whole backing array, so the lookup measures from the array's
                    // length, not from ipTotalLen.
                    String domainName = filter.findBlockedDomain(readBuffer.array());
                    if (domainName != null) {
                        proxy.vpnService.updateNotification();
                        proxy.vpnService.writeToTunnel(
                                UdpResponseBuilder.buildForgedResponse(readBuffer));
                    } else {
                        channel = DatagramChannel.open();
                        UdpResponseBuilder.ACTIVE_CHANNEL_COUNT.incrementAndGet();
                        DatagramSocket socket = channel.socket();
                        // A failed protect is handled through the catch below, which closes the
                        // not-yet-registered channel.
                        if (!proxy.vpnService.protect(socket)) {
                            throw new IOException("UDP Socket not protected");
                        }
                        channel.configureBlocking(false);
                        int dstPort = 0xFFFF & readBuffer.getShort(UdpResponseBuilder.UDP_DST_PORT.a);
                        byte[] dstAddress = new byte[4];
                        PacketField dstAddressField = IpPacketUtils.IP_DST_ADDRESS;
                        // Position is saved and restored so that reading the four destination
                        // address bytes leaves the buffer as it was.
                        int position = readBuffer.position();
                        ((Buffer) readBuffer).position(dstAddressField.a);
                        readBuffer.get(dstAddress);
                        ((Buffer) readBuffer).position(position);
                        channel.connect(new InetSocketAddress(InetAddress.getByAddress(dstAddress), dstPort));
                        while (!channel.isConnected()) {
                            Thread.sleep(10L);
                        }
                        // Payload after the 28 bytes of IP and UDP headers
                        ((Buffer) readBuffer).position(28);
                        ((Buffer) readBuffer).limit(ipTotalLen);
                        // For ipTotalLen 60 the payload is bytes 28 to 59, so payloadLength is 32.
                        int payloadLength = ipTotalLen - 28;
                        int written = 0;
                        // A non-blocking write may send nothing, so the call repeats until the
                        // written count reaches payloadLength.
                        do {
                            written += channel.write(readBuffer);
                        } while (written < payloadLength);
                        // The writes have consumed the buffer, so the position is rewound to copy
                        // the IP and UDP headers for the key attachment.
                        byte[] headers = new byte[28];
                        ((Buffer) readBuffer).position(0);
                        readBuffer.get(headers);
                        // register can block while the selector sits in select, so it is woken
                        // before registering and again afterwards so the next select includes the
                        // new key.
                        proxy.selector.wakeup();
                        channel.register(proxy.selector, SelectionKey.OP_READ, headers);
                        proxy.selector.wakeup();
                    }
                }
            } catch (Throwable t) {
                Log.e(threadName, " run: ", t);
                // A channel that failed before it was registered has no reader to close it.
                if (channel != null && !channel.isRegistered()) {
                    UdpResponseBuilder.closeChannel(channel);
                }
            } finally {
                // Runs for blocked, forwarded and failed packets alike, so the buffer must not be
                // used after this point.
                proxy.vpnService.recycleBuffer(readBuffer);
            }
        }
    }
}
