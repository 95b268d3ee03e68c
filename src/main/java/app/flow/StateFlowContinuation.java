/*
 * Suspension frame for a StateFlow collect, with public fields for a slot, an emitter, a value and
 * a Job; resuming re-enters flow.collect with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowContinuation extends ContinuationImpl
{
	public final StateFlow flow;
	public Object result;
	public int state;
	public StateFlow collector;
	public StateSlot slot;
	public FlowCollector emitter;
	public Object value;
	public Job sample;

	public StateFlowContinuation(StateFlow flow, Continuation continuation)
	{
		super(continuation);
		this.flow = flow;
	}

	@Override
	public Object invokeSuspend(Object result)
	{
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		flow.collect(null, this);
		// Whatever collect returns is dropped, so the caller of this method always sees
		// COROUTINE_SUSPENDED.
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
