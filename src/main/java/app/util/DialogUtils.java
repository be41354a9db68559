package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.functions.FirebaseFunctions;
import com.velronix.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The choice of calling a customer or writing on WhatsApp, and sending a referrer's code. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPhoneDialog(Context context, String phone, String message) {
        // Keeps the digits only, so "0812-345" becomes "0812345" and "+62 812" becomes "62812". A
        // null phone gives no digits.
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        // wa.me takes the number without its leading 0, so "0812345" becomes "62812345".
        if (digits.startsWith("0")) digits = "62" + digits.substring(1);
        // The message is URL-encoded. A null message adds no text parameter.
        String whatsApp = "https://wa.me/" + digits + (message == null ? "" : "?text=" + Uri.encode(message));
        // Item 0 dials the phone as given; item 1 opens the WhatsApp link built from the digits.
        new MaterialAlertDialogBuilder(context)
                .setTitle(phone)
                .setItems(new CharSequence[]{context.getString(R.string.action_call), context.getString(R.string.action_whatsapp)}, (dialog, which) ->
                        context.startActivity(which == 0
                                ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))
                                : new Intent(Intent.ACTION_VIEW, Uri.parse(whatsApp))))
                .show();
    }

    /** Records the referrer's code for the signed-in user; the failure's message goes to onError. */
    public static void submitCode(Activity activity, String code, Runnable onSuccess, Consumer<String> onError) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        // The callable reads the code under the key "code". onError gets the exception's message,
        // which may be null.
        FirebaseFunctions.getInstance().getHttpsCallable("submitReferralCode").call(data)
                .addOnSuccessListener(result -> activity.runOnUiThread(onSuccess))
                .addOnFailureListener(e -> onError.accept(e.getMessage()));
    }
}
