package query.expr;

import com.google.protobuf.D_2;

import query.eval.ValueUtil;
import query.value.Value;

public abstract class EvalResult {
    public static final Origin TRUE_RESULT;
    public static final Origin FALSE_RESULT;
    public static final Origin EMPTY_RESULT;

    static {
        // Reading the ValueUtil constants starts ValueUtil's initialisation first. TRUE_RESULT
        // wraps true, FALSE_RESULT false, and EMPTY_RESULT the empty value.
        TRUE_RESULT = new Origin(ValueUtil.TRUE_VALUE);
        FALSE_RESULT = new Origin(ValueUtil.FALSE_VALUE);
        EMPTY_RESULT = new Origin(ValueUtil.EMPTY_VALUE);
        ValueFactory.ofDouble(0.0);
        // Builds a value whose null field is set.
        D_2 builder = Value.newBuilder();
        builder.d();
        Value.setNullValue((Value) builder.b, 0);
        Value nullValue = (Value) builder.b();
        new Origin(nullValue);
    }

    public abstract Value getValue();

    public abstract boolean hasValue();

    public abstract boolean isNegated();

    public abstract boolean isPresent();
}
