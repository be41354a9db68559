/*
 * A Step that always fails: each run call rethrows the throwable captured at construction,
 * whatever input it gets.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public final class FailedStep implements Step {

    public final Throwable error;

    public FailedStep(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object run(Object input, Continuation continuation) {
        // Checked throwables pass through undeclared. A null error surfaces as a
        // NullPointerException.
        throw sneakyThrow(this.error);
    }

    // Rethrows the stored throwable as is, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
