/*
 * Holds the paused state of FunctionTable.catchFailure: the resume label, the value it was resumed
 * with, and a caught error. Resuming stores the value and calls catchFailure again with this
 * object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatchFailureContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Throwable error;

    public CatchFailureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes label negative but keeps its low 31 bits.
        this.label |= Integer.MIN_VALUE;
        return FunctionTable.catchFailure(null, null, null, this);
    }
}
