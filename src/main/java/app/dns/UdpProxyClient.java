/*
 * Manages the UDP forwarding threads: the constructor opens one selector, creates a
 * UdpReceiverThread on it and two sender threads, then starts itself. Senders poll queue for
 * packets, and this thread watches the queue's size to add more senders under a backlog. Clearing
 * running ends this loop and makes every sender exit after its current poll.
 */
package app.dns;

import com.dalrano.vpn.VpnServiceImpl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.spi.AbstractSelector;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class UdpProxyClient extends Thread {

    /**
     * Shared by all instances so that sender names keep counting up across proxies.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);

    public final AbstractSelector selector;
    public final VpnServiceImpl vpnService;

    public final ArrayList<UdpSenderThread> senders = new ArrayList<>();
    public volatile boolean running = true;

    public final LinkedBlockingQueue<ByteBuffer> queue = new LinkedBlockingQueue<>();
    public final UdpReceiverThread responder;

    public UdpProxyClient(VpnServiceImpl vpnService) throws IOException {
        super("UdpProxyClient");
        this.vpnService = vpnService;
        selector = SelectorProvider.provider().openSelector();

        responder = new UdpReceiverThread(selector, vpnService);
        for (int i = 0; i < 2; i++) {
            senders.add(new UdpSenderThread(this));
        }
        // Started last, so run sees the selector, responder and first senders already set.
        start();
    }

    @Override
    public void run() {

        // A sender is added only when the queue is non-empty on two checks in a row
        int senderId = 0;

        while (running) {
            //noinspection BusyWait
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignore) {
            }


            // With 100 ms sleeps, a backlog adds at most one sender every 200 ms; the loop only
            // adds senders and never removes them.
            if (queue.size() > 0) {
                if (senderId > 0) {
                    senders.add(new UdpSenderThread(this));
                    senderId = 0;
                } else {
                    senderId = 1;
                }

            } else {
                senderId = 0;
            }
        }
    }

}
