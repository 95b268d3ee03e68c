/*
 * Single SDK gate for per-app locale calls, false below API 33.
 */
package compat;

import android.os.Build;

public final class VersionCheck {
    /** The platform keeps per-app locales from API 33. */
    public static boolean supportsAppLocales() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
