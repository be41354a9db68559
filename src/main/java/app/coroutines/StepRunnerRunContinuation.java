/*
 * Holds only the resume label and result for a paused StepRunner.run. invokeSuspend saves the
 * incoming result, sets the label's top bit and calls run on the owning runner with this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepRunnerRunContinuation extends ContinuationImpl {

    public final StepRunner owner;
    public int label;
    public Object result;

    public StepRunnerRunContinuation(StepRunner stepRunner, Continuation continuation) {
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
