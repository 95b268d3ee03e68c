package app.network;

import com.google.gson.Gson;
import com.ixrolix.awax.network.DnsResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Resolves host names through a DNS-over-HTTPS JSON endpoint
public final class DohDnsResolver implements Dns
{
    /**
     * Any failure, including a missing or empty answer list or unparsable data, surfaces as
     * UnknownHostException.
     */
    @Override
    public List lookup(String hostname) throws UnknownHostException
    {
        ArrayList addresses = new ArrayList<>();
        try
        {
            // The query uses a fresh default client with system DNS, not this resolver, so
            // resolving the DoH host itself cannot recurse.
            // The endpoint is the system property "doh.url", with the public resolver as default.
            Request request = new Request.Builder().url(System.getProperty("doh.url", "https://dns.google.com/resolve") + "?name=" + hostname).get().build();
            Response response = new OkHttpClient.Builder().build().newCall(request).execute();
            try(ResponseBody body = response.body())
            {
                // A non-success status or a missing body skips parsing and returns an empty list
                // without throwing.
                if(response.isSuccessful() && body != null)
                {
                    String string = body.string();
                    DnsResponse dnsResponse = new Gson().fromJson(string, DnsResponse.class);
                    if(dnsResponse.answer.isEmpty())
                    {
                        throw new IOException("answer.isEmpty");
                    }
                    for(DnsResponse.Answer answer : dnsResponse.answer)
                    {
                        // getByName parses literal addresses directly; any other answer data
                        // triggers a further system lookup.
                        addresses.add(InetAddress.getByName(answer.data));
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Only the host name is kept; the original exception is not attached.
            throw new UnknownHostException(hostname);
        }
        return addresses;
    }
}
