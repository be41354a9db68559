package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.ui.settings.ExportRangeListener;
import app.ui.settings.SettingsFragment;

import app.work.AccountHelper;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.auth.ChangePasswordActivity;
import com.velronix.app.ui.auth.DeleteAccountActivity;
import com.velronix.app.ui.auth.LinkEmailActivity;
import com.velronix.app.ui.referral.ReferralActivity;
import com.velronix.app.ui.settings.SettingsActivity;
import com.velronix.app.ui.settings.StoreProfileActivity;
import com.velronix.app.ui.subscription.PaymentHistoryActivity;
import com.velronix.app.ui.subscription.UpgradeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** J36 to J46: the settings overview, its dialogs, the export, the pages it opens and the diagnostic report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final OwnAccount account = new OwnAccount();

    @Test
    public void storeProfile_savesNameAndCityUnderTheirOwnKeys() {
        StoreProfileActivity profile = Robolectric.buildActivity(StoreProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_store_name)).setText("Toko Sinar");
        ((EditText) profile.findViewById(R.id.et_store_city)).setText("Surabaya");
        profile.findViewById(R.id.btn_save_profile).performClick();
        ShadowLooper.idleMainLooper();
        // The name is read back through AccountHelper, the city directly under its "storeCity"
        // key.
        assertEquals("Toko Sinar", AccountHelper.getStoreName(profile));
        assertEquals("Surabaya", AccountHelper.prefs(profile).getString("storeCity", null));
        // A freshly opened profile screen must show both saved values.
        StoreProfileActivity again = Robolectric.buildActivity(StoreProfileActivity.class).setup().get();
        assertEquals("Toko Sinar", ((EditText) again.findViewById(R.id.et_store_name)).getText().toString());
        assertEquals("Surabaya", ((EditText) again.findViewById(R.id.et_store_city)).getText().toString());
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog tap(Activity activity, int row) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void overview_city_bank_retentionRefusesInvalidNumber() {
        SettingsActivity settings = open();
        assertEquals("Versi 1.2.1 (11)", text(settings, R.id.tv_app_version));
        AlertDialog city = tap(settings, R.id.row_city);
        EditText cityInput = city.findViewById(R.id.et_input);
        // The dialog opens filled with the current city.
        assertEquals("Bandung", cityInput.getText().toString());
        cityInput.setText("Malang");
        confirm(city);
        assertEquals("Kota: Malang", text(settings, R.id.row_city));

        AlertDialog bank = tap(settings, R.id.row_bank);
        ((EditText) bank.findViewById(R.id.et_bank_name)).setText("BCA");
        ((EditText) bank.findViewById(R.id.et_bank_account)).setText("123");
        ((EditText) bank.findViewById(R.id.et_bank_holder)).setText("Sinta");
        confirm(bank);
        assertEquals("Rekening: BCA 123 a.n. Sinta", text(settings, R.id.row_bank));

        String retention = text(settings, R.id.row_retention);
        AlertDialog days = tap(settings, R.id.row_retention);
        ((EditText) days.findViewById(R.id.et_input)).setText("0");
        // 0 days is refused with a toast, and the row keeps its earlier text.
        confirm(days);
        assertEquals(settings.getString(R.string.error_retention), ShadowToast.getTextOfLatestToast());
        assertEquals(retention, text(settings, R.id.row_retention));
        days = tap(settings, R.id.row_retention);
        ((EditText) days.findViewById(R.id.et_input)).setText(" 45 ");
        confirm(days);
        assertEquals("Pesanan batal disimpan 45 hari", text(settings, R.id.row_retention));
        assertEquals(45, AccountHelper.getRetentionDays(settings));
    }

    @Test
    public void export_offlineRefused_onlineWritesThePickedDays() throws Exception {
        SettingsActivity settings = open();
        ConnectivityManager network = settings.getSystemService(ConnectivityManager.class);
        // The live network info is kept so it can be restored after simulating offline with null.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        settings.findViewById(R.id.row_export).performClick();
        assertEquals(settings.getString(R.string.error_export_offline), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        settings.findViewById(R.id.row_export).performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.getParentFragmentManager().findFragmentByTag("export_date_range") instanceof MaterialDatePicker);

        // in1 and in2 sit on the first and last minute of 1 and 2 March; out1 and out2 are one
        // minute outside on either side.
        String[][] orders = {{"in1", "2026-03-01 00:00"}, {"in2", "2026-03-02 23:59"}, {"out1", "2026-02-28 23:59"}, {"out2", "2026-03-03 00:00"}};
        for (String[] row : orders) {
            Order order = new Order();
            order.id = row[0];
            order.userId = account.uid;
            order.item = row[0];
            order.status = OrderStatus.MASUK;
            order.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(row[1]).getTime();
            AppDatabase.executor.submit(() -> AppDatabase.getInstance(settings).orderDao().upsert(order)).get();
        }
        long march1 = LocalDate.of(2026, 3, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // The picker hands back UTC midnights. This pair selects 1 and 2 March, and the end day
        // counts in full, through 23:59.
        new ExportRangeListener(fragment).onPositiveButtonClick(new Pair<>(march1, march1 + 86_400_000L));
        // The export asks for a target document; the test answers with a file Uri in the cache
        // directory.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("pesanan.csv", pick.getStringExtra(Intent.EXTRA_TITLE));
        File file = new File(settings.getCacheDir(), "pesanan.csv");
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        CustomerTest.await(() -> "2 pesanan diekspor".equals(ShadowToast.getTextOfLatestToast()));
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("in1") && csv.contains("in2") && !csv.contains("out"));
    }

    @Test
    public void help_support_rate_openTheirPages_rowsOpenTheirScreens() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.row_help).performClick();
        assertEquals("https://support-site.example/bantuan.html", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.row_support).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals(settings.getString(R.string.support_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        settings.findViewById(R.id.row_rate).performClick();
        assertEquals("market://details?id=com.velronix.app", shadowOf(settings).getNextStartedActivity().getDataString());
        // From here, starting an activity that nothing handles fails, so the support row falls
        // back to its no-email toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.row_support).performClick();
        assertEquals(settings.getString(R.string.msg_no_email_app), ShadowToast.getTextOfLatestToast());
        shadowOf(settings.getApplication()).checkActivities(false);
        // Rows and screens are matched by index; keep both arrays in the same order.
        int[] rows = {R.id.row_upgrade, R.id.row_change_password, R.id.row_link_email, R.id.row_delete_account, R.id.row_payment_history, R.id.row_referral};
        Class<?>[] screens = {UpgradeActivity.class, ChangePasswordActivity.class, LinkEmailActivity.class, DeleteAccountActivity.class, PaymentHistoryActivity.class, ReferralActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void about_sendsDiagnosticReportThroughFileProvider_oldReportsCleanedUp() throws Exception {
        SettingsActivity settings = open();
        // WorkManager keeps the context it was first made with
        File old = new File(((WorkManagerImpl) WorkManager.getInstance(settings)).getApplicationContext().getCacheDir(), "diagnostic_1.txt");
        Files.write(old.toPath(), new byte[]{1});
        // Eight days old, so the cleanup that runs with the diagnostic report must delete it.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        confirm(tap(settings, R.id.row_about));
        CustomerTest.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri report = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Shared through the FileProvider authority under its "exports" path, not as a raw file
        // Uri.
        assertEquals("content://com.velronix.app.fileprovider/exports/" + report.getLastPathSegment(), report.toString());
        assertTrue(new File(settings.getCacheDir(), report.getLastPathSegment()).exists());
        // The cleanup runs in the background, so the test polls until the old report is gone.
        CustomerTest.await(() -> !old.exists());
    }
}
