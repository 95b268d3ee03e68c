/*
 * Shared state inner observers report to: errors collects failures, errorMode decides when a
 * collected error is signalled, and upstream lets the source be disposed.
 */
package j1;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.InnerQueuedObserverSupport;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;

/**
 * The parent InnerObserver reports to: RxJava 2's ObservableConcatMapEager main observer, which is
 * package-private there; only the members InnerObserver reads.
 */
public abstract class FlatMapSubscriber implements InnerQueuedObserverSupport {

    public final AtomicThrowable errors = new AtomicThrowable();
    public ErrorMode errorMode;
    public Disposable upstream;
}
