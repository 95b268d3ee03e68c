/*
 * Parses a comma-separated string of language tags into a platform LocaleList.
 */
package support;

import android.os.LocaleList;

public final class LocaleListConverter {
    public static LocaleList fromTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
