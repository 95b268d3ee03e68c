package app.flow;

import channels.ChannelJob;
import channels.ReceivingChannel;

import flowutil.FlowUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the job, channel, collector and closed flag while FlowUtils.emitAll is suspended.
 */
public final class ChannelFlowContinuation extends ContinuationImpl
{
    public ChannelJob job;
    public FlowCollector collector;
    public ReceivingChannel channel;
    public Object result;
    public int state;
    public boolean closed;

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks a resumption, so the original frame is reused rather than wrapped
        // again.
        this.state |= Integer.MIN_VALUE;
        // Every argument is passed empty; emitAll reads its state from this frame.
        return FlowUtils.emitAll(null, null, false, this);
    }

    public ChannelFlowContinuation(Continuation continuation)
    {
        super(continuation);
    }
}
