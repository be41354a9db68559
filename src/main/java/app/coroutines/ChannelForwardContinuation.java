/*
 * Keeps the paused state of FunctionTable.forwardChannel: the owning step, a closed flag, and the
 * channel and job fields. On resume it records the incoming value, flags the label, and calls
 * forwardChannel again with this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelForwardContinuation extends ContinuationImpl {

    public Step owner;
    public int label;
    public Object result;
    public boolean closed;
    public x5.v_2 channel;
    public x5.b_2 job;

    public ChannelForwardContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FunctionTable.forwardChannel(null, null, false, this);
    }
}
