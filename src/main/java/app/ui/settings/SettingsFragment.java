/*
 * Settings screen that shows store, plan and preference values and routes row taps to numbered
 * actions. onCreateView binds twenty views by id and fails at once if any is absent. onViewCreated
 * fills the rows and attaches a SettingsActionListener with its own action code to each row.
 * refreshSettings reads SharedPreferences through AccountHelper and a "plan" preferences file, and
 * runs again on every resume. The binding field ties these steps together and lives only between
 * onCreateView and onDestroyView. startMillis and endMillis carry an export range to
 * PickerCallback, whose launcher is registered at construction.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;

import app.util.OrderUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

import com.velronix.app.R;
import com.velronix.app.databinding.SettingsBinding;

import app.work.AccountHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SettingsFragment
extends Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView; refreshSettings and onViewCreated
     * dereference it.
     */
    public SettingsBinding binding;
    /**
     * Launches the system create-document picker; the chosen Uri goes to
     * PickerCallback.onActivityResult.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * These are the bounds handed to UriWriteTask when a Uri comes back. They are read at that
     * moment, not when the launcher starts.
     */
    public long startMillis;
    public long endMillis;

    public SettingsFragment() {
        ActivityResultContract contract = new ActivityResultContracts.CreateDocument();
        // The callback is built before the fragment has a view, and it checks binding itself
        // before touching any view.
        PickerCallback pickerCallback = new PickerCallback(this);
        // The result launcher has to be registered before the fragment is created.
        this.resultLauncher = registerForActivityResult(contract, pickerCallback);
    }

    // Takes the calendar date of the given millis in UTC and sets the given local time of day on it.
    public static long combineDateTime(long dateMillis, int hour, int minute, int second, int millis) {
        // Reading the date in UTC keeps the UTC calendar day. For example, dateMillis 0 is 1
        // January here even in a local zone such as UTC-5, where the same instant is still the
        // previous day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(dateMillis);
        Calendar local = Calendar.getInstance();
        // clear drops the current time that getInstance loaded, so only the fields set below
        // define the result.
        local.clear();
        // MONTH is zero-based in both calendars, so it copies straight across.
        local.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute, second);
        // The six-argument set takes no milliseconds. With dateMillis = 0 and 23, 59, 59, 999 in
        // UTC+7 the result is 61199999.
        local.set(Calendar.MILLISECOND, millis);
        // The fields are resolved in the default zone. If a local clock jump skips the requested
        // time, Calendar's lenient default shifts the time instead of failing.
        return local.getTimeInMillis();
    }

    /**
     * Returns the editor's text as a String, or an empty string when getText is null, so callers
     * never receive null.
     */
    public static String textOf(TextInputEditText textInputEditText) {
        return textInputEditText.getText() != null ? textInputEditText.getText().toString() : "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // missingId holds the id being looked up, so the error names the view that was missing.
        int missingId = R.id.row_upgrade;
        TextView upgradeRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_upgrade);
        if (upgradeRow != null) {
            missingId = R.id.row_store_profile;
            TextView storeProfileRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_store_profile);
            if (storeProfileRow != null) {
                missingId = R.id.row_city;
                TextView cityRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_city);
                if (cityRow != null) {
                    missingId = R.id.row_bank;
                    TextView bankRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_bank);
                    if (bankRow != null) {
                        missingId = R.id.row_export;
                        TextView exportRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_export);
                        if (exportRow != null) {
                            missingId = R.id.row_retention;
                            TextView retentionRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_retention);
                            if (retentionRow != null) {
                                missingId = R.id.row_sync;
                                TextView syncRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_sync);
                                if (syncRow != null) {
                                    missingId = R.id.row_help;
                                    TextView helpRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_help);
                                    if (helpRow != null) {
                                        missingId = R.id.row_support;
                                        TextView supportRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_support);
                                        if (supportRow != null) {
                                            missingId = R.id.row_about;
                                            TextView aboutRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_about);
                                            if (aboutRow != null) {
                                                missingId = R.id.row_rate;
                                                TextView rateRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_rate);
                                                if (rateRow != null) {
                                                    missingId = R.id.row_change_password;
                                                    TextView changePasswordRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_change_password);
                                                    if (changePasswordRow != null) {
                                                        missingId = R.id.row_link_email;
                                                        TextView linkEmailRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_link_email);
                                                        if (linkEmailRow != null) {
                                                            missingId = R.id.row_logout;
                                                            TextView logoutRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_logout);
                                                            if (logoutRow != null) {
                                                                missingId = R.id.row_delete_account;
                                                                TextView deleteAccountRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_delete_account);
                                                                if (deleteAccountRow != null) {
                                                                    missingId = R.id.row_payment_history;
                                                                    TextView paymentHistoryRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_payment_history);
                                                                    if (paymentHistoryRow != null) {
                                                                        missingId = R.id.row_referral;
                                                                        TextView referralRow = (TextView)ViewBindings.findChildViewById(view, R.id.row_referral);
                                                                        if (referralRow != null) {
                                                                            missingId = R.id.tv_store_name;
                                                                            TextView storeNameText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_store_name);
                                                                            if (storeNameText != null) {
                                                                                missingId = R.id.tv_plan;
                                                                                TextView planText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_plan);
                                                                                if (planText != null) {
                                                                                    missingId = R.id.tv_app_version;
                                                                                    TextView versionText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_app_version);
                                                                                    if (versionText != null) {
                                                                                        // The layout's root must be a ScrollView, or this
                                                                                        // cast throws ClassCastException.
                                                                                        ScrollView root = (ScrollView)view;
                                                                                        // binding is assigned only here, after every lookup
                                                                                        // has succeeded; an exception above leaves it
                                                                                        // unchanged.
                                                                                        this.binding = new SettingsBinding(root, upgradeRow, storeProfileRow, cityRow, bankRow, exportRow, retentionRow, syncRow, helpRow, supportRow, aboutRow, rateRow, changePasswordRow, linkEmailRow, logoutRow, deleteAccountRow, paymentHistoryRow, referralRow, storeNameText, planText, versionText);
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName gives the full package:type/name,
        // so a missing row_city yields a name ending in id/row_city.
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception escapes onCreateView, so a layout lacking any of the twenty ids crashes
        // the fragment when its view is first created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then binding is dropped so this fragment does not keep the destroyed
        // views.
        super.onDestroyView();
        // After onDestroyView the binding is null, so refreshSettings would throw a
        // NullPointerException until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Preferences are read again on each resume, so values changed in dialogs or elsewhere
        // are shown.
        this.refreshSettings();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // On first display refreshSettings runs twice, here and again in onResume, which follows;
        // both calls read the same preferences.
        this.refreshSettings();
        // Each row gets a new SettingsActionListener carrying its own code from 0 to 16. The codes
        // follow the order of the binding's constructor arguments, and the order of these calls
        // does not matter.
        this.binding.upgradeRow.setOnClickListener(new SettingsActionListener(this, 0));
        this.binding.paymentHistoryRow.setOnClickListener(new SettingsActionListener(this, 15));
        this.binding.referralRow.setOnClickListener(new SettingsActionListener(this, 16));
        this.binding.storeProfileRow.setOnClickListener(new SettingsActionListener(this, 1));
        this.binding.cityRow.setOnClickListener(new SettingsActionListener(this, 2));
        this.binding.bankRow.setOnClickListener(new SettingsActionListener(this, 3));
        this.binding.exportRow.setOnClickListener(new SettingsActionListener(this, 4));
        this.binding.retentionRow.setOnClickListener(new SettingsActionListener(this, 5));
        this.binding.syncRow.setOnClickListener(new SettingsActionListener(this, 6));
        this.binding.helpRow.setOnClickListener(new SettingsActionListener(this, 7));
        this.binding.supportRow.setOnClickListener(new SettingsActionListener(this, 8));
        this.binding.aboutRow.setOnClickListener(new SettingsActionListener(this, 9));
        this.binding.rateRow.setOnClickListener(new SettingsActionListener(this, 10));
        this.binding.changePasswordRow.setOnClickListener(new SettingsActionListener(this, 11));
        this.binding.linkEmailRow.setOnClickListener(new SettingsActionListener(this, 12));
        this.binding.logoutRow.setOnClickListener(new SettingsActionListener(this, 13));
        this.binding.deleteAccountRow.setOnClickListener(new SettingsActionListener(this, 14));
        // The version text is a fixed string formatted into settings_version; it is not read from
        // package info.
        this.binding.versionText.setText((CharSequence)this.getString(R.string.settings_version, "1.2.1 (11)"));
    }

    /**
     * Rewrites every preference-backed text from current storage. It needs a live binding and an
     * attached fragment, because requireContext throws IllegalStateException when the fragment is
     * detached.
     */
    public final void refreshSettings() {
        // The store name is wrapped in an array so the same value can fill storeNameText directly
        // and also serve as the varargs of the settings_store_name_row format.
        Object[] storeNameArgs = new Object[]{AccountHelper.getStoreName(this.requireContext())};
        this.binding.storeNameText.setText((CharSequence)storeNameArgs[0]);
        this.binding.storeProfileRow.setText((CharSequence)this.getString(R.string.settings_store_name_row, storeNameArgs));
        // When no storeCity is saved, the row shows a fixed default city.
        this.binding.cityRow.setText((CharSequence)this.getString(R.string.settings_city_row, AccountHelper.prefs(this.requireContext()).getString("storeCity", "Bandung")));
        this.binding.retentionRow.setText((CharSequence)this.getString(R.string.settings_retention_row, AccountHelper.getRetentionDays(this.requireContext())));
        TextView bankText = this.binding.bankRow;
        // Each key is read with an empty-string default, so the isEmpty checks below never see
        // null.
        String bankName = AccountHelper.prefs(this.requireContext()).getString("bankName", "");
        String bankAccount = AccountHelper.prefs(this.requireContext()).getString("bankAccount", "");
        String bankHolder = AccountHelper.prefs(this.requireContext()).getString("bankHolder", "");
        // bank_not_set appears only when both name and account are empty. If either is set,
        // bank_format receives all three values, and a missing holder shows as an empty string.
        bankText.setText((CharSequence)this.getString(R.string.settings_bank_row, bankName.isEmpty() && bankAccount.isEmpty() ? this.getString(R.string.bank_not_set) : this.getString(R.string.bank_format, bankName, bankAccount, bankHolder)));
        if (!OrderUtils.isPremium(this.requireContext())) {
            this.binding.planText.setText(R.string.plan_free);
        } else {
            // premiumUntil comes from a separate "plan" preferences file, not the AccountHelper
            // store, and it is read only when isPremium already reports premium. A value of 0 or
            // less, or a missing key, falls through to plain plan_premium.
            long l = this.requireContext().getSharedPreferences("plan", Context.MODE_PRIVATE).getLong("premiumUntil", 0L);
            if (l > 0L) {
                // The pattern d MMM yyyy gives a day number, an Indonesian short month name and a
                // four-digit year, all in the device's default zone.
                Object[] dateArgs = new Object[]{new SimpleDateFormat("d MMM yyyy", new Locale("id", "ID")).format(new Date(l))};
                this.binding.planText.setText((CharSequence)this.getString(R.string.plan_premium_until, dateArgs));
            } else {
                this.binding.planText.setText(R.string.plan_premium);
            }
        }
    }
}
