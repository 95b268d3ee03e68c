/*
 * Waits on a selector for remote UDP channels that have data and hands each readable channel, with
 * the request bytes attached to its key, to a queue drained by four reader threads that the
 * constructor starts. The selector is polled without blocking, and the loop rests a second when
 * nothing is ready. The running flag stops this loop and, once the readers check it, ends them
 * too. active is the same AtomicBoolean object, so clearing either one stops both.
 */
package app.dns;

import android.util.Log;

import com.dalrano.vpn.VpnServiceImpl;

import java.io.IOException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.AbstractSelector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UdpReceiverThread extends Thread
{
    /**
     * Each reader thread's constructor increments this to number its thread name; it is never
     * reset.
     */
    public static int threadCount = 0;

    public final Selector selector;
    public final VpnServiceImpl vpnService;
    public final AtomicBoolean running = new AtomicBoolean(true);
    public final AtomicBoolean active = running;
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    public UdpReceiverThread(AbstractSelector selector, VpnServiceImpl vpnService)
    {
        super("A_ReceiverThread");
        this.selector = (Selector) selector;
        this.vpnService = vpnService;

        for (int i = 0; i < 4; ++i)
        {
            new UdpResponseReaderThread(this).start();
        }
        start();
    }

    public final void pollSelectedKeys() throws IOException, InterruptedException
    {
        Selector selector = this.selector;

        if (selector.selectNow() == 0)
        {
            // selectNow returns at once, so this sleep keeps an idle loop from spinning; a channel
            // that turns readable meanwhile can wait up to a second.
            Thread.sleep(1000L);
        }
        else
        {
            for (SelectionKey key : selector.selectedKeys())
            {
                DatagramChannel channel = (DatagramChannel) key.channel();

                if (!key.isValid() || !key.isReadable())
                {
                    key.cancel();
                    UdpResponseBuilder.closeChannel(channel);

                    Log.e("UdpResponsesHandler", "readDataFromRemote: readable=false channelClosed #" + channel.hashCode() + " total=" + UdpResponseBuilder.ACTIVE_CHANNEL_COUNT.get());
                }
                else
                {
                    // Readers cast the second element to byte[], so every key registered with this
                    // selector must carry a byte array attachment.
                    this.queue.add(new Object[] { key.channel(), key.attachment() });
                }
            }
            // Handled keys leave the selected set, so the next select reports only new readiness.
            selector.selectedKeys().clear();
        }
    }

    @Override
    public final void run()
    {
        AtomicBoolean running = this.running;

        while (running.get())
        {
            try
            {
                pollSelectedKeys();
            }
            catch (Exception exc)
            {
                // A failed poll is logged and the loop goes on, so one error does not stop
                // reception.
                Log.e("UdpResponsesHandler", "readDataFromRemote FAILED: ", (Throwable) exc);
            }
        }
    }
}
