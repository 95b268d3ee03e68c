/*
 * Turns a Retrofit reply carrying a ValidationResponse into either a success or a failure for
 * subclasses.
 */
package billing;

import android.util.Log;

import api.ApiClient;

import com.ixrolix.awax.model.ValidationResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A valid answer (validation true) goes to onSuccess; any other answer goes to onFailure with the
 * server's message, or the status code when there is none.
 */
public abstract class BaseCallback implements Callback {

    public abstract void onSuccess(ValidationResponse body);

    @Override
    public void onResponse(Call call, Response response) {
        ValidationResponse body = (ValidationResponse) response.body();
        if (body != null && body.validation) {
            onSuccess(body);
            return;
        }
        // A 200 reply with validation false keeps its own message, since errorBody() is null there
        // and the exception is swallowed; a reply with no body and no parsable error body reads
        // like "Response code 403".
        String message = body != null ? body.message : "Response code " + response.code();
        try {
            message = ApiClient.gson.fromJson(response.errorBody().charStream(), ValidationResponse.class).message;
        } catch (Exception ignored) {
        }
        // Unless a subclass overrides it, onFailure only logs the error.
        onFailure(call, new IOException(message));
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        Log.e("BaseCallback", "onFailure: ", error);
    }
}
