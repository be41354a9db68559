package app.coroutine;

import app.base.VoidResult;
import app.continuation.ContinuationHandle;
import app.function.BinaryFunction;
import app.intrinsics.SuspendState;
import app.prefs.MutablePrefs;
import app.prefs.PrefKey;
import app.suspend.SuspendingBlock;
import app.work.AccountHelper;

/** Suspending block that stores a value under a key in the preferences being edited. */
public final class ValueSuspendLambda extends SuspendingBlock implements BinaryFunction {
    public Object value;
    public final Long timestamp;
    public final PrefKey store;

    /**
     * Arity 2 matches the two-argument invoke that supplies the preferences and completion.
     */
    public ValueSuspendLambda(PrefKey store, Long timestamp, ContinuationHandle completion) {
        super(2, completion);
        this.store = store;
        this.timestamp = timestamp;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle completion) {
        // The copy keeps the same key and timestamp; only the preferences object differs per run.
        Long l = this.timestamp;
        ValueSuspendLambda lambda = new ValueSuspendLambda(this.store, l, completion);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown before the write happens.
        AccountHelper.checkResult(result);
        MutablePrefs prefs = (MutablePrefs) this.value;
        Long l = this.timestamp;
        // A null timestamp is passed through to set unchanged.
        prefs.set(this.store, l);
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object prefs, Object completion) {
        // Executes synchronously with a unit result, so the caller always gets unit back.
        ValueSuspendLambda lambda = (ValueSuspendLambda) create((MutablePrefs) prefs, (ContinuationHandle) completion);
        VoidResult unit = VoidResult.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
