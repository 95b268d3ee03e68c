/*
 * Suspension frame for an emit on the wrapped emitter; resuming re-enters emitter.emit with this
 * frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{
    public final FlowCollector emitter;
    public Object value;

    public int state;
    public FlowCollector emitter2;

    public EmitContinuation(FlowCollector emitter, Continuation continuation)
    {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public Object invokeSuspend(Object value)
    {
        // This frame has no result field, so the resumed outcome is stored in value, unlike the
        // sibling frames.
        this.value = value;

        this.state |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
