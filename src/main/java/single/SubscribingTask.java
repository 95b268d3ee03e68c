/*
 * Moves the subscription to a source onto a scheduler. run subscribes this object to the source,
 * and the callbacks pass results straight to the downstream observer on whatever thread the source
 * signals. The upstream disposable lives in this object itself, so dispose clears both it and
 * whatever the public disposable field holds.
 */
package single;


import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava 2's subscribeOn observer (package-private there): run() subscribes on the scheduler's thread. */
public final class SubscribingTask<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    public final SequentialDisposable disposable = new SequentialDisposable();
    final SingleObserver<? super T> downstream;
    final SingleSource<? extends T> source;

    public SubscribingTask(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first upstream disposable; a later one is disposed.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(disposable);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void run() {
        source.subscribe(this);
    }
}
