/*
 * Declares an Action that can build another Action for a given context, channel capacity and
 * Overflow policy.
 */
package app.flow.internal;

import channels.Overflow;
import coroutines.Context;
import app.coroutines.Action;

public interface ChannelFlowProducer extends Action {
    public Action produceFlow(Context context, int capacity, Overflow overflow);

}
