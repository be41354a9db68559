/*
 * Pairs a context with an exception while answering every Context query from the wrapped context
 * alone. fold, get, minusKey and plus all delegate, so the exception is reachable only through the
 * exception field and is not carried into the contexts that plus or minusKey return.
 */
package app.flow.internal;

import coroutines.Context;
import coroutines.Element;
import coroutines.Key;
import functions.Operation;

public final class FailedContext implements Context {
    public final Context context;

    public final Throwable exception;

    public FailedContext(Context context, Throwable exception) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public final Object fold(Object initial, Operation operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final Element get(Key key) {
        return context.get(key);
    }

    @Override
    public final Context minusKey(Key key) {
        return context.minusKey(key);
    }

    @Override
    public final Context plus(Context other) {
        return context.plus(other);
    }

}
