/*
 * Carries the paused state of Producer.execute: the step, the request, a Frame response, a pending
 * holder and the source producer, plus the resume label and result.
 */
package app.coroutines;

import app.ui.Frame;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProducerExecuteContinuation extends ContinuationImpl {

    public final Producer owner;
    public int label;
    public Step step;
    public Object request;
    public Frame response;
    public Object result;
    public PendingHolder pending;
    public Producer source;

    public ProducerExecuteContinuation(Producer producer, ContinuationImpl continuationImpl) {
        this.owner = producer;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of execute is dropped here.
        this.owner.execute(null, this);
        // The resumer always gets the suspension marker back, whatever execute produced.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
