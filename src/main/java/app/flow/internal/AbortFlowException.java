package app.flow.internal;

import app.coroutines.Step;

import java.util.concurrent.CancellationException;

/**
 * A CancellationException, so aborting is handled as cancellation. collector records which Step
 * asked to stop and is skipped by serialization.
 */
public final class AbortFlowException extends CancellationException {
    public final transient Step collector;

    public AbortFlowException(Step collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    // the stack trace is never needed, so it is not captured
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

}
