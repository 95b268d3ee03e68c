/*
 * Subscribes to one inner source for a FlatMapSubscriber parent and buffers that source's values
 * in a queue. After every event it calls the parent's drain, which performs the actual emission.
 * On subscribe it first tries queue fusion with the source and otherwise creates its own
 * single-producer queue. Errors are collected in the parent's shared AtomicThrowable, and done
 * marks that this source will send no more values.
 */
package j1;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.InnerQueuedObserverSupport;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerObserver extends AtomicReference implements Observer, Disposable {

    /**
     * Declared as InnerQueuedObserverSupport but cast to FlatMapSubscriber at every use, so it
     * must be that type.
     */
    public final InnerQueuedObserverSupport parent;
    /**
     * Queue size hint; its sign picks the queue type in onSubscribe.
     */
    public final int prefetch;
    /**
     * Volatile so that the parent's drain sees completion set by this observer's callbacks.
     */
    public volatile boolean done;
    public SimpleQueue queue;
    /**
     * 0 without fusion, otherwise the fusion mode the source granted (1 or 2); onNext uses it to
     * decide whether to offer the value itself.
     */
    public int sourceMode;


    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public InnerObserver(InnerQueuedObserverSupport parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first Disposable is kept; setOnce disposes any later one.
        if (DisposableHelper.setOnce(this, d)) {
            if (d instanceof QueueDisposable) {
                QueueDisposable qd = (QueueDisposable) d;

                // ask the source for a fused queue; 1 means it is already complete, 2 that values arrive later
                int m = qd.requestFusion(QueueDisposable.ANY);
                // Synchronous fusion: all values are already in the fused queue, so the source
                // counts as done and the parent can drain at once.
                if (m == 1) {
                    sourceMode = m;
                    queue = qd;
                    done = true;
                    ((FlatMapSubscriber) parent).drain();
                    return;
                }
                // Asynchronous fusion: the source fills its own queue and signals each arrival
                // through onNext.
                if (m == 2) {
                    sourceMode = m;
                    queue = qd;
                    return;
                }
            }

            // no fusion: create an own queue sized from the prefetch hint
            int p = -prefetch;
            // A positive prefetch gives an unbounded linked queue with that chunk size, e.g. 16
            // gives p = -16 and SpscLinkedArrayQueue(16). Otherwise a fixed SpscArrayQueue sized
            // by the negation is used, e.g. -8 gives SpscArrayQueue(8).
            queue = p < 0 ? new SpscLinkedArrayQueue(-p) : new SpscArrayQueue(p);
        }
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) this.get());
    }

    @Override
    public void onNext(Object t) {
        // Without fusion the value must be queued before draining; with fusion it is already in
        // the fused queue and t is ignored.
        if (this.sourceMode == 0) {
            FlatMapSubscriber parent = (FlatMapSubscriber) this.parent;
            this.queue.offer(t);
            parent.drain();
        } else {
            ((FlatMapSubscriber) this.parent).drain();
        }

    }

    @Override
    public void onError(Throwable e) {
        FlatMapSubscriber parent = (FlatMapSubscriber) this.parent;
        AtomicThrowable errors = parent.errors;
        // addThrowable fails once the shared error holder has been terminated, so a late error
        // goes to the global handler instead.
        if (ExceptionHelper.addThrowable(errors, e)) {
            // In IMMEDIATE mode the first inner error also cancels the parent's main upstream;
            // other modes leave it running.
            if (parent.errorMode == ErrorMode.IMMEDIATE) {
                parent.upstream.dispose();
            }
            this.done = true;
            parent.drain();
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        FlatMapSubscriber parent = (FlatMapSubscriber) this.parent;
        // done is set before drain so the parent can treat this source as finished once its queue
        // is empty.
        this.done = true;
        parent.drain();
    }
}
