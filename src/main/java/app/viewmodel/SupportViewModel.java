/*
 * Supplies support contact data. loadSupportMessengers shows the cached messengers at once, then
 * asks the server config for a fresh copy, which PurchaseFailureCallback parses, caches and posts
 * to messengers. getInstalledPackageMap lists installed apps so callers can check by package name
 * which ones exist.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.model.SupportMessengers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiClient;

public final class SupportViewModel extends ViewModel {

    public final MutableLiveData supportState = new MutableLiveData();
    public final MutableLiveData messengers = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData messages = new MutableLiveData();
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * Must be set before getInstalledPackageMap runs, since that method takes the package manager
     * from it.
     */
    public Context context;

    public SupportViewModel() {
        new AtomicBoolean();
    }

    public final void loadSupportMessengers() {
        SupportMessengers supportMessengers = Hawk.get("support_messengers");
        if (supportMessengers != null) messengers.postValue(supportMessengers);
        // Both config names go in one comma-joined request; only the online entry is read in the
        // callback.
        String key = "supportMessengersConfig," + "supportMessengersOnline";
        ApiClient.instance.service.getConfig(key).enqueue(new PurchaseFailureCallback(this, "supportMessengersOnline", 0));
    }

    @SuppressLint("QueryPermissionsNeeded")
    public final HashMap getInstalledPackageMap() {
        List<ApplicationInfo> packs = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
        HashMap installedPackages = new HashMap<>();
        for (ApplicationInfo packageInfo : packs) {
            // FLAG_SYSTEM has bit value 1, so this test picks system apps; of those, only Chrome
            // is kept.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                if (packageInfo.packageName.equals("com.android.chrome"))
                    installedPackages.put(packageInfo.packageName, true);
                continue;
            }
            // Values are always true, so the map works as a set of user-installed package names
            // plus Chrome.
            installedPackages.put(packageInfo.packageName, true);
        }
        return installedPackages;
    }
}
