/*
 * The table is sized by Comparison.values(), so every ordinal has a slot: ordinal 2 gets label 1,
 * ordinal 1 label 2, ordinal 0 label 3, and any other ordinal stays 0.
 */
package query.expr;

import query.eval.Comparison;

// Maps Comparison ordinals to switch case labels.
public abstract class OperatorSwitchMap {
    public static final int[] $SwitchMap$query$eval$Comparison;

    static {
        int[] labels = new int[Comparison.values().length];
        try {
            labels[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            labels[0] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$query$eval$Comparison = labels;
    }
}
