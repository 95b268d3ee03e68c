/*
 * Holds the requested locales in a static field and applies them through one shared delegate. The
 * locale system service is looked up by name and is null until the app context exists.
 */
package support;

import com.ixrolix.awax.AwaxApp;

import compat.LocaleListCompat;

/** The app's requested locales; from API 33 the platform locale service keeps them instead. */
public final class LocaleManager {
    public static final LocaleDelegate delegate = new LocaleDelegate();
    public static final Object lock = new Object();
    public static LocaleListCompat requestedLocales;

    public static Object getLocaleService() {
        return AwaxApp.appContext == null ? null : AwaxApp.appContext.getSystemService("locale");
    }

    public static void applyLocales() {
        delegate.apply(requestedLocales);
    }
}
