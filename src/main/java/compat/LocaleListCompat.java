package compat;

import java.util.Locale;

public final class LocaleListCompat {

    // region: Fields

    public static final LocaleListCompat EMPTY = new LocaleListCompat(new PlatformLocaleList(LocaleListFactory.getEmptyLocaleList()));

    /**
     * This is always a PlatformLocaleList, because the only constructor takes one. get and size
     * rely on that cast.
     */
    public final LocaleListBackend list;

    // endregion

    // region: Constructors

    public LocaleListCompat(PlatformLocaleList list) {

        this.list = list;
    }

    // endregion

    // region: Methods

    public static LocaleListCompat fromLanguageTags(String list) {

        // Null or empty input yields the shared EMPTY. split with -1 keeps empty parts:
        // "en-US,fr," gives three tags, the last one empty.
        if (list != null && !list.isEmpty()) {

            String[] tags = list.split(",", -1);
            int length = tags.length;

            Locale[] localeArray = new Locale[length];
            for (int i = 0; i < length; i++) {

                localeArray[i] = LocaleUtils.forLanguageTag(tags[i]);
            }

            return new LocaleListCompat(new PlatformLocaleList(LocaleListFactory.forLocales(localeArray)));
        }

        return EMPTY;
    }

    public Locale get(int index) {

        return ((PlatformLocaleList) list).localeList.get(index);
    }

    public int size() {

        return ((PlatformLocaleList) list).localeList.size();
    }

    @Override
    public boolean equals(Object obj) {

        return obj instanceof LocaleListCompat && list.equals(((LocaleListCompat) obj).list);
    }

    @Override
    public int hashCode() {

        return list.hashCode();
    }

    @Override
    public String toString() {

        return list.toString();
    }

    // endregion
}
