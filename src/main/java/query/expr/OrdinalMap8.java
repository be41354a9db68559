/*
 * Sized by TextBuilder.values(15); ordinals 5, 6 and 9 map to labels 1, 2 and 3 in that order, and
 * every other ordinal reads 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap8 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] labels = new int[TextBuilder.values(15).length];
        try {
            labels[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[6] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            labels[9] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = labels;
    }
}
