package observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

/** RxJava 2's BiConsumerSingleObserver (final there) under the watcher's name. */
public final class CallbackObserver<T> implements SingleObserver<T> {
    final BiConsumerSingleObserver<T> observer;

    public CallbackObserver(BiConsumer<? super T, ? super Throwable> onCallback) {
        observer = new BiConsumerSingleObserver<>(onCallback);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }
}
