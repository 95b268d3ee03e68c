package checks;

import io.reactivex.internal.functions.ObjectHelper;

/** RxJava 2's ObjectHelper.requireNonNull under the watcher's name. */
public final class NullChecks {
    public static <T> T requireNonNull(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
