/*
 * Hands locales to the platform locale service; the cast throws unless the object is an
 * android.app.LocaleManager.
 */
package support;

import android.os.LocaleList;

public final class LocaleSetter {
    public static void setLocales(Object localeService, LocaleList locales) {
        ((android.app.LocaleManager) localeService).setApplicationLocales(locales);
    }
}
