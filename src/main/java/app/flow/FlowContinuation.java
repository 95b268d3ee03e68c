/*
 * Suspension frame for a Flow collect call: it carries collector and source fields for the
 * re-entered call and resumes by calling flow.collect with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl
{
    public final Flow flow;
    public FlowCollector collector;
    public Object result;
    public int state;
    public Flow source;

    public FlowContinuation(Flow flow, Continuation continuation)
    {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks the resume, and the other bits are kept.
        this.state |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
