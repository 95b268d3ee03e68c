/*
 * Drives the VPN service under Robolectric with its START, PAUSE, RESUME and STOP commands and
 * with real packets. query builds IPv4/UDP DNS queries, and exchange writes one into Tunnel.peer
 * and returns the service's reply. setUp resets the static flags, grants VPN consent, stores a
 * one-line filter blocking ads.example and starts the service; tearDown stops the VPN. The tests
 * cover blocked answers and their counter, EDNS handling, forwarding through a local responder,
 * the TCP reset, and the notification action in each state.
 */
package com.dalrano.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrolix.awax.model.FilterModel;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

import tunnel.Tunnel;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceImplTest {
    private ServiceController<VpnServiceImpl> controller;

    /** An IPv4/UDP DNS query for name from 10.155.155.1:40000 to 127.0.0.1:port. */
    public static byte[] query(String name, int port) {
        ByteBuffer b = ByteBuffer.allocate(512).put(new byte[]{0x45, 0, 0, 0, 0, 1, 0x40, 0, 64, 17, 0, 0, 10, (byte) 155, (byte) 155, 1, 127, 0, 0, 1});
        // putInt(0) zeroes UDP length and checksum; the DNS header that follows has id 0x1234,
        // recursion desired and one question.
        b.putShort((short) 40000).putShort((short) port).putInt(0).put(new byte[]{0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        // Each label is a length byte then its bytes, so ads.example becomes 3 ads 7 example.
        for (String label : name.split("\\.")) {
            b.put((byte) label.length()).put(label.getBytes());
        }
        // The first zero ends the name, then come QTYPE 1 and QCLASS 1.
        int length = b.put(new byte[]{0, 0, 1, 0, 1}).position();
        // Total length goes at offset 2 and UDP length at 24; for ads.example that is 20 + 8 + 12
        // + 12 + 5 = 57 bytes, with UDP length 37.
        return Arrays.copyOf(b.putShort(2, (short) length).putShort(24, (short) (length - 20)).array(), length);
    }

    static byte[] exchange(byte[] packet) throws Exception {
        // Returns the first datagram that comes back, throwing a timeout after 15 seconds of
        // silence.
        Tunnel.peer.write(ByteBuffer.wrap(packet));
        DatagramPacket answer = new DatagramPacket(new byte[9180], 9180);
        Tunnel.peer.socket().setSoTimeout(15000);
        Tunnel.peer.socket().receive(answer);
        return Arrays.copyOf(answer.getData(), answer.getLength());
    }

    @Before
    public void setUp() throws Exception {
        // running and paused are static and outlive each service instance, so they are reset
        // before a new one is built.
        VpnServiceImpl.running = false;
        VpnServiceImpl.paused.set(false);
        // A null prepare result means consent is already given, so the service can build its
        // interface.
        ShadowVpnService.setPrepareResult(null);
        File filter = new File(RuntimeEnvironment.getApplication().getFilesDir(), "blocked.txt");
        Files.write(filter.toPath(), "ads.example\n".getBytes());
        // The stored filter list becomes a single filter whose file blocks ads.example.
        Hawk.put("user_filter", new ArrayList<>(Collections.singletonList(new FilterModel("t", filter.getPath()))));
        controller = Robolectric.buildService(VpnServiceImpl.class, new Intent("START")).create().startCommand(0, 1);
        // Filter loading is asynchronous: this polls up to 200 times at 25 ms, about five seconds,
        // until the name is blocked.
        for (int i = 0; i < 200 && controller.get().filterManager.findBlockedDomain(query("ads.example", 53)) == null; i++) {
            Thread.sleep(25);
        }
    }

    @After
    public void tearDown() {
        controller.get().stopVpn();
    }

    private String notificationAction() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The action is read from the notification the service posted under id 98982.
        Notification notification = shadowOf(manager).getNotification(98982);
        return notification.actions[0].title.toString();
    }

    @Test
    public void blocksListedNameAndForwardsOthers() throws Exception {
        VpnServiceImpl service = controller.get();
        try (DatagramSocket responder = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The responder's port is the queries' destination port, so forwarded queries reach
            // this socket.
            int port = responder.getLocalPort();
            long requests = service.blockedRequests.get();
            for (int i = 0; i < 3; i++) {
                byte[] blocked = exchange(query("ads.example", port));
                // Offset 30 is the DNS flags word, right after 28 bytes of IP and UDP headers;
                // every blocked query must get the same flags.
                assertEquals((short) 0x8583, ByteBuffer.wrap(blocked).getShort(30));
            }
            // Each of the three blocked queries adds exactly one to the counter.
            assertEquals(requests + 3, service.blockedRequests.get());

            // A query with an EDNS option: the authority record comes right after the question,
            // and the option stays last.
            byte[] plain = query("ads.example", port);
            // An OPT record (type 41): root name, class 4096, zero TTL and no data.
            byte[] opt = {0, 0, 41, 16, 0, 0, 0, 0, 0, 0, 0};
            ByteBuffer edns = ByteBuffer.allocate(plain.length + opt.length).put(plain).put(opt);
            // Total and UDP lengths are patched for the longer packet, and the additional count at
            // 28 + 10 = 38 is set to 1.
            edns.putShort(2, (short) edns.capacity()).putShort(24, (short) (edns.capacity() - 20)).putShort(38, (short) 1);
            byte[] forged = exchange(edns.array());
            // The question name runs from 40, after the 12-byte DNS header, to before the final 4
            // type and class bytes.
            byte[] name = Arrays.copyOfRange(plain, 40, plain.length - 4);
            assertArrayEquals(name, Arrays.copyOfRange(forged, plain.length, plain.length + name.length));
            assertArrayEquals(opt, Arrays.copyOfRange(forged, forged.length - opt.length, forged.length));

            byte[] sent = query("ok.example", port);
            // A name not on the list is forwarded: the responder must receive the DNS payload from
            // offset 28 unchanged.
            Tunnel.peer.write(ByteBuffer.wrap(sent));
            DatagramPacket question = new DatagramPacket(new byte[512], 512);
            responder.setSoTimeout(15000);
            responder.receive(question);
            byte[] reply = Arrays.copyOf(question.getData(), question.getLength());
            assertArrayEquals(Arrays.copyOfRange(sent, 28, sent.length), reply);
            // Setting the flags byte's high bit turns the echoed query into a response.
            reply[2] |= (byte) 0x80;
            responder.send(new DatagramPacket(reply, reply.length, question.getSocketAddress()));
            DatagramPacket answer = new DatagramPacket(new byte[9180], 9180);
            Tunnel.peer.socket().setSoTimeout(15000);
            Tunnel.peer.socket().receive(answer);
            ByteBuffer back = ByteBuffer.wrap(answer.getData(), 0, answer.getLength());
            // The answer returns to the query's source port 40000, read unsigned, carrying the
            // responder's payload intact.
            assertEquals(40000, back.getShort(22) & 0xFFFF);
            assertArrayEquals(reply, Arrays.copyOfRange(answer.getData(), 28, answer.getLength()));

            // A TCP SYN to the DNS address is answered with RST+ACK acknowledging it.
            ByteBuffer syn = ByteBuffer.wrap(Arrays.copyOf(sent, 40)).putShort(2, (short) 40).put(9, (byte) 6).putInt(24, 1000).put(32, (byte) 0x50).put(33, (byte) 2);
            ByteBuffer reset = ByteBuffer.wrap(exchange(syn.array()));
            // Flags 20 are RST and ACK, and the acknowledgment is 1000 plus 1 for the SYN.
            assertEquals(20, reset.get(33));
            assertEquals(1001, reset.getInt(28));
        }
    }

    @Test
    public void pauseResumeAndStop() throws Exception {
        VpnServiceImpl service = controller.get();
        assertTrue(VpnServiceImpl.running);
        assertEquals("Pause", notificationAction());

        // PAUSE drops the interface and switches the notification action to Resume.
        controller.withIntent(new Intent("PAUSE")).startCommand(0, 2);
        assertNull(service.vpnInterface);
        assertEquals("Resume", notificationAction());

        controller.withIntent(new Intent("RESUME")).startCommand(0, 3);
        assertEquals("Pause", notificationAction());
        // After RESUME the tunnel answers again, with the same blocked flags word.
        assertEquals((short) 0x8583, ByteBuffer.wrap(exchange(query("ads.example", 53))).getShort(30));

        controller.withIntent(new Intent("STOP")).startCommand(0, 4);
        assertFalse(VpnServiceImpl.running);
        assertNull(service.vpnInterface);
        // STOP ends the service by itself; its tunnel server object remains but is no longer
        // running.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNotNull(service.tunnelServer);
        assertFalse(service.tunnelServer.running);

        // Without the user's consent there is no interface, and the service does not run.
        ShadowVpnService.setPrepareResult(new Intent());
        ServiceController<VpnServiceImpl> refused = Robolectric.buildService(VpnServiceImpl.class, new Intent("START")).create().startCommand(0, 1);
        assertFalse(VpnServiceImpl.running);
        assertNull(refused.get().vpnInterface);
    }
}
