/*
 * Sized by the array from TextBuilder.values(15); only index 0 gets label 1, so every other
 * ordinal reads 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap1 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] labels = new int[TextBuilder.values(15).length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = labels;
    }
}
