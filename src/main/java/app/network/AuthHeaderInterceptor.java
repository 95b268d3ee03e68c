/*
 * Adds headers to each outgoing request, with the behaviour chosen by mode. Mode 0 and the default
 * add client-type and language headers, while modes 1 and 2 set Authorization only for one staging
 * host. The argument's type must match the mode, or the cast throws ClassCastException.
 */
package app.network;

import api.ApiClient;

import coroutines.BlockerSettings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor
{
	public final int mode;
	public final Object argument;

	public AuthHeaderInterceptor(Object argument, int mode)
	{
		this.mode = mode;
		this.argument = argument;
	}

	@Override
	public Response intercept(Chain chain) throws IOException
	{
		switch(mode)
		{
			case 0:
			{
				String token = (String) argument;
				Request original = chain.request();
				// addHeader appends, so a request that already carries these headers gets a second
				// copy.
				Request.Builder builder = original.newBuilder().addHeader("x-client-type", token).addHeader("x-client-lang", BlockerSettings.getLanguage());
				return chain.proceed(builder.build());
			}
			case 1:
			{
				// header replaces any existing Authorization value instead of appending one.
				String token = (String) argument;
				Request original = chain.request();
				// The Authorization header is only attached for the staging host
				return chain.proceed(original.url().host().equals("staging.server.example") ? original.newBuilder().header("Authorization", token).build() : original);
			}
			case 2:
			{
				String credentials = (String) argument;
				Request original = chain.request();
				return chain.proceed(original.url().host().equals("staging.server.example") ? original.newBuilder().header("Authorization", credentials).build() : original);
			}
			default:
			{
				// The default branch reads the client type from an ApiClient instead of a string.
				ApiClient apiClient = (ApiClient) argument;
				Request original = chain.request();
				Request.Builder builder = original.newBuilder().addHeader("x-client-type", apiClient.clientType).addHeader("x-client-lang", BlockerSettings.getLanguage());
				return chain.proceed(builder.build());
			}
		}
	}
}
