package util;

import java.util.List;

/** Kotlin's Iterable.toList under the name j2.ContactInfo uses. */
public final class ListUtils {
    public static <T> List<T> copyOf(Iterable<T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
