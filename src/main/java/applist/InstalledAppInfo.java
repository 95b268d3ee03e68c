/*
 * Holds one app's package name and filter flag; icon and label start null and are filled in later.
 */
package applist;

import android.graphics.drawable.Drawable;

/** One installed app in the app list; enabled means its traffic goes through the filter. */
public final class InstalledAppInfo {
    public final String packageName;
    public boolean enabled;
    public Drawable icon;
    public String label;

    public InstalledAppInfo(String packageName, boolean enabled) {
        this.packageName = packageName;
        this.enabled = enabled;
    }
}
