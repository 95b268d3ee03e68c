/*
 * Decides whether a DNS query in a raw packet names a blocked domain, using domain lists read from
 * locally stored filter files, and refreshes those files from a server. The constructor starts a
 * background FilterRunnable that loads the enabled files and then checks the server. The static
 * isUpdating flag is shared by all instances: loadFilters clears it while rebuilding blockedSets
 * and sets it when done, and findBlockedDomain returns null whenever it is clear. updateFromServer
 * downloads new or changed lists, saves the filter list, and reloads the sets only when a file was
 * downloaded.
 */
package app.dns;

import android.util.Log;

import androidx.activity.result.PacketField;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.AppUtils;
import com.ixrolix.awax.FiltersUpdatedEvent;
import com.ixrolix.awax.model.FilterModel;
import com.ixrolix.awax.model.UpdateModel;

import vpn.ByteUtils;

import coroutines.BlockerSettings;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

public final class DnsFilter {

    /**
     * Also the lock that guards loading; it starts false, so lookups return null until the first
     * loadFilters call finishes, and again during every later reload.
     */
    public static final AtomicBoolean isUpdating = new AtomicBoolean(false);

    /**
     * One HashSet per enabled filter file; each line of the file is one entry, matched exactly.
     * Lookups iterate a snapshot, so a reload on another thread cannot break their iteration.
     */
    public final Set blockedSets = new CopyOnWriteArraySet();

    public DnsFilter() {
        new Thread(new FilterRunnable(this, 0)).start();
    }

    /**
     * The flag is cleared before the old sets are dropped and set again only after the last file,
     * so a lookup never sees a half-built list.
     */
    public void loadFilters() {
        System.currentTimeMillis();
        synchronized (isUpdating) {
            BufferedReader bufferedReader;
            isUpdating.set(false);
            List filters = Hawk.get("user_filter", Collections.emptyList());
            blockedSets.clear();
            Iterator it = filters.iterator();
            while (it.hasNext()) {
                FilterModel filterModel = (FilterModel) it.next();
                if (filterModel.enabled) {
                    String pathToFile = filterModel.pathToFile;
                    try {
                        String line;
                        // A file that cannot be opened or closed is logged and skipped; the
                        // remaining filters still load.
                        bufferedReader = new BufferedReader(new FileReader(new File(pathToFile)));
                        try {
                            HashSet hashSet = new HashSet();
                            try {
                                while ((line = bufferedReader.readLine()) != null) {
                                    hashSet.add(line);
                                }
                            } catch (Exception e) {
                                // A read error keeps the lines read so far; that partial set is
                                // still added below.
                                Log.e("DnsFilter", "parseBlockList: ", e);
                            }
                            blockedSets.add(new HashSet(hashSet));
                        } catch (Throwable th) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        bufferedReader.close();
                    } catch (IOException e2) {
                        Log.e("DnsFilter", "readFilters: ", e2);
                    }
                }
            }
            isUpdating.set(true);
        }
    }

    /**
     * Returns the blocked name that matched, which may be the full query name or only its last two
     * labels, or null when nothing matched.
     */
    public String findBlockedDomain(byte[] data) {
        AtomicBoolean updating = isUpdating;
        if (!updating.get())
            return null;
        System.nanoTime();
        PacketField dstPort = UdpResponseBuilder.UDP_DST_PORT;
        int length = 40;
        // Skips the 40 header bytes at the start and the last 4 bytes
        if (data.length < 44)
            return null;
        int length1 = data.length - 44;
        byte[] dnsPayload = new byte[length1];
        System.arraycopy(data, length, dnsPayload, 0, length1);

        int i = 0;
        int start = 1;

        StringBuilder sb = new StringBuilder();

        // Each label is preceded by its length byte; a zero length ends the name
        if (i >= length1)
            return null;
        // For payload bytes 3 w w w 7 e x a m p l e 3 c o m 0, the loop appends www, a dot,
        // example, a dot and com, and stops on the zero at index 16; a length that runs past the
        // copied payload returns null.
        int numOfChars = ByteUtils.toShort((byte) 0, dnsPayload[i]);
        while (numOfChars != 0) {
            if (numOfChars < 0 || start + numOfChars > length1)
                return null;
            sb.append(new String(Arrays.copyOfRange(dnsPayload, start, start + numOfChars)));
            i = i + numOfChars + 1;
            start = i + 1;
            if (i >= length1)
                return null;
            numOfChars = ByteUtils.toShort((byte) 0, dnsPayload[i]);
            if (numOfChars > 0) {
                sb.append(".");
            }
        }
        String ipAddress = sb.toString();
        // First pass: the full name must equal one line of a set exactly; no wildcard or suffix
        // matching is done.
        Iterator it = blockedSets.iterator();
        while (it.hasNext()) {
            if (((HashSet) it.next()).contains(ipAddress))
                return ipAddress;
        }
        // Second pass keeps only the last two labels, so ads.tracker.example.com is checked as
        // example.com; tracker.example.com is never tried, and a name of two labels or fewer is
        // simply checked again.
        String[] split = ipAddress.split("\\.");
        if (split.length > 2) {
            StringBuilder sb2 = new StringBuilder();
            int length2 = split.length - 2;
            sb2.append(split[length2]);
            sb2.append(".");
            sb2.append(split[length2 + 1]);
            ipAddress = sb2.toString();
        }
        Iterator it2 = blockedSets.iterator();
        while (it2.hasNext()) {
            if (((HashSet) it2.next()).contains(ipAddress))
                return ipAddress;
        }
        return null;
    }

    /**
     * Blocks on the network call; it does nothing while the stored last-update time is under
     * 86,400,000 ms (24 hours) old, and throws IOException on an unsuccessful or empty response.
     */
    public void updateFromServer() throws IOException {
        if (((Number) Hawk.get("filters_last_update_date", 0L)).longValue() > System.currentTimeMillis() - 86400000L) {
            return;
        }
        List filters = Hawk.get("user_filter", Collections.emptyList());
        Response<UpdateModel> response = ApiClient.instance.service
                .getUpdates("1.0.119", "online").execute();
        if (response.isSuccessful() && response.body() != null) {
            Iterator<FilterModel> it2 = response.body().filters.iterator();
            boolean update = false;
            while (it2.hasNext()) {
                FilterModel filterModel = it2.next();
                it2.remove();
                Iterator it3 = filters.iterator();
                FilterModel filterModel2 = null;
                while (it3.hasNext()) {
                    FilterModel filterModel3 = (FilterModel) it3.next();
                    if (filterModel3.id.equals(filterModel.id)) {
                        filterModel2 = filterModel3;
                        break;
                    }
                }
                // An unknown id is added enabled, with its file placed in the directory of the
                // first local filter's file, so at least one local filter must already exist.
                if (filterModel2 == null) {
                    filterModel.enabled = true;
                    String parent = new File(((FilterModel) filters.get(0)).pathToFile).getParent();
                    filterModel.pathToFile = new File(parent, filterModel.getFileName()).getPath();
                    AppUtils.downloadFile(filterModel.url, filterModel.pathToFile);
                    filters.add(filterModel);
                    update = true;
                } else {
                    filterModel2.name = filterModel.name;
                    filterModel2.description = filterModel.description;
                    // Name, description and type are refreshed for every known id, but the file is
                    // downloaded again only when the version differs.
                    filterModel2.type = filterModel.description == null || "EMPTY".equals(filterModel.description) ? FilterModel.Type.SIMPLE : FilterModel.Type.EXT;
                    if (filterModel2.version != filterModel.version) {
                        AppUtils.downloadFile(filterModel.url, filterModel2.pathToFile);
                        filterModel2.url = filterModel.url;
                        filterModel2.version = filterModel.version;
                        update = true;
                    }
                }
            }
            // The list is saved and the event posted even when nothing was downloaded.
            BlockerSettings.saveFilters(filters);
            EventBus.getDefault().post(new FiltersUpdatedEvent());
            if (update) {
                loadFilters();
                return;
            }
            return;
        }
        throw new IOException("Bad response");
    }
}
