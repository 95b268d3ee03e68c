/*
 * Locale helpers: forLanguageTag forwards to Locale.forLanguageTag, and isSameLocale decides
 * whether two locales count as the same, requiring one language, refusing the listed
 * pseudo-locales and otherwise comparing the likely scripts ICU adds or, without a script,
 * countries.
 */
package compat;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleUtils {

    // region: Methods

    public static Locale forLanguageTag(String tag) {

        return Locale.forLanguageTag(tag);
    }

    public static boolean isSameLocale(Locale l1, Locale l2) {
        if (l1.equals(l2)) return true;
        if (!l1.getLanguage().equals(l2.getLanguage())) return false;
        // Reached only when the locales differ, so a pseudo-locale on either side never matches
        // any other locale.
        for (Locale locale: SUPPORTED_PSEUDO_LOCALES) {
            if (locale.equals(l1)) return false;
        }
        for (Locale locale: SUPPORTED_PSEUDO_LOCALES) {
            if (locale.equals(l2)) return false;
        }
        String locale1Script = ULocale.addLikelySubtags(ULocale.forLocale(l1)).getScript();
        // With no script for l1, an l1 without a country matches any l2 of its language, and one
        // with a country needs an equal country in l2.
        if (locale1Script.isEmpty()) {
            String country1 = l1.getCountry();
            if (!country1.isEmpty() && !country1.equals(l2.getCountry())) return false;
            return true;
        }
        return locale1Script.equals(ULocale.addLikelySubtags(ULocale.forLocale(l2)).getScript());
    }

    // endregion

    // region: Fields

    public static final Locale[] SUPPORTED_PSEUDO_LOCALES = new Locale[]{
            new Locale("en", "XA"),
            new Locale("ar", "XB")
    };

    // endregion
}
