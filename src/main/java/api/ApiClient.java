/*
 * Builds the Retrofit service the app talks to and publishes it, along with the latest client,
 * through static fields that other classes read directly. The OkHttp stack resolves names through
 * DohDnsResolver and gives up on connects after ten seconds. It runs AuthHeaderInterceptor kind 3
 * on every call, adds a second one from BASIC_AUTH_CREDS when that entry exists, and registers
 * ResponseWrappingInterceptor at the network layer. Responses are converted with the shared Gson
 * instance and may be returned as RxJava2 types.
 */
package api;

import app.network.AuthHeaderInterceptor;
import app.network.DohDnsResolver;
import app.network.ResponseWrappingInterceptor;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixrolix.awax.AppInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's REST client, built from AppInfo.getRestClientParams(). */
public class ApiClient {
    public static ApiClient instance;
    public static ApiService service, api;
    public static Gson gson = new Gson();
    public final AppInfo settings, deviceInfo;
    public final String clientType;

    public ApiClient(AppInfo appInfo) {
        // Each construction replaces instance, service and api, so the last ApiClient built is the
        // one every reader sees.
        instance = this;
        // settings and deviceInfo are the same AppInfo object.
        settings = deviceInfo = appInfo;
        Map<String, String> params = appInfo.getRestClientParams();
        clientType = params.get("CLIENT_TYPE");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().dns(new DohDnsResolver()).connectTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor(this, 3)).addNetworkInterceptor(new ResponseWrappingInterceptor(1));
        if (params.get("BASIC_AUTH_CREDS") != null) httpClient.addInterceptor(new AuthHeaderInterceptor(params.get("BASIC_AUTH_CREDS"), 2));
        // api and service always hold the same proxy.
        api = service = new Retrofit.Builder().baseUrl(params.get("BASE_URL")).client(httpClient.build())
                // Callbacks on the main thread, as Retrofit does on a device (the host's JVM is not Dalvik).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }
}
