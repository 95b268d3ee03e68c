/*
 * Bridges an OutcomeReceiver to a Continuation. The inherited AtomicBoolean records whether an
 * outcome has arrived, and compareAndSet lets only the first onResult or onError resume the
 * continuation; errors are wrapped by RuntimeHelpers.createFailure first.
 */
package compat;

import android.os.OutcomeReceiver;

import coroutines.Continuation;
import coroutines.RuntimeHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {

    // region: Fields

    public final Continuation continuation;

    // endregion

    // region: Constructors

    public ContinuationOutcomeReceiver(Continuation continuation) {

        super(false);
        this.continuation = continuation;
    }

    // endregion

    // region: Methods

    @Override
    public void onError(Throwable error) {

        RuntimeHelpers.checkParam(error, "error");
        if (compareAndSet(false, true)) {
            continuation.resumeWith(RuntimeHelpers.createFailure(error));
        }
    }

    @Override
    public void onResult(Object result) {

        // A result after an error, or a second result, fails the compareAndSet and is dropped.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(result);
        }
    }

    @Override
    public String toString() {

        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }

    // endregion
}
