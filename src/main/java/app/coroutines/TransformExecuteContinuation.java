/*
 * Stores the paused state of Transform.execute: a Session, the resume label and the result.
 * invokeSuspend records the result, sets the label's top bit and calls execute on the owning
 * transform with this object.
 */
package app.coroutines;

import app.session.Session;
import app.transform.Transform;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformExecuteContinuation extends ContinuationImpl {

    public final Transform owner;
    public int label;
    public Session state;
    public Object result;

    public TransformExecuteContinuation(Transform transform, ContinuationImpl continuationImpl) {
        this.owner = transform;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
