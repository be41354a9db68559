/*
 * Keeps the paused state of Router.execute: the step, a Session, a Router repository, the resume
 * label and the result. invokeSuspend records the result, flags the label and calls execute on the
 * owner with this object.
 */
package app.coroutines;

import app.session.Session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterExecuteContinuation extends ContinuationImpl {

    public final Router owner;
    public int label;
    public Step step;
    public Session state;
    public Router repository;
    public Object result;

    public RouterExecuteContinuation(Router router, ContinuationImpl continuationImpl) {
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
