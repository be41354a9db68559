/*
 * Holds the paused state of Stage.run, including its x5.t_2 state field. Resuming saves the
 * result, sets the label's top bit and calls run on the owning stage with this object.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StageRunContinuation extends ContinuationImpl {

    public final Stage owner;
    public int label;
    public x5.t_2 state;
    public Object result;

    public StageRunContinuation(Stage stage, ContinuationImpl continuationImpl) {
        this.owner = stage;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
