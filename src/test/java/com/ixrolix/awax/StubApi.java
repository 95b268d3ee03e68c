/*
 * Shared test helper that moves the app's networking to a local port. start launches StubServer on
 * a free port and passes that port to pointAt. pointAt rebuilds ApiClient.instance from the app's
 * REST params and pins mainComponent to the resulting ApiService. waitFor lets answers from
 * background threads land by sleeping and draining the main looper.
 */
package com.ixrolix.awax;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import api.ApiClient;
import api.ApiService;
import app.network.ServiceProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Test helper: the stand-in API server on a free 127.0.0.1 port, and the app's clients pointed at a port. */
public final class StubApi {

    public static HttpServer start() throws IOException {
        // Port 0 lets the OS choose a free port; the real one is read back from the bound address.
        HttpServer server = StubServer.start(0);
        pointAt(server.getAddress().getPort());
        return server;
    }

    public static void pointAt(int port) {
        // Lifecycle 2.3.1 keeps the first Application in a static factory; a later test's view
        // models would get an earlier test's application (one per process on a device).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        AwaxApp app = (AwaxApp) RuntimeEnvironment.getApplication();
        // The base URL is written into the app's params before the new ApiClient below is built
        // from the app.
        app.getRestClientParams().put("BASE_URL", "http://127.0.0.1:" + port + "/");
        ApiClient.instance = new ApiClient(app);
        // The service is captured in a local, so the provider keeps returning this one even after
        // ApiClient is rebuilt later; MainScreenActivityTest depends on that when it moves only
        // the client.
        ApiService service = ApiClient.service;
        app.mainComponent = new ServiceProvider() {
            @Override
            public ApiService createService() {
                return service;
            }
        };
    }

    /** Runs the main looper until done holds (at most 5 s), so answers from other threads arrive. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // No error is raised when the rounds run out; the caller's next assertion is what fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Sleeping before each idle gives worker threads time to post their results to the
            // main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
