/*
 * Adapts a stored comparison object to java.util.Comparator, with kind choosing the behaviour.
 * Kinds 0 and 1 call it as a BinaryFunction on the two arguments and return the int value of the
 * Number it gives back. Any other kind casts both arguments to Map.Entry and hands their values to
 * a ValueComparator.
 */
package query.expr;

import app.compare.ValueComparator;
import app.util.BinaryFunction;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorAdapter implements Comparator {
    public final Object comparator;
    public final int kind;

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                // A result that is not a Number throws ClassCastException here.
                return ((Number) ((BinaryFunction) comparator).invoke(first, second)).intValue();
            case 1:
                return ((Number) ((BinaryFunction) comparator).invoke(first, second)).intValue();
            default:
                {
                    // Compares map entries by their values.
                    Map.Entry firstEntry = (Map.Entry) first;
                    Map.Entry secondEntry = (Map.Entry) second;
                    Object firstValue = firstEntry.getValue();
                    Object secondValue = secondEntry.getValue();
                    return ((ValueComparator) comparator).compare(firstValue, secondValue);
                }
        }
    }

    public ComparatorAdapter(Object comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }
}
