/*
 * Checks filter updates end to end under Robolectric against a stub HTTP API. Creating the VPN
 * service loads the filters. An UPDATE_FILTERS command then fetches again only the filter whose
 * stored version was changed. Blocking is seen through findBlockedDomain on DNS query packets and
 * polled, since loading runs in the background. The stub server and the service are shut down in
 * finally.
 */
package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.dalrano.vpn.VpnServiceImpl;
import com.dalrano.vpn.VpnServiceImplTest;
import com.ixrolix.awax.StubApi;
import com.ixrolix.awax.model.FilterModel;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DnsFilterTest {

    private static String blocked(DnsFilter filter, String name) {
        // The result is the matched blocked domain, or null when the name passes.
        return filter.findBlockedDomain(VpnServiceImplTest.query(name, 53));
    }

    private static void waitFor(DnsFilter filter, String name, boolean block) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about ten seconds, and returns quietly on timeout; the
        // asserts after it do the failing.
        for (int i = 0; i < 400 && (blocked(filter, name) != null) != block; i++) {
            Thread.sleep(25);
        }
    }

    @Test
    public void updateDownloadsNewAndChangedFiltersOnly() throws Exception {
        HttpServer server = StubApi.start();
        ServiceController<VpnServiceImpl> controller = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Creating the service stores the shipped default filter, loads it and asks for updates.
            controller = Robolectric.buildService(VpnServiceImpl.class).create();
            DnsFilter filter = controller.get().filterManager;
            waitFor(filter, "tracker.example.net", true);
            assertNotNull(blocked(filter, "ads.example.com"));
            assertNotNull(blocked(filter, "moatads.com"));
            List<FilterModel> stored = Hawk.get("user_filter");
            assertEquals(3, stored.size());
            // Index 1 is the ads filter, expected at files/filter_1.txt, and index 2 the trackers
            // filter.
            File ads = new File(stored.get(1).pathToFile), trackers = new File(stored.get(2).pathToFile);
            assertEquals(new File(app.getFilesDir(), "filter_1.txt"), ads);

            // The stored version of filter 1 now differs from the server's: only that file is fetched again.
            stored.get(1).version = 1;
            Hawk.put("user_filter", stored);
            // Both files are overwritten with a line matching neither name, so a file not fetched
            // again stops blocking after the reload.
            Files.write(ads.toPath(), "x\n".getBytes());
            Files.write(trackers.toPath(), "x\n".getBytes());
            controller.withIntent(new Intent("UPDATE_FILTERS")).startCommand(0, 1);
            // The tracker going unblocked shows the reload has read the overwritten trackers file.
            waitFor(filter, "tracker.example.net", false);
            // The reload clears the sets before it fills them again.
            waitFor(filter, "ads.example.com", true);
            assertNotNull(blocked(filter, "ads.example.com"));
            assertNull(blocked(filter, "tracker.example.net"));
            // The trackers file still holds its placeholder, so it was not downloaded again.
            assertEquals("x\n", new String(Files.readAllBytes(trackers.toPath())));
        } finally {
            if (controller != null) {
                // The VPN is stopped even when an assertion failed, so no service outlives the
                // test.
                controller.get().stopVpn();
            }
            server.stop(0);
        }
    }
}
