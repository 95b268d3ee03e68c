package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

/**
 * Per-collector slot whose state changes only through stateUpdater.
 */
public abstract class StateSlot extends AbstractSharedFlowSlot
{
    // Updates the "_state" field, which is looked up by name
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    /**
     * Must stay a volatile Object named "_state", or newUpdater fails during class initialization.
     */
    private volatile Object _state;
}
