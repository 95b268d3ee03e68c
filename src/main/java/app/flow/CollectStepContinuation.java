/*
 * Suspension frame for a ChannelFlow's collect-to step: on resume it saves the result, marks state
 * and re-enters the function returned by getCollectToFun with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class CollectStepContinuation extends ContinuationImpl
{
    public final ChannelFlow step;
    public Object result;
    public int state;
    public ProducerScope collector;

    public CollectStepContinuation(ChannelFlow step, Continuation continuation)
    {
        super(continuation);
        this.step = step;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks a resume, and the other bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return step.getCollectToFun$kotlinx_coroutines_core().invoke(null, this);
    }
}
