/*
 * Sized by TextBuilder.values(15); six ordinals get labels 1 to 6 in the order 0, 9, 4, 5, 2, 3,
 * and every other ordinal reads 0.
 */
package query.expr;

import app.text.TextBuilder;

// Maps enum ordinals to switch case labels.
public abstract class OrdinalMap9 {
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
        try {
            labels[4] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            labels[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            labels[2] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            labels[3] = 6;
        } catch (NoSuchFieldError e6) {
        }
        // For example, ordinal 4 reads label 3, while ordinal 1, which is never set, reads 0.
        $EnumSwitchMapping$0 = labels;
    }
}
