package util;

import java.util.List;

/** Kotlin's Iterable.toList under the name the j2 copies use. */
public final class ListUtils {
    public static <T> List<T> copyOf(Iterable<T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
