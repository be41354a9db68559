/*
 * Keeps the paused state of a StepRunner.run call that also needs a saved value and a source
 * runner. On resume it stores the result, flags the label's top bit and calls run on the owner
 * again.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepRunnerValueContinuation extends ContinuationImpl {

    public final StepRunner owner;
    public int label;
    public Object value;
    public Object result;
    public StepRunner source;

    public StepRunnerValueContinuation(StepRunner stepRunner, Continuation continuation) {
        this.owner = stepRunner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
