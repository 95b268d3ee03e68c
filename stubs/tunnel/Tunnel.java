/*
 * Stand-in for the VPN tunnel device under Robolectric: Robolectric shadows, registered in
 * src/test/resources/robolectric.properties. VpnService.Builder.establish() hands the service one
 * end of a connected pair of loopback UDP sockets, which keep packet bounds as a TUN device does;
 * a run writes IP packets into Tunnel.peer and reads the answers from it.
 */
package tunnel;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.system.StructPollfd;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowVpnService;

public final class Tunnel {
    /** The run's end of the newest tunnel. */
    public static volatile DatagramChannel peer;
    static volatile FileDescriptor fd;
    static volatile FileInputStream probe;

    @Implements(VpnService.Builder.class)
    public static class Builder {
        @RealObject
        VpnService.Builder real;

        // The String forms parse with an Android-only InetAddress method; the InetAddress forms run.
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefix) throws IOException {
            return real.addAddress(InetAddress.getByName(address), prefix);
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefix) throws IOException {
            return real.addRoute(InetAddress.getByName(address), prefix);
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) throws IOException {
            return real.addDnsServer(InetAddress.getByName(address));
        }

        // The real check asks the package service through a binder that Robolectric leaves out.
        @Implementation
        protected void verifyApp(String packageName) throws PackageManager.NameNotFoundException {
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws Exception {
            // As on a device: no interface while the app lacks the user's VPN consent.
            if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) {
                return null;
            }
            DatagramChannel app = DatagramChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
            DatagramChannel run = DatagramChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
            app.connect(run.getLocalAddress());
            run.connect(app.getLocalAddress());
            // The JDK shows a channel's descriptor only through its field.
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            sun.misc.Unsafe u = (sun.misc.Unsafe) unsafe.get(null);
            FileDescriptor d = (FileDescriptor) u.getObject(app, u.objectFieldOffset(app.getClass().getDeclaredField("fd")));
            probe = new FileInputStream(d);
            fd = d;
            peer = run;
            return new ParcelFileDescriptor(d) {
                // The real close reaches for descriptor internals that the JDK keeps closed.
                @Override
                public void close() throws IOException {
                    probe.close();
                }

                // Its close guard would report the skipped real close when collected.
                @Override
                protected void finalize() {
                }
            };
        }
    }

    @Implements(VpnService.class)
    public static class Service extends ShadowVpnService {
        // On this host no route leads into the tunnel, so every socket already bypasses it.
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }
    }

    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    public static class Poll extends ShadowLinux {
        // poll(2) on the tunnel: waits up to timeoutMs for a datagram; a closed descriptor never
        // becomes ready.
        @Implementation
        protected int poll(StructPollfd[] fds, int timeoutMs) throws Exception {
            // A negative timeout, which poll(2) takes as waiting forever, here gives one pass and
            // returns 0, as a zero timeout does.
            long end = System.currentTimeMillis() + timeoutMs;
            do {
                int ready = 0;
                for (StructPollfd p : fds) {
                    // Only the tunnel descriptor is ever reported, and always as readable whatever
                    // its events asked for: other descriptors and POLLOUT requests never become
                    // ready, unlike poll(2), and entries that are not ready keep their old
                    // revents.
                    if (p != null && p.fd == fd && p.fd.valid() && probe.available() > 0) {
                        p.revents = (short) OsConstants.POLLIN;
                        ready++;
                    }
                }
                if (ready > 0) {
                    return ready;
                }
                Thread.sleep(5);
            } while (System.currentTimeMillis() < end);
            return 0;
        }
    }
}
