/*
 * Sized by TextBuilder.values(15); only index 5 is set, to label 1, so index 0 and every other
 * index read 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap7 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] labels = new int[TextBuilder.values(15).length];
        try {
            labels[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = labels;
    }
}
