/*
 * Suspension frame for an emit on the owning FlowCollector: on resume it saves the result, marks
 * state as resumed and re-enters owner.emit with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitAndCollectContinuation extends ContinuationImpl
{
    public final FlowCollector owner;
    public Object value;
    public Object result;
    public int state;
    public FlowCollector emitter;

    public EmitAndCollectContinuation(FlowCollector owner, Continuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Only the sign bit changes, so the lower state bits survive.
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
