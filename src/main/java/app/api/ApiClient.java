package app.api;

import api.ApiService;

import com.ixrolix.awax.AppInfo;

/** The client's members under this name; api.ApiClient, the one client, extends it and fills them. */
public class ApiClient {
    public static ApiClient instance;
    public static ApiService api;
    public AppInfo deviceInfo;
}
