/*
 * Network interceptor that proceeds with the request and returns the response with its body
 * wrapped in ResponseBodyWrapper; both switch branches do exactly the same.
 */
package app.network;

import api.ResponseBodyWrapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseWrappingInterceptor implements Interceptor
{
	public final int mode;

	public ResponseWrappingInterceptor(int mode)
	{
		this.mode = mode;
	}

	@Override
	public Response intercept(Chain chain) throws IOException
	{
		switch(mode)
		{
			case 0:
			{
				Request request = chain.request();
				Response original = chain.proceed(request);

				// newBuilder copies the status, headers and everything else, and only the body is
				// replaced.
				return original.newBuilder().body(new ResponseBodyWrapper(original.body())).build();
			}
			default:
			{
				Request request = chain.request();
				Response original = chain.proceed(request);

				return original.newBuilder().body(new ResponseBodyWrapper(original.body())).build();
			}
		}
	}
}
