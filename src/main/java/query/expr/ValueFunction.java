/*
 * Wraps a Function1 that yields an EvalResult and turns that result's Value into a fresh boolean
 * result through ValueFactory.ofBoolean, inverting it when kind is 0. A missing value passes
 * through as the shared EmptyEvalResult.
 */
package query.expr;

import query.eval.EvalInput;
import query.fn.Function1;
import query.value.Value;

public final class ValueFunction implements Function1 {
    public final Function1 block;
    public final int kind;

    // Kind 0 yields the negated boolean of the block's value, any other kind the boolean itself.
    @Override
    public final Object invoke(Object input) {
        Function1 block = this.block;
        int kind = this.kind;
        // The input must be an EvalInput and the block must return an EvalResult, or the casts
        // throw ClassCastException.
        EvalInput evalInput = (EvalInput) input;
        switch (kind) {
            case 0:
                {
                    Value value = ((EvalResult) block.invoke(evalInput)).getValue();
                    EvalResult result;
                    // A null value, as EmptyEvalResult gives, short-circuits before getBoolValue
                    // is read. For example, a block value of true gives false under kind 0 and
                    // true under any other kind.
                    if (value == null) {
                        result = EmptyEvalResult.INSTANCE;
                    } else {
                        result = ValueFactory.ofBoolean(!value.getBoolValue());
                    }
                    return result;
                }
            default:
                {
                    Value value = ((EvalResult) block.invoke(evalInput)).getValue();
                    EvalResult result;
                    if (value == null) {
                        result = EmptyEvalResult.INSTANCE;
                    } else {
                        result = ValueFactory.ofBoolean(value.getBoolValue());
                    }
                    return result;
                }
        }
    }

    public ValueFunction(int kind, Function1 block) {
        this.kind = kind;
        this.block = block;
    }
}
