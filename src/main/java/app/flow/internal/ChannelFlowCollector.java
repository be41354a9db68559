/*
 * Acts as a Step that pushes each received value into a channel through its emitter, passing the
 * suspension marker back up when the send has to wait.
 */
package app.flow.internal;

import channels.Channel;
import channels.ChannelImpl;
import core.VoidValue;
import coroutines.Continuation;
import app.coroutines.Step;
import intrinsics.Suspension;

public final class ChannelFlowCollector implements Step {
    public final Channel channel;

    public ChannelFlowCollector(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final Object step(Object value, Continuation continuation) {
        // The cast needs channel to be a ChannelImpl; any other Channel implementation throws
        // ClassCastException here.
        Object sendImpl = ((ChannelImpl) channel).emitter.emit(continuation, value);

        if (sendImpl == Suspension.COROUTINE_SUSPENDED) {
            return sendImpl;
        }

        return VoidValue.instance;
    }

}
