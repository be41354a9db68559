package app.coroutine;

import app.base.VoidResult;
import app.continuation.ContinuationHandle;
import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.intrinsics.SuspendState;
import app.prefs.MutablePrefs;
import app.suspend.SuspendingBlock;
import app.work.AccountHelper;

/** Suspending block that hands the preferences being edited to an action. */
public final class ActionSuspendLambda extends SuspendingBlock implements BinaryFunction {
    public Object value;
    public final UnaryFunction action;

    /**
     * The arity 2 passed up matches the two-argument invoke below.
     */
    public ActionSuspendLambda(UnaryFunction action, ContinuationHandle completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle completion) {
        // Each call gets a fresh instance so the preferences stored in value are never shared
        // between runs.
        ActionSuspendLambda lambda = new ActionSuspendLambda(this.action, completion);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any preference is touched.
        AccountHelper.checkResult(result);
        MutablePrefs prefs = (MutablePrefs) this.value;
        this.action.invoke(prefs);
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object prefs, Object completion) {
        // Runs the body straight away with a unit result; the block never suspends, so the return
        // is always unit.
        ActionSuspendLambda lambda = (ActionSuspendLambda) create((MutablePrefs) prefs, (ContinuationHandle) completion);
        VoidResult unit = VoidResult.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
