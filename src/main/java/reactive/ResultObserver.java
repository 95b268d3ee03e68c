package reactive;

import io.reactivex.SingleObserver;

/** RxJava 2's SingleObserver under the watcher's name. */
public interface ResultObserver<T> extends SingleObserver<T> {
}
