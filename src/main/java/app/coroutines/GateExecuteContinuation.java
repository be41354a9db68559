/*
 * Holds the paused state of Gate.execute: the resume label, the step, the resumed result and a
 * saved value. invokeSuspend stores the result, flags the label's top bit and calls execute on the
 * owning gate with this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GateExecuteContinuation extends ContinuationImpl {

    public final Gate owner;
    public int label;
    public Step step;
    public Object result;
    public Object value;

    public GateExecuteContinuation(Gate gate, Continuation continuation) {
        this.owner = gate;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
