/*
 * Turns promo code responses into PromoResult values on result. A body with validation set also
 * stores its key in Hawk under user_license_end; otherwise the body's message or the server's
 * error text is posted. postValue is used, so the handler may run off the main thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.AwaxApp;
import com.ixrolix.awax.model.KeyResponse;
import com.ixrolix.awax.model.PromocodeRequestModel;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.ui.KeyResponseTypeToken;
import vpn.pool.PromoResult;
import api.ApiClient;

public final class PromocodeViewModel extends AndroidViewModel {

    public final MutableLiveData result = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final Gson gson = new Gson();
    public final AwaxApp app;
    public String promoCode;

    public PromocodeViewModel(Application application) {
        super(application);
        // The application must be an AwaxApp, or this cast throws ClassCastException.
        app = ((AwaxApp) application);
    }

    /**
     * Delegates unchanged to handleResponse.
     */
    public static void handlePromocodeResponse(PromocodeViewModel viewModel, Response response) {
        handleResponse(viewModel, response);
    }

    public static void handleResponse(PromocodeViewModel viewModel, Response response) {
        Object body = response.body();
        MutableLiveData result = viewModel.result;
        if (body != null) {
            if (((PromocodeRequestModel) response.body()).validation) {
                Hawk.put("user_license_end", ((PromocodeRequestModel) response.body()).key);
                result.postValue(new PromoResult((PromocodeRequestModel) response.body(), ""));
            } else if (((PromocodeRequestModel) response.body()).message != null) {
                result.postValue(new PromoResult((PromocodeRequestModel) response.body(),
                        ((PromocodeRequestModel) response.body()).message));
            }
        } else {
            // Starts from the status text; for example, a 404 with no error body posts "404
            // errBody is empty".
            String message = response.code() + " errBody is empty";
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                // Prefer the server's error message; fall back to the raw body or the status text
                try {
                    message = errorBody.string();
                    errorBody.close();
                    Type type = new KeyResponseTypeToken(viewModel).getType();
                    // If reading fails the status text stays; if parsing fails the raw error body
                    // stays; a parsed body without a message gives null.
                    message = ((KeyResponse) ApiClient.gson.fromJson(message, type)).message;
                } catch (Exception ignored) {}
            }
            result.postValue(new PromoResult(null, message));
        }
    }

}
