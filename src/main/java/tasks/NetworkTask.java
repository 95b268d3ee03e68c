/*
 * Probes one network by opening an HTTP connection bound to it and reading a response code. The
 * result is true for any parsed response.
 */
package tasks;

import android.net.Network;

import com.ixrolix.awax.AwaxApp;
import com.ixrolix.awax.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Kind 1: whether the network reaches the outside again, checked through that network with a
 * request to the app's server (its address is the base_url setting).
 */
public final class NetworkTask implements Callable<Boolean> {
    public final Network network;

    public NetworkTask(Network network, int kind) {
        this.network = network;
    }

    @Override
    public Boolean call() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) network.openConnection(new URL(AwaxApp.appContext.getString(R.string.base_url)));
        // The five-second limit covers connecting only; reading uses the connection's default read
        // timeout.
        connection.setConnectTimeout(5000);
        try {
            // getResponseCode returns -1 for a reply that isn't valid HTTP, so only a parsed
            // status counts; a failure to connect throws instead of returning false.
            return connection.getResponseCode() > 0;
        } finally {
            // The connection is released whether the read succeeded or threw.
            connection.disconnect();
        }
    }
}
