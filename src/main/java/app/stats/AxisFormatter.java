/*
 * Turns chart axis values into label text: kind 0 as currency-style numbers, any other kind as
 * plain integers.
 */
package app.stats;

import formatter.LabelFormatter;
import app.reminders.CurrencyFormat;

public final class AxisFormatter extends LabelFormatter {
    public final int kind;

    public AxisFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(float f) {
        switch (kind) {
            case 0:
                return CurrencyFormat.formatNumber((long) f);
            default:
                // Truncates, so 12.9 becomes 12.
                return String.valueOf((int) f);
        }
    }
}
