package app.viewmodel;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.DeferredTask;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.MultiplexCallback;

import com.android.billingclient.api.BillingClient;
import com.ixrolix.awax.AwaxApp;
import com.orhanobut.hawk.Hawk;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Start-up: registers the device, restores a purchase from the store's history, then posts the
 * stored auth status. A restored licence code opens the promo screen; an error opens a dialog.
 */
public final class SplashViewModel extends AndroidViewModel {
    public final AwaxApp app;
    public final BillingClient billingClient;
    /** Closed when the view model is cleared. */
    public final LinkedHashSet<Closeable> b = new LinkedHashSet<>();
    // Writers post licenseCode and errorMessage (the dialog clears it as error); SplashScreen
    // observes the same streams as authState and errorState.
    public final MutableLiveData<String> startState = new MutableLiveData<>(), licenseCode = new MutableLiveData<>(), authState = licenseCode,
            errorMessage = new MutableLiveData<>(), errorState = errorMessage, error = errorMessage;

    public SplashViewModel(Application application) {
        super(application);
        app = (AwaxApp) application;
        billingClient = BillingClient.newBuilder(app).setListener(new SplashPurchaseListener(this)).enablePendingPurchases().build();
        new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 3));
    }

    /** Registers the device under its id, made once and kept. */
    public void refresh(Object unused) {
        String id = app.getAwaxDeviceId();
        if (id == null || id.isEmpty()) app.setDeviceId(id = UUID.randomUUID().toString());
        app.mainComponent.apiService().registerDevice(id, app.getDeviceName(), app.pushToken, String.valueOf(Build.VERSION.SDK_INT))
                .enqueue(new PromocodeCallback(this, id, 1));
    }

    public void retry() {
        refresh(null);
    }

    public void onDeviceRegistered() {
        billingClient.startConnection(new MultiplexCallback(this, 4));
    }

    public void onRequestSucceeded() {
        onDeviceRegistered();
    }

    public void onCheckFailed() {
        continueStartup();
    }

    public void continueStartup() {
        startState.setValue(Hawk.get("user_auth_status", "new"));
    }

    @Override
    protected void onCleared() {
        for (Closeable closeable : b) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
