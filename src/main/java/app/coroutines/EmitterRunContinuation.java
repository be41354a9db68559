/*
 * Stores the paused state of Emitter.run for the emitter given at construction: the resume label,
 * a saved value, the resumed result and a source emitter. invokeSuspend records the result, sets
 * the label's top bit and re-enters run on that owner.
 */
package app.coroutines;

import app.transform.Emitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitterRunContinuation extends ContinuationImpl {

    public final Emitter owner;
    public int label;
    public Object value;
    public Object result;
    public Emitter source;

    public EmitterRunContinuation(Emitter emitter, Continuation continuation) {
        this.owner = emitter;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
