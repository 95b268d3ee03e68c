package disposing;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava 2's DisposableHelper.replace under the watcher's name. */
public final class DisposalHelper {
    public static boolean replace(AtomicReference<Disposable> slot, Disposable next) {
        return DisposableHelper.replace(slot, next);
    }
}
