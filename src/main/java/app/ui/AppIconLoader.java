/*
 * Fills in icons and display labels for a list of installed apps off the main thread, then tells
 * the list adapter which row changed. doInBackground changes each InstalledAppInfo in place and
 * publishes its position. onProgressUpdate then runs on the UI thread and refreshes that single
 * row.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import applist.AppListAdapter;
import applist.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppIconLoader extends AsyncTask<Void, Integer, Void> {

    public final List<InstalledAppInfo> apps;
    public final PackageManager packageManager;
    public final AppListAdapter adapter;

    public AppIconLoader(ArrayList<InstalledAppInfo> apps, PackageManager packageManager, AppListAdapter adapter) {
        this.apps = apps;
        this.packageManager = packageManager;
        this.adapter = adapter;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Each app is handled on its own, so a package that cannot be found keeps its old icon or
        // label and the loop goes on.
        for (InstalledAppInfo app : apps) {
            try {
                app.icon = packageManager.getApplicationIcon(app.packageName);
            } catch (Exception e) {
                // ignore
            }
            try {
                // This one package gets a fixed label instead of the one the package manager
                // reports.
                if ("com.google.android.gms".equals(app.packageName)) {
                    app.label = "\u0420\u0435\u043a\u043b\u0430\u043c\u0430 GOOGLE";
                } else {
                    PackageManager packageManager = this.packageManager;
                    app.label = packageManager.getApplicationInfo(app.packageName, 0).loadLabel(packageManager).toString();
                }
            } catch (Exception e) {
                // ignore
            }
            // The position comes from indexOf, so with equal entries it is the first match that
            // gets refreshed.
            publishProgress(apps.indexOf(app));
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        // Runs on the UI thread, where changing RecyclerView items is allowed.
        adapter.notifyItemChanged(values[0]);
    }
}
