/*
 * Holds shared function objects, plus the anyMatches test. Each function object is an ExprFunction
 * or OpFunction built once during class initialisation with its own int selector. anyMatches walks
 * a list of Values with ValueUtil.matches and answers with one of EvalResult's shared constant
 * results rather than a new object.
 */
package query.expr;

import com.google.protobuf.L_2;

import query.eval.ValueUtil;
import query.ops.OpFunction;
import query.value.Value;

import java.util.Iterator;

public abstract class ResultEvaluator {
    public static final ExprFunction FUNCTION_17;
    public static final ExprFunction FUNCTION_14;
    public static final ExprFunction FUNCTION_15;
    public static final ExprFunction FUNCTION_13;
    public static final ExprFunction FUNCTION_11;
    public static final ExprFunction FUNCTION_12;
    public static final ExprFunction FUNCTION_16;
    public static final OpFunction OP_FUNCTION_2;
    public static final OpFunction OP_FUNCTION_6;
    public static final OpFunction OP_FUNCTION_7;
    public static final OpFunction OP_FUNCTION_8;
    public static final OpFunction OP_FUNCTION_9;
    public static final OpFunction OP_FUNCTION_10;
    public static final OpFunction OP_FUNCTION_11;
    public static final OpFunction OP_FUNCTION_12;
    public static final OpFunction OP_FUNCTION_3;
    public static final OpFunction OP_FUNCTION_4;
    public static final OpFunction OP_FUNCTION_5;

    // Returns the first result if any element of the list matches the value, else the second.
    public static final Origin anyMatches(Value value, L_2 list) {
        // The list is cast to Iterable, so an L_2 that is not iterable throws ClassCastException
        // here.
        Iterator<Value> it = ((Iterable<Value>) list).iterator();
        while (true) {
            if (!it.hasNext()) {
                // An empty list, or one with no match, gives FALSE_RESULT, which wraps
                // ValueUtil.FALSE_VALUE.
                return EvalResult.FALSE_RESULT;
            }
            // Stops at the first match, so later elements are never checked; in a list of three
            // where the second matches, the third is skipped.
            if (ValueUtil.matches(value, it.next())) {
                // TRUE_RESULT wraps ValueUtil.TRUE_VALUE.
                return EvalResult.TRUE_RESULT;
            }
        }
    }

    static {
        // The assignments run in this order when the class first initialises. After that, every
        // reader shares these same instances, which differ here only by the number each was built
        // with.
        FUNCTION_17 = new ExprFunction(17);
        FUNCTION_14 = new ExprFunction(14);
        FUNCTION_15 = new ExprFunction(15);
        FUNCTION_13 = new ExprFunction(13);
        FUNCTION_11 = new ExprFunction(11);
        FUNCTION_12 = new ExprFunction(12);
        FUNCTION_16 = new ExprFunction(16);
        OP_FUNCTION_2 = new OpFunction(2);
        OP_FUNCTION_6 = new OpFunction(6);
        OP_FUNCTION_7 = new OpFunction(7);
        OP_FUNCTION_8 = new OpFunction(8);
        OP_FUNCTION_9 = new OpFunction(9);
        OP_FUNCTION_10 = new OpFunction(10);
        OP_FUNCTION_11 = new OpFunction(11);
        OP_FUNCTION_12 = new OpFunction(12);
        OP_FUNCTION_3 = new OpFunction(3);
        OP_FUNCTION_4 = new OpFunction(4);
        OP_FUNCTION_5 = new OpFunction(5);
    }
}
