package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velronix.app.R;

/** The choice of calling a customer or writing on WhatsApp, with a message to send where given. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPhoneDialog(Context context, String phone, String message) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("0")) digits = "62" + digits.substring(1);
        String whatsApp = "https://wa.me/" + digits + (message == null ? "" : "?text=" + Uri.encode(message));
        new MaterialAlertDialogBuilder(context)
                .setTitle(phone)
                .setItems(new CharSequence[]{context.getString(R.string.action_call), context.getString(R.string.action_whatsapp)}, (dialog, which) ->
                        context.startActivity(which == 0
                                ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
                                : new Intent(Intent.ACTION_VIEW, Uri.parse(whatsApp))))
                .show();
    }
}
