/*
 * Stores a Router's paused state together with an Emitter source. On resume it saves the result,
 * sets the label's top bit, and calls the owner's execute with this object.
 */
package app.coroutines;

import app.transform.Emitter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterEmitContinuation extends ContinuationImpl {

    public final Router owner;
    public int label;
    public Object result;
    public Emitter source;

    public RouterEmitContinuation(Router router, ContinuationImpl continuationImpl) {
        this.owner = router;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
