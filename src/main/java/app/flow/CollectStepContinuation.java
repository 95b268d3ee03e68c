package app.flow;

import channels.SendScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended StepFlow.collectStep call between resumptions.
 */
public final class CollectStepContinuation extends ContinuationImpl
{
    public final StepFlow step;
    public Object result;
    public int state;
    public SendScope collector;

    public CollectStepContinuation(StepFlow step, Continuation continuation)
    {
        super(continuation);
        this.step = step;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks a resumption; the label stays in the lower bits.
        this.state |= Integer.MIN_VALUE;
        // The null collector means collectStep reads its state from this frame.
        return step.collectStep(null, this);
    }
}
