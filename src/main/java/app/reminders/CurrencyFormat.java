package app.reminders;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

/** Rupiah amounts as shown in the app: "Rp 150.000". */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** The amount with Indonesian digit grouping, without the currency: "150.000". */
    public static String formatNumber(long amount) {
        // "in" is the language code Java uses for Indonesian; it groups thousands with dots, so
        // 1500000 gives "1.500.000".
        return NumberFormat.getIntegerInstance(new Locale("in", "ID")).format(amount);
    }

    public static String format(long amount) {
        // format(150000) is "Rp 150.000".
        return "Rp " + formatNumber(amount);
    }

    /**
     * The first-login step that brings a user's data from an older local store into the database.
     * This build keeps no older store, so there is nothing to bring in.
     */
    public static void importLegacy(Context context, String userId) {
    }
}
