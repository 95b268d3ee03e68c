package app.flow;

import flowinternal.SlotBase;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Per-collector slot whose state changes only through stateUpdater.
 */
public final class StateSlot extends SlotBase
{
    // Updates the "_state" field, which is looked up by name
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    /**
     * Must stay a volatile Object named "_state", or newUpdater fails during class initialization.
     */
    private volatile Object _state;
}
