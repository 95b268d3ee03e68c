/*
 * Applies the first requested locale as the JVM default and, once an app context exists, writes it
 * into that context's resource configuration.
 */
package support;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixrolix.awax.AwaxApp;

import compat.LocaleListCompat;

import java.util.Locale;

/** Applies requested locales to the process and the app's resources (before API 33). */
public final class LocaleDelegate {
    public void apply(LocaleListCompat locales) {
        // Only index 0 is applied; the rest of the list goes unused here.
        Locale locale = locales.get(0);
        Locale.setDefault(locale);
        // Before the app context is set, only the default locale changes.
        if (AwaxApp.appContext != null) {
            Resources resources = AwaxApp.appContext.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
