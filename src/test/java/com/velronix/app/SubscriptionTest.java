package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.PaymentBackend;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velronix.app.ui.settings.SettingsActivity;
import com.velronix.app.ui.subscription.PaymentHistoryActivity;
import com.velronix.app.ui.subscription.PaymentSuccessActivity;
import com.velronix.app.ui.subscription.PaymentWebActivity;
import com.velronix.app.ui.subscription.UpgradeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.OrderUtils;

/** J47 to J51: a plan ordered through the payment backend, its page, its unpaid result, the history and the plan label. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Reads the latest snackbar's text through Material's snackbar_text id. Throws a
     * NullPointerException if no snackbar is showing.
     */
    private static String snackbar(Activity activity) {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void planOrdered_pageOpened_resultUnpaid_listedInHistory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The local backend listens on the port named in payment_backend_url, so the app's
        // requests reach it.
        PaymentBackend.start(Uri.parse(app.getString(R.string.payment_backend_url)).getPort());
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // Signed out at this point: the click must fail with the invalid-session message and
        // re-enable the button.
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        CustomerTest.await(() -> upgrade.findViewById(R.id.btn_upgrade).isEnabled());
        assertEquals("Sesi login tidak valid. Silakan login ulang.", snackbar(upgrade));

        // Signs in while UpgradeActivity is already open, so the next order is made for this user
        // without rebuilding the activity.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("premium@toko.test", "rahasia1");
        assertEquals("seller_monthly", upgrade.selectedPlan);
        // After tapping free and then enterprise, no orderable plan is selected, so ordering shows
        // msg_pick_plan and sends no request.
        upgrade.findViewById(R.id.plan_free).performClick();
        upgrade.findViewById(R.id.plan_enterprise).performClick();
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(upgrade.getString(R.string.msg_pick_plan), ShadowToast.getTextOfLatestToast());
        upgrade.findViewById(R.id.plan_yearly).performClick();
        ((EditText) upgrade.findViewById(R.id.et_promo_code)).setText(" HEMAT ");
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        // Peeking waits without consuming the started intent; getNextStartedActivity then takes
        // it.
        CustomerTest.await(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        Intent page = shadowOf(upgrade).getNextStartedActivity();
        assertEquals("seller_yearly", page.getStringExtra("extra_plan"));
        // The payment document is keyed by the order id passed to the page.
        assertEquals("HEMAT", FirebaseFirestore.getInstance().document("payments/" + page.getStringExtra("extra_order_id")).get().getResult().getString("promoCode"));
        String token = page.getStringExtra("extra_snap_token");

        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, page).setup().get();
        // The page loads a URL ending in "/" plus the token passed in the intent.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/" + token));
        // A settlement status in the finish URL only opens the result screen. The status shown
        // there is the one present once the progress view hides. Here it is unpaid, so the user
        // stays non-premium.
        assertTrue(PaymentWebActivity.handleUrl(web, "https://merchant.example/payment/finish?transaction_status=settlement"));
        Intent result = shadowOf(web).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), result.getComponent().getClassName());
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, result).setup().get();
        CustomerTest.await(() -> !success.findViewById(R.id.progress_status).isShown());
        assertEquals(success.getString(R.string.payment_not_paid), ((TextView) success.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(OrderUtils.isPremium(success));

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        // Exactly one payment is listed: the order made above.
        CustomerTest.await(() -> ((LinearLayout) history.findViewById(R.id.ll_payments)).getChildCount() == 1);
        FirebaseAuth.getInstance().signOut();
        // A different user with no payments sees the empty view, so the history is per user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tanpa.bayar@toko.test", "rahasia1");
        PaymentHistoryActivity none = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        CustomerTest.await(() -> none.findViewById(R.id.tv_payments_empty).isShown());
    }

    @Test
    public void paymentPageUrlRules_andEmptyToken() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentWebActivity.class).putExtra("extra_snap_token", "t");
        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, intent).setup().get();
        // A non-web scheme is handed to the system as ACTION_VIEW and counts as handled.
        assertTrue(PaymentWebActivity.handleUrl(web, "gojek://gopay/pay?ref=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // The payment page's own URL returns false and stays in the web view.
        assertFalse(PaymentWebActivity.handleUrl(web, "https://app.midtrans.com/snap/v2/vtweb/t#/payment-list"));
        // An error or deny result finishes the page without starting any activity.
        assertTrue(PaymentWebActivity.handleUrl(web, "https://merchant.example/payment/error?transaction_status=deny"));
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        PaymentWebActivity pending = Robolectric.buildActivity(PaymentWebActivity.class, intent).setup().get();
        // Both the parameter name and its value match regardless of case. Pending shows a toast
        // and still opens the result screen.
        assertTrue(PaymentWebActivity.handleUrl(pending, "https://x.example/?TRANSACTION_STATUS=PENDING"));
        assertEquals(pending.getString(R.string.msg_payment_pending), ShadowToast.getTextOfLatestToast());
        assertEquals(PaymentSuccessActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());

        // This putExtra changes the shared intent, which is why it runs after both earlier pages
        // were built.
        PaymentWebActivity empty = Robolectric.buildActivity(PaymentWebActivity.class, intent.putExtra("extra_snap_token", "")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(empty.getString(R.string.error_no_payment_token), snackbar(empty));
    }

    @Test
    public void planLabel_freeOrPremiumWithAndWithoutEndDate() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("label@toko.test", "rahasia1");
        Context app = RuntimeEnvironment.getApplication();
        // With no premiumUntil key, the label is free.
        assertEquals(app.getString(R.string.plan_free), planLabel());
        // A premiumUntil of 0 means premium with no end date.
        app.getSharedPreferences("plan", Context.MODE_PRIVATE).edit().putLong("premiumUntil", 0L).commit();
        assertEquals(app.getString(R.string.plan_premium), planLabel());
        // 86,400,000 ms per day times 40 gives 3,456,000,000 ms. That exceeds the int maximum, so
        // the L suffix keeps the product long.
        long until = System.currentTimeMillis() + 86_400_000L * 40;
        app.getSharedPreferences("plan", Context.MODE_PRIVATE).edit().putLong("premiumUntil", until).commit();
        assertTrue(planLabel().startsWith("Paket: Premium sampai "));
        // An end date one millisecond in the past falls back to free.
        app.getSharedPreferences("plan", Context.MODE_PRIVATE).edit().putLong("premiumUntil", System.currentTimeMillis() - 1).commit();
        assertEquals(app.getString(R.string.plan_free), planLabel());
    }

    private static String planLabel() {
        // A new SettingsActivity each time reads the preference as it stands now. Idling the
        // looper lets the label update run first.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return ((TextView) settings.findViewById(R.id.tv_plan)).getText().toString();
    }
}
