/*
 * A continuation for SafeCollector.step: on resumption it keeps the incoming result and re-enters
 * owner.step with a null value and itself as the continuation.
 */
package app.flow.internal;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class SuspendingEmitter extends BaseContinuation {
    public int label;

    public Object result;

    public final SafeCollector owner;

    public SuspendingEmitter(SafeCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower 31 bits, so label is negative by the
        // time step runs.
        label |= -2147483648;
        return owner.step(null, this);
    }

}
