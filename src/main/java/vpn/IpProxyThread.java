/*
 * Thread that reads packets from the VPN service in a loop and dispatches each by its IP protocol
 * byte. UDP packets are queued for the UDP proxy and its selector woken, TCP packets are parsed
 * and handed to the TCP proxy's handler on this thread, and anything else is logged and its buffer
 * recycled. stopProxy clears the running flags of this thread and both proxies.
 */
package vpn;

import android.util.Log;

import com.dalrano.vpn.VpnServiceImpl;

import tcp.TcpProxyClient;

import app.dns.UdpProxyClient;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class IpProxyThread extends Thread {

    // region: Fields

    public volatile boolean running = true;

    public final VpnServiceImpl vpnService;

    public final UdpProxyClient udpProxy;

    public final TcpProxyClient tcpProxy;

    // endregion

    // region: Constructors

    public IpProxyThread(VpnServiceImpl vpnService) throws IOException {

        super("A_IpProxyClient");
        this.vpnService = vpnService;
        udpProxy = new UdpProxyClient(vpnService);
        tcpProxy = new TcpProxyClient(vpnService);
    }

    // endregion

    // region: Methods

    public synchronized void stopProxy() {
        // running is checked only at the top of the loop, so the thread exits after its current
        // iteration, including a pending readPacket.
        running = false;

        if (tcpProxy != null) {
            tcpProxy.downstream.running = false;
            tcpProxy.upstream.running = false;
        }

        if (udpProxy != null) {
            udpProxy.running = false;
            udpProxy.responder.active.set(false);
        }

    }

    @Override
    public void run() {
        // Declared outside the loop so the catch block can recycle the packet read last.
        ByteBuffer packet = null;

        while (running) {
            try {
                packet = vpnService.readPacket();
                System.nanoTime();
                IpPacketUtils.IP_ID.b(packet);
                byte protocol = (byte) (packet.get(IpPacketUtils.IP_PROTOCOL.a) & 255);

                if (IpPacketUtils.UDP_PROTOCOL[0] == protocol) {
                    udpProxy.queue.put(packet);
                    // wakeup makes a select blocked in the UDP client return, so the queued packet
                    // is seen.
                    udpProxy.selector.wakeup();
                    continue;
                }
                if (IpPacketUtils.TCP_PROTOCOL[0] != protocol) {
                    int packetLength = packet.getShort(IpPacketUtils.IP_LENGTH.a) & '\uffff';
                    throw new Exception("Unknown packet type: " + ByteUtils.toHexString(packetLength, packet));
                }

                TcpProxyClient tcpProxy = this.tcpProxy;
                try {
                    // Failures here are only logged, so one bad TCP packet skips the outer
                    // handlers and the one-second back-off.
                    tcpProxy.handler.handle(TcpProxyClient.parsePacket(packet));
                } catch (Exception e) {
                    Log.e("TcpProxyClient", "processTcpRequest: Failed to send RST packet to local", e);
                }
                continue;
            } catch (IOException e) {
                // reading failed: wait below while the service is paused
            } catch (Throwable e) {
                // Any other failure, including the unknown-protocol exception above, is logged,
                // the last packet recycled and the loop held for one second.
                Log.e("IpProxyClient", "run: ", e);
                vpnService.recycleBuffer(packet);
                try {
                    sleep(1000L);
                } catch (Throwable ignored) {
                }
                continue;
            }

            // Reached only after an IOException: sleeps in one-second steps while the service is
            // paused, and retries at once if it is not.
            while (VpnServiceImpl.paused.get()) {
                try {
                    sleep(1000L);
                } catch (InterruptedException ignored) {
                }
            }
        }

    }

    // endregion
}
