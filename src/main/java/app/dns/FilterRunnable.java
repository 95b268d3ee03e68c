/*
 * Runs DnsFilter work on a background thread chosen by mode: 0 loads the filter files and then
 * asks the server for updates, and any other mode only asks the server while holding the
 * isUpdating lock, so no load can interleave with it. IOExceptions are logged rather than thrown.
 */
package app.dns;

import android.util.Log;

import java.io.IOException;

public final class FilterRunnable implements Runnable {
    public final int mode;
    public final DnsFilter filter;

    public FilterRunnable(DnsFilter filter, int mode) {
        this.mode = mode;
        this.filter = filter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                DnsFilter dnsFilter = filter;
                dnsFilter.loadFilters();
                try {
                    dnsFilter.updateFromServer();
                    return;
                } catch (IOException e) {
                    Log.e("DnsFilter", "applyFiltersAsync: ", e);
                    return;
                }
            default:
                DnsFilter dnsFilter2 = filter;
                try {
                    synchronized (DnsFilter.isUpdating) {
                        dnsFilter2.updateFromServer();
                    }
                } catch (IOException e2) {
                    Log.e("DnsFilter", "updateFromServerAsync: ", e2);
                }
        }
    }

}
