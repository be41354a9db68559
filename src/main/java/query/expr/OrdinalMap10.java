/*
 * Sized by the array from TextBuilder.values(15); index 0 gets label 1 and index 9 label 2, while
 * every other ordinal keeps the default 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap10 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] labels = new int[TextBuilder.values(15).length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[9] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = labels;
    }
}
