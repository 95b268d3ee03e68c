/*
 * Executor that posts each command to the wrapped Handler. A null command throws
 * NullPointerException, and a false return from post, which Handler gives when its looper is
 * quitting, becomes RejectedExecutionException.
 */
package compat;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    // region: Fields

    public final Handler handler;

    // endregion

    // region: Constructors

    public HandlerExecutor(Handler handler) {

        this.handler = handler;
    }

    // endregion

    // region: Methods

    @Override
    public void execute(Runnable command) {

        Objects.requireNonNull(command);
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    // endregion
}
