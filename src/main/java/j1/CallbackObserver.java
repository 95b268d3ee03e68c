/*
 * Wraps an RxJava subscription in one of two behaviours, chosen by which constructor runs: plain
 * callbacks (mode 0) or a combiner that forwards results to a serialized observer (mode 1). Each
 * Observer and Disposable method switches on mode. The four Object fields mean different things in
 * each mode, so a field may only be cast to the type its constructor stored. In mode 0 this
 * reference itself holds the upstream Disposable. In mode 1 the upstream and the other source each
 * sit in their own AtomicReference field.
 */
package j1;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 0 forwards the events to callbacks; mode 1 combines each value with the latest value held in this reference
 * and passes the result downstream.
 */
public final class CallbackObserver extends AtomicReference implements Observer, Disposable {

    /**
     * Mode 0: the onNext Consumer; mode 1: the SerializedObserver that receives combined values
     * and terminal events.
     */
    public final Object downstream;
    /**
     * Mode 0: the onError Consumer; mode 1: the BiFunction, applied as (upstream value, latest
     * value).
     */
    public final Object onErrorAction;
    /**
     * Mode 0: the onComplete Action; mode 1: an AtomicReference holding the other source's
     * Disposable, disposed by dispose, onError and onComplete.
     */
    public final Object otherDisposable;
    /**
     * Mode 0: the onSubscribe Consumer, called with this observer; mode 1: an AtomicReference
     * holding the upstream Disposable, whose state isDisposed reports.
     */
    public final Object upstreamAction;
    /**
     * Fixed by the constructor; every switch treats any value other than 0 as mode 1.
     */
    public final int mode;

    public CallbackObserver(Consumer onNext, Consumer onError, Action onComplete,
            Consumer onSubscribe) {
        super();
        this.mode = 0;
        this.downstream = onNext;
        this.onErrorAction = onError;
        this.otherDisposable = onComplete;
        this.upstreamAction = onSubscribe;
    }

    public CallbackObserver(io.reactivex.observers.SerializedObserver other, BiFunction combiner) {
        super();
        this.mode = 1;
        // Empty holders exist from the start, so setOnce and DisposableHelper.dispose have a
        // reference to work on before any Disposable arrives.
        this.upstreamAction = new AtomicReference();
        this.otherDisposable = new AtomicReference();
        this.downstream = other;
        this.onErrorAction = combiner;
    }

    public boolean isDisposed() {
        boolean disposed;
        switch(this.mode) {
        case 0:
            // Terminal events lazySet DISPOSED here as well, so after onError or onComplete this
            // reports disposed even though nothing was disposed.
            disposed = this.get() == DisposableHelper.DISPOSED;
            break;
        default:
            disposed = DisposableHelper.isDisposed((Disposable)((AtomicReference)this.upstreamAction).get());
        }

        return disposed;
    }

    public void dispose() {
        switch(this.mode) {
        case 0:
            DisposableHelper.dispose(this);
            break;
        default:
            DisposableHelper.dispose((AtomicReference)this.upstreamAction);
            DisposableHelper.dispose((AtomicReference)this.otherDisposable);
        }

    }

    public void onSubscribe(Disposable d) {
        switch(this.mode) {
        case 0:
            // setOnce keeps only the first Disposable and disposes any later one, so the
            // onSubscribe callback runs at most once.
            if (DisposableHelper.setOnce(this, d)) {
                try {
                    ((Consumer) upstreamAction).accept(this);
                } catch (Throwable e) {
                    // Fatal errors are rethrown; otherwise the subscription just accepted is
                    // cancelled and the error reaches the onError callback, because isDisposed is
                    // still false at this point.
                    Exceptions.throwIfFatal(e);
                    d.dispose();
                    this.onError(e);
                }
            }
            break;
        default:
            DisposableHelper.setOnce((AtomicReference)this.upstreamAction, d);
        }

    }

    public void onNext(Object t) {
        switch(this.mode) {
        case 0:
            // After dispose or a terminal event, values are dropped without calling the callback.
            if (!this.isDisposed()) {
                try {
                    ((Consumer) downstream).accept(t);
                } catch (Throwable e) {
                    // A non-fatal callback failure first cancels the upstream Disposable held in
                    // this reference, then goes through onError, which marks this observer
                    // disposed.
                    Exceptions.throwIfFatal(e);
                    ((Disposable) this.get()).dispose();
                    this.onError(e);
                }
            }
            break;
        default:
            // While no latest value is stored, the upstream value has nothing to combine with and
            // is dropped without any output.
            Object latest = get();
            if (latest != null) {
                Object result;
                try {
                    result = ((BiFunction) onErrorAction).apply(t, latest);
                    // A null combiner result becomes a NullPointerException and takes the same
                    // path as a thrown combiner error.
                    ObjectHelper.requireNonNull(result, "The combiner returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Both held subscriptions are cancelled before the error is forwarded, and the
                    // return skips emitting a result.
                    this.dispose();
                    ((Observer) this.downstream).onError(e);
                    return;
                }

                ((Observer) this.downstream).onNext(result);
            }
        }

    }

    public void onError(Throwable t) {
        switch(this.mode) {
        case 0:
            // An error that arrives after disposal or a terminal event cannot reach the callback,
            // so it goes to the global RxJavaPlugins handler.
            if (this.isDisposed()) {
                RxJavaPlugins.onError(t);
            } else {
                // Marking disposed before running the callback makes any later onError or
                // onComplete, including one triggered by the callback itself, take the disposed
                // path.
                this.lazySet(DisposableHelper.DISPOSED);

                try {
                    ((Consumer) onErrorAction).accept(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // The original error and the callback's own failure are reported together.
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{t, e}));
                }
            }
            break;
        default:
            // The other source is cancelled before the terminal event is forwarded; the upstream
            // reference is left as it is.
            DisposableHelper.dispose((AtomicReference)this.otherDisposable);
            ((Observer) downstream).onError(t);
        }

    }

    public void onComplete() {
        switch(this.mode) {
        case 0:
            // Unlike onError, a completion after disposal or a prior terminal event is ignored
            // without any report.
            if (this.isDisposed()) {
                return;
            }

            this.lazySet(DisposableHelper.DISPOSED);

            try {
                ((Action) otherDisposable).run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing onComplete callback has no observer left to tell, so its error goes to
                // the global handler.
                RxJavaPlugins.onError(e);
            }
            break;
        default:
            DisposableHelper.dispose((AtomicReference)this.otherDisposable);
            ((Observer) downstream).onComplete();
        }

    }
}
