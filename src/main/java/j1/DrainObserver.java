package j1;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.internal.util.QueueDrainHelper;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.AbstractPredicate;

/**
 * Observer that hands collections to the downstream observer directly when no other emission is in progress and
 * otherwise queues them for the drain loop.
 */
public abstract class DrainObserver extends AbstractPredicate implements Observer, ObservableQueueDrain {

    public final Observer actual;

    public final SimplePlainQueue queue;

    public volatile boolean cancelled;

    public volatile boolean done;
    public Throwable error;
    // The work-in-progress counter is the AtomicInteger the no-argument super constructor holds.
    public final Object wip = defaultValue;

    @Override
    public final boolean cancelled() {
        return cancelled;
    }

    @Override
    public final boolean done() {
        return done;
    }

    @Override
    public final Throwable error() {
        return error;
    }

    public DrainObserver(Observer actual, MpscLinkedQueue queue) {
        this.actual = actual;
        this.queue = queue;
    }

    /**
     * Override this to accept values from the queue.
     * @param a the consumer, not null
     * @param v the value to accept
     */
    public void accept(Observer a, Object v) {

    }
    /**
     * Returns true only for the caller that raised wip from 0. That caller owns the drain loop.
     */
    public final boolean enter() {
        return ((AtomicInteger) wip).getAndIncrement() == 0;
    }

    public final boolean tryEnter() {
        // The plain read first skips the compareAndSet when an emission is already running.
        return ((AtomicInteger) wip).get() == 0 && ((AtomicInteger) wip).compareAndSet(0, 1);
    }

    public final int leave(int missed) {
        // Returns the remaining work count. 0 means nothing was added while this caller held wip.
        return ((AtomicInteger) wip).addAndGet(missed);
    }


    /**
     * Emits the collection directly when no other emission is running, otherwise queues it; then drains.
     * @param u the collection holding values
     * @param dispose the resource handed to the drain loop
     */
    public final void emitCollection(Collection u, Disposable dispose) {
        int get = ((AtomicInteger) wip).get();
        Observer a = actual;
        SimplePlainQueue q = queue;

        // Fast path. If other threads added work during accept, leave returns non-zero and the
        // loop below drains it.
        if (get == 0 && ((AtomicInteger) wip).compareAndSet(0, 1)) {
            accept(a, u);
            if (leave(-1) == 0) {
                return;
            }
        } else {
            // Slow path. Queue first, then increment, so the owning drain loop cannot miss the
            // value.
            q.offer(u);
            if (!enter()) {
                return;
            }
        }

        QueueDrainHelper.drainLoop(q, a, false, dispose, this);
    }

    /**
     * Like {@link #emitCollection}, but queues the collection behind already queued ones to keep their order.
     */
    public final void tryEmitCollection(Collection u, Disposable dispose) {
        int get = ((AtomicInteger) wip).get();
        Observer a = actual;
        SimplePlainQueue q = queue;

        if (get == 0 && ((AtomicInteger) wip).compareAndSet(0, 1)) {
            // Queued collections go first. The new one is appended behind them and drained while
            // wip stays at 1.
            if (q.isEmpty()) {
                accept(a, u);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                q.offer(u);
            }
        } else {
            q.offer(u);
            if (!enter()) {
                return;
            }
        }

        QueueDrainHelper.drainLoop(q, a, false, dispose, this);
    }}
