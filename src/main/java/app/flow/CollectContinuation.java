/*
 * Suspension frame for an AbstractFlow collect call: on resume it stores the result, flags state
 * and re-enters that flow's collect with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class CollectContinuation extends ContinuationImpl
{
    public final AbstractFlow flow;
    public Object result;
    public int state;
    public SafeCollector collector;

    public CollectContinuation(AbstractFlow flow, Continuation continuation)
    {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Only the sign bit changes, which marks this frame as resumed.
        this.state |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
