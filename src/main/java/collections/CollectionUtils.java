package collections;

import java.util.List;

/** Kotlin's collection helpers under the names the j2 copies use. */
public final class CollectionUtils {
    public static int sizeOf(Iterable<?> items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static <T> List<T> toList(T[] items) {
        return kotlin.collections.ArraysKt.toList(items);
    }
}
