/*
 * Builds the Retrofit ApiService from an OkHttp client that uses a DNS-over-HTTPS resolver, a
 * connect timeout, client-type and optional basic-auth headers, and wrapped response bodies, with
 * Gson conversion and RxJava2 call adapters on top. Each createService call builds a new client
 * and a new service.
 */
package app.network;

import android.content.Context;

import api.ApiService;

import com.ixrolix.awax.AwaxApp;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceProvider extends ServiceProvider
{
	@Override
	public ApiService createService()
	{
		DohDnsResolver dnsResolver = new DohDnsResolver();
		Context context = AwaxApp.awaxApp;
		// Without the application context no resource strings can be read, so the method fails at
		// once with a NullPointerException.
		if(context == null)
		{
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}

		// Mode 0 adds the client type "online" and the current language to every request.
		AuthHeaderInterceptor authInterceptor = new AuthHeaderInterceptor("online", 0);

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		httpClient.dns(dnsResolver);
		httpClient.connectTimeout(10L, TimeUnit.SECONDS);
		httpClient.addInterceptor(authInterceptor);
		httpClient.addNetworkInterceptor(new ResponseWrappingInterceptor(0));
		// Basic auth is only added when the corresponding resource flag is "true"
		if("true".equals(context.getString(2131886225)))
		{
			String credentials = Credentials.basic(context.getString(2131886223), context.getString(2131886224));
			httpClient.addInterceptor(new AuthHeaderInterceptor(credentials, 1));
		}

		// Callbacks for Call-based methods are posted to the main thread through its Handler.
		Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(context.getString(2131886402))
			.client(httpClient.build())
			.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.build();

		ApiService service = retrofit.create(ApiService.class);
		if(service == null)
		{
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return service;
	}
}
