/*
 * Shared singleton EvalResult that reports hasValue as true yet carries no value: getValue returns
 * null, and isPresent and isNegated are both false.
 */
package query.expr;

import query.value.Value;

public final class EmptyEvalResult extends EvalResult {
    public static final EmptyEvalResult INSTANCE = new EmptyEvalResult();

    @Override
    public final Value getValue() {
        return null;
    }

    @Override
    public final boolean hasValue() {
        return true;
    }

    @Override
    public final boolean isNegated() {
        return false;
    }

    @Override
    public final boolean isPresent() {
        return false;
    }
}
