/*
 * Sized by TextBuilder.values(15); the first two ordinals, 0 and 1, read labels 1 and 2, and each
 * later ordinal reads 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap6 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] labels = new int[TextBuilder.values(15).length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = labels;
    }
}
