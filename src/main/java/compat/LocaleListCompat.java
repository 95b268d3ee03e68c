/*
 * Wraps a platform LocaleList in a LocaleListWrapper held as impl and delegates indexing, size,
 * equality, hashing and text to it. fromLanguageTags builds an instance from a comma-separated tag
 * string and returns the shared EMPTY instance for null or empty input.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    // region: Fields

    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    /**
     * This is always a LocaleListWrapper, because the only constructor takes one. get and size
     * rely on that cast.
     */
    public final Object impl;

    // endregion

    // region: Constructors

    public LocaleListCompat(LocaleListWrapper list) {

        this.impl = list;
    }

    // endregion

    // region: Methods

    public static LocaleListCompat fromLanguageTags(String list) {

        if (list != null && !list.isEmpty()) {

            // Limit -1 keeps the empty pieces left by repeated or trailing commas, and each piece,
            // empty or not, becomes a Locale.
            String[] tags = list.split(",", -1);
            int length = tags.length;

            Locale[] localeArray = new Locale[length];
            for (int i = 0; i < length; i++) {

                localeArray[i] = LocaleUtils.forLanguageTag(tags[i]);
            }

            // The LocaleList constructor throws IllegalArgumentException on duplicate locales, so
            // a string such as "en,en" fails here.
            return new LocaleListCompat(new LocaleListWrapper(new LocaleList(localeArray)));
        }

        return EMPTY;
    }

    public Locale get(int index) {

        return ((LocaleListWrapper) impl).locales.get(index);
    }

    public int size() {

        return ((LocaleListWrapper) impl).locales.size();
    }

    @Override
    public boolean equals(Object obj) {

        // Equality is decided by the two wrappers, matching hashCode, which also comes from impl.
        return obj instanceof LocaleListCompat && impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public int hashCode() {

        return impl.hashCode();
    }

    @Override
    public String toString() {

        return impl.toString();
    }

    // endregion
}
