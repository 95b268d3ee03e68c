/*
 * Value wrapper whose equality, hash and text all come from the wrapped list, so wrappers over
 * equal lists act as one map key.
 */
package compat;

import android.os.LocaleList;

/**
 * androidx.core's LocaleListPlatformWrapper: the platform list behind a LocaleListCompat.
 */
public final class LocaleListWrapper {

    public final LocaleList locales;

    public LocaleListWrapper(LocaleList locales) {

        this.locales = locales;
    }

    @Override
    public boolean equals(Object obj) {

        // A wrapper of another class, or null, is never equal.
        return obj instanceof LocaleListWrapper && locales.equals(((LocaleListWrapper) obj).locales);
    }

    @Override
    public int hashCode() {

        return locales.hashCode();
    }

    @Override
    public String toString() {

        return locales.toString();
    }
}
