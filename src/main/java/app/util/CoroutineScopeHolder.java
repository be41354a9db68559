package app.util;

/**
 * A plain scope that only carries the context it was given and prints it in toString.
 */
public final class CoroutineScopeHolder implements v5.Scope {

    public final f5.CoroutineContext coroutineContext;

    public CoroutineScopeHolder(f5.CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public f5.CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
    }
}
