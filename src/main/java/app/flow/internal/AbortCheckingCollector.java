/*
 * Subclasses LongValue so that matches(cause) answers with the inherited cancelWithCause(cause);
 * the constructor just forwards both arguments to the superclass.
 */
package app.flow.internal;

import coroutines.Context;
import coroutines.Continuation;
import scopes.LongValue;

public final class AbortCheckingCollector extends LongValue {
    @Override
    public final boolean matches(Throwable cause) {
        return cancelWithCause(cause);
    }

    public AbortCheckingCollector(Continuation continuation, Context context) {
        super(continuation, context);
    }

}
