package query.expr;

import com.google.protobuf.D_2;

import query.eval.ValueUtil;
import query.value.Value;

public abstract class EvalResult {
    public static final Origin VALUE_FIRST;
    public static final Origin VALUE_SECOND;
    public static final Origin VALUE_THIRD;

    static {
        // Reading the ValueUtil constants starts ValueUtil's initialisation first. VALUE_FIRST
        // wraps true, VALUE_SECOND false, and VALUE_THIRD the empty value.
        VALUE_FIRST = new Origin(ValueUtil.TRUE_VALUE);
        VALUE_SECOND = new Origin(ValueUtil.FALSE_VALUE);
        VALUE_THIRD = new Origin(ValueUtil.EMPTY_VALUE);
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
