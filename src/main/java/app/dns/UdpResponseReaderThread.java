/*
 * Each of these threads takes channel-and-header pairs from the receiver's queue, reads every
 * datagram waiting on that channel and writes each one to the tunnel as an IPv4 UDP packet. The
 * stored request headers are turned into reply headers once per channel, and each read updates
 * only the length and checksum fields. After draining, the channel is closed whether or not the
 * reads succeeded.
 */
package app.dns;

import android.util.Log;

import com.dalrano.vpn.VpnServiceImpl;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import vpn.IpPacketUtils;

public final class UdpResponseReaderThread extends Thread
{
    public final UdpReceiverThread receiver;

    public UdpResponseReaderThread(UdpReceiverThread receiver)
    {
        super();
        this.receiver = receiver;
        setName("A_UDP_" + UdpReceiverThread.threadCount++);
    }

    @Override
    public final void run()
    {
        // One buffer per thread is reused for every channel. Bytes 0 to 27 hold the headers and
        // datagrams are read at 28, so at most 9152 payload bytes fit; the read discards the rest
        // of a larger datagram.
        ByteBuffer channelBuffer = java.nio.ByteBuffer.allocate(9180);
        for (;;)
        {
            UdpReceiverThread receiver = this.receiver;
            if (receiver.running.get())
            {
                int bytesRead = 0;
                DatagramChannel datagramChannel = null;
                try
                {
                    boolean serviceRunning = VpnServiceImpl.running;

                    // The 100 ms timeout lets the thread recheck the running flag while the queue
                    // stays empty.
                    Object[] data = (Object[]) receiver.queue.poll(100L, TimeUnit.MILLISECONDS);
                    if (data != null)
                    {
                        datagramChannel = (DatagramChannel) data[0];
                        byte[] dataBuffer = (byte[]) data[1];

                        ((Buffer) channelBuffer).position(0);
                        channelBuffer.put(dataBuffer);

                        // turn the stored request headers into reply headers
                        IpPacketUtils.swapAddressesAndPorts((ByteBuffer) channelBuffer);
                        IpPacketUtils.IP_ID.d(0, (ByteBuffer) channelBuffer);
                        UdpResponseBuilder.UDP_CHECKSUM.d(0, (ByteBuffer) channelBuffer);

                        AtomicBoolean receiverIsRunning = receiver.running;
                        while (receiverIsRunning.get())
                        {
                            ((Buffer) channelBuffer).position(28);
                            bytesRead = datagramChannel.read(channelBuffer);

                            // Channels registered with a selector are non-blocking, so a read of 0
                            // means no datagram is waiting, and that ends the inner loop.
                            if (bytesRead <= 0)
                                break;

                            // For a 100-byte datagram the IP length becomes 128 and the UDP length
                            // 108, and the IP checksum is recomputed for the new length.
                            IpPacketUtils.IP_LENGTH.d(bytesRead + 28, channelBuffer);
                            IpPacketUtils.IP_CHECKSUM.f(channelBuffer, IpPacketUtils.ipHeaderChecksum(channelBuffer));
                            UdpResponseBuilder.UDP_LENGTH.d(bytesRead + 8, channelBuffer);
                            UdpResponseBuilder.UDP_CHECKSUM.d(0, channelBuffer);

                            int totalLength = bytesRead + 28;
                            byte[] bytesCopy = channelBuffer.array();

                            VpnServiceImpl vpnServiceImpl2 = receiver.vpnService;
                            // Reuses a buffer from the service pool when one is there, or else
                            // allocates one of the same 9180-byte size; the packet is copied out,
                            // so the thread's own buffer can take the next read at once.
                            ByteBuffer buffer = (ByteBuffer) vpnServiceImpl2.bufferPool.poll();
                            if (buffer == null) {
                                buffer = java.nio.ByteBuffer.allocate(9180);
                            }
                            else {
                                ((Buffer) buffer).clear();
                            }
                            buffer.put(bytesCopy, 0, totalLength);
                            vpnServiceImpl2.writeToTunnel(buffer);
                        }
                    }
                    else
                    {
                        // No channel was taken, so there is nothing to close.
                        continue;
                    }
                }
                catch (IOException iOException)
                {
                    // a failed read only drops this channel
                }
                catch (Throwable throwable)
                {
                    try
                    {
                        Log.e("UdpResponsesHandler", "run: ", throwable);
                    }
                    catch (Throwable logFailure)
                    {
                        // If even logging fails, the channel is still closed before the error is
                        // rethrown.
                        UdpResponseBuilder.closeChannel(datagramChannel);
                        throw logFailure;
                    }
                }

                UdpResponseBuilder.closeChannel(datagramChannel);
                // An end-of-stream read also ends this reader thread.
                if (bytesRead == -1)
                    break;
            }
            else
            {
                break;
            }
        }
    }
}
