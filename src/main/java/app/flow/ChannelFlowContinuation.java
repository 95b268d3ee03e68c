/*
 * Suspension frame for a channel-draining emitAll. Its public fields hold an iterator, collector,
 * channel and closed flag, and resuming re-enters FlowKt.emitAll with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;

public final class ChannelFlowContinuation extends ContinuationImpl
{
    public ChannelIterator job;
    public FlowCollector collector;
    public ReceiveChannel channel;
    public Object result;
    public int state;
    public boolean closed;

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // OR sets only the sign bit to mark a resumption, and the lower bits of state keep their
        // values.
        this.state |= Integer.MIN_VALUE;
        return FlowKt.emitAll(null, (ReceiveChannel) null, this);
    }

    public ChannelFlowContinuation(Continuation continuation)
    {
        super(continuation);
    }
}
