/*
 * Wraps a delegate continuation with a fixed context: resumeWith forwards every result to the
 * delegate, getContext returns the stored context, and getCallerFrame exposes the delegate as the
 * next frame.
 */
package app.flow.internal;

import continuations.CallerFrame;
import coroutines.Context;
import coroutines.Continuation;

public final class CallerFrameContinuation implements Continuation, CallerFrame {
    public final Context context;

    public final Continuation delegate;

    public CallerFrameContinuation(Continuation delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // A delegate that is not itself a CallerFrame yields null, which ends the frame chain at
        // this object.
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

}
