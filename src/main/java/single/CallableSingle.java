package single;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.concurrent.Callable;

/** RxJava 2's SingleFromCallable (final there) under the watcher's name. */
public final class CallableSingle<T> implements SingleSource<T> {
    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        new SingleFromCallable<T>(callable).subscribe(observer);
    }
}
