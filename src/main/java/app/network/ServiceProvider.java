/*
 * apiService simply returns whatever the subclass's createService builds on each call.
 */
package app.network;

import api.ApiService;

public abstract class ServiceProvider
{
	public abstract ApiService createService();

	public ApiService apiService()
	{
		return createService();
	}
}
