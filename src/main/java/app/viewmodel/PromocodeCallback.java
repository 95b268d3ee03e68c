/*
 * Retrofit callback shared by two view models, chosen by variant: variant 0 handles a promo code
 * activation for PromocodeViewModel, and any other variant handles device registration for
 * SplashViewModel. On failure, variant 0 issues activatePromocode and the others issue
 * registerDevice again, each with a MultiplexCallback as the handler. On response, variant 0 hands
 * off to PromocodeViewModel.handleResponse, while the others continue startup only on HTTP 200.
 */
package app.viewmodel;

import app.core.MultiplexCallback;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.AwaxApp;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Variant 0 serves PromocodeViewModel. Any other variant serves SplashViewModel, and code is
 * passed as the first registerDevice argument.
 */
public final class PromocodeCallback implements Callback {
    public final int variant;
    public final AndroidViewModel owner;
    /**
     * The promo code for variant 0; the device id for the other variants.
     */
    public final String code;

    public PromocodeCallback(AndroidViewModel owner, String code, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (variant) {
            case 0:
                {
                    Log.e("PromocodeViewModel", "postCode onFailure: ", error);
                    PromocodeViewModel viewModel = (PromocodeViewModel) owner;
                    String code = this.code;
                    AwaxApp app = viewModel.app;
                    // The stored user uid defaults to an empty string when none has been saved.
                    Call promocodeCall = app.mainComponent.apiService().activatePromocode(code, Hawk.get("user_uid", ""), viewModel.app.getDeviceName());
                    promocodeCall.enqueue(new MultiplexCallback(this, 2));
                    return;
                }
            default:
                {
                    SplashViewModel splashViewModel = (SplashViewModel) owner;
                    splashViewModel.app.mainComponent.apiService()
                            .registerDevice(code, splashViewModel.app.getDeviceName(), splashViewModel.app.pushToken, String.valueOf(Build.VERSION.SDK_INT))
                            .enqueue(new MultiplexCallback(this, 5));
                    return;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (variant) {
            case 0:
                PromocodeViewModel.handleResponse((PromocodeViewModel) owner, response);
                return;
            default:
                // Any non-200 status, for example 500, goes through onFailure as an IOException,
                // which sends the registration again.
                if (response.code() == 200) {
                    ((SplashViewModel) owner).onDeviceRegistered();
                } else {
                    onFailure(call, new IOException("Response code" + response.code()));
                }
                return;
        }
    }
}
