package app.work;

import android.content.Context;
import android.content.SharedPreferences;

/** The store's settings: storeName, storeCity, bankName, bankAccount, bankHolder, retentionDays. */
public final class AccountHelper {
    private AccountHelper() {
    }

    public static SharedPreferences prefs(Context context) {
        // All store settings share the one "store" preferences file.
        return context.getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    public static String getStoreName(Context context) {
        return prefs(context).getString("storeName", "");
    }

    /** Days that a cancelled order stays on the board and in the status counts. */
    public static int getRetentionDays(Context context) {
        // 30 days when the setting was never saved.
        return prefs(context).getInt("retentionDays", 30);
    }
}
