/*
 * A stateless continuation whose context is EmptyContext.instance and whose resumeWith discards
 * any result, so the one shared instance serves all callers.
 */
package app.flow.internal;

import coroutines.Context;
import coroutines.Continuation;
import coroutines.EmptyContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final Context getContext() {
        return EmptyContext.instance;
    }

    @Override
    public final void resumeWith(Object result) {
    }

}
