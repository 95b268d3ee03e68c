package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.junit.Test;

import server.StubServer;

public class DohDnsResolverTest {

    @Test
    public void resolvesThroughStubAndFailsForUnknownNames() throws Exception {
        HttpServer server = StubServer.start(0);
        // The port is read back from the running server rather than fixed.
        System.setProperty("doh.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/resolve");
        try {
            List addresses = new DohDnsResolver().lookup("api.stub.local");
            assertEquals(List.of(InetAddress.getByName("127.0.0.1")), addresses);
            assertThrows(UnknownHostException.class, () -> new DohDnsResolver().lookup("unknown.stub.local"));
        } finally {
            // Cleared in finally so later tests never inherit the stub URL.
            System.clearProperty("doh.url");
            server.stop(0);
        }
    }
}
