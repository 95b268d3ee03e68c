/*
 * Hands a Single's outcome to the downstream observer on another scheduler. onSuccess or onError
 * stores the outcome and schedules this object as a task, and run delivers it. The object is its
 * own Disposable: it holds first the upstream subscription and then the scheduled task, so dispose
 * cancels whichever is current.
 */
package single;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava 2's observeOn observer (package-private there): the result is handed on on the scheduler. */
public final class DeliveringObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    final SingleObserver<? super T> downstream;
    final Scheduler scheduler;
    T value;
    Throwable error;

    public DeliveringObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        // replace swaps in the scheduled task without disposing the finished upstream; if this was
        // already disposed, the new task is disposed at once.
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void run() {
        // An error, once stored, is delivered in place of any value.
        if (error != null) {
            downstream.onError(error);
        } else {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
