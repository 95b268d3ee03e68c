package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.viewmodel.PromocodeCallback;
import app.viewmodel.PromocodeViewModel;

import com.ixrolix.awax.AwaxApp;
import com.ixrolix.awax.model.PromocodeRequestModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import vpn.pool.PromoResult;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void refusedPromocodeComesBackNotValidWithMessage() throws Exception {
        HttpServer server = StubServer.start(0);
        try {
            AwaxApp app = (AwaxApp) RuntimeEnvironment.getApplication();
            app.getRestClientParams().put("BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ApiClient.instance = new ApiClient(app);
            PromocodeViewModel viewModel = new PromocodeViewModel(app);
            ApiClient.instance.service.checkPromocode("ABCD1234EFGH", "", app.getDeviceName()).enqueue(new PromocodeCallback(viewModel, "ABCD1234EFGH", 0));
            for (int i = 0; i < 200 && viewModel.result.getValue() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            PromoResult result = (PromoResult) viewModel.result.getValue();
            assertFalse(((PromocodeRequestModel) result.request).validation);
            assertEquals("This promo code is not valid", result.message);
        } finally {
            server.stop(0);
        }
    }
}
