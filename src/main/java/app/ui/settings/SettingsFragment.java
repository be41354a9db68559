package app.ui.settings;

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

/**
 * Settings screen that reads and writes preferences through AccountHelper and starts a picker
 * whose results go to PickerCallback.
 */
public class SettingsFragment
extends Fragment {
    /**
     * Non-null only from A until C; refreshSettings and J dereference it.
     */
    public SettingsBinding binding;
    /**
     * Built from the same reference the registration fills in.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * startMillis and endMillis are the range handed to UriWriteTask when a Uri is picked.
     */
    public long startMillis;
    public long endMillis;

    public SettingsFragment() {
        ActivityResultContract contract = new ActivityResultContracts.CreateDocument();
        PickerCallback pickerCallback = new PickerCallback(this);
        // The result launcher has to be registered before the fragment is created.
        this.resultLauncher = registerForActivityResult(contract, pickerCallback);
    }

    // Takes the calendar date of the given millis in UTC and sets the given local time of day on it.
    public static long combineDateTime(long l, int n, int n2, int n3, int n4) {
        // The date is read in UTC, so millis at UTC midnight keep their calendar day in any device
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(l);
        Calendar calendar2 = Calendar.getInstance();
        // clear drops the current time, so no field leaks in from "now".
        calendar2.clear();
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based in both
        // calendars, so it copies straight across.
        calendar2.set(calendar.get(1), calendar.get(2), calendar.get(5), n, n2, n3);
        // Field 14 is MILLISECOND, which the six-argument set does not take. With l = 0 and 23,
        // 59, 59, 999 in UTC+7 the result is 61199999.
        calendar2.set(14, n4);
        return calendar2.getTimeInMillis();
    }

    public static String textOf(TextInputEditText textInputEditText) {
        // A null text becomes "", so callers can trim and parse without a null check.
        return textInputEditText.getText() != null ? textInputEditText.getText().toString() : "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // n holds the id being looked up, so the error names the view that was missing.
        int n = R.id.row_upgrade;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.row_upgrade);
        if (textView != null) {
            n = R.id.row_store_profile;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.row_store_profile);
            if (textView2 != null) {
                n = R.id.row_city;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.row_city);
                if (textView3 != null) {
                    n = R.id.row_bank;
                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.row_bank);
                    if (textView4 != null) {
                        n = R.id.row_export;
                        TextView textView5 = (TextView)ViewBindings.findChildViewById(view, R.id.row_export);
                        if (textView5 != null) {
                            n = R.id.row_retention;
                            TextView textView6 = (TextView)ViewBindings.findChildViewById(view, R.id.row_retention);
                            if (textView6 != null) {
                                n = R.id.row_sync;
                                TextView textView7 = (TextView)ViewBindings.findChildViewById(view, R.id.row_sync);
                                if (textView7 != null) {
                                    n = R.id.row_help;
                                    TextView textView8 = (TextView)ViewBindings.findChildViewById(view, R.id.row_help);
                                    if (textView8 != null) {
                                        n = R.id.row_support;
                                        TextView textView9 = (TextView)ViewBindings.findChildViewById(view, R.id.row_support);
                                        if (textView9 != null) {
                                            n = R.id.row_about;
                                            TextView textView10 = (TextView)ViewBindings.findChildViewById(view, R.id.row_about);
                                            if (textView10 != null) {
                                                n = R.id.row_rate;
                                                TextView textView11 = (TextView)ViewBindings.findChildViewById(view, R.id.row_rate);
                                                if (textView11 != null) {
                                                    n = R.id.row_change_password;
                                                    TextView textView12 = (TextView)ViewBindings.findChildViewById(view, R.id.row_change_password);
                                                    if (textView12 != null) {
                                                        n = R.id.row_link_email;
                                                        TextView textView13 = (TextView)ViewBindings.findChildViewById(view, R.id.row_link_email);
                                                        if (textView13 != null) {
                                                            n = R.id.row_logout;
                                                            TextView textView14 = (TextView)ViewBindings.findChildViewById(view, R.id.row_logout);
                                                            if (textView14 != null) {
                                                                n = R.id.row_delete_account;
                                                                TextView textView15 = (TextView)ViewBindings.findChildViewById(view, R.id.row_delete_account);
                                                                if (textView15 != null) {
                                                                    n = R.id.row_payment_history;
                                                                    TextView textView16 = (TextView)ViewBindings.findChildViewById(view, R.id.row_payment_history);
                                                                    if (textView16 != null) {
                                                                        n = R.id.row_referral;
                                                                        TextView textView17 = (TextView)ViewBindings.findChildViewById(view, R.id.row_referral);
                                                                        if (textView17 != null) {
                                                                            n = R.id.tv_store_name;
                                                                            TextView textView18 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_store_name);
                                                                            if (textView18 != null) {
                                                                                n = R.id.tv_plan;
                                                                                TextView textView19 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_plan);
                                                                                if (textView19 != null) {
                                                                                    n = R.id.tv_app_version;
                                                                                    TextView textView20 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_app_version);
                                                                                    if (textView20 != null) {
                                                                                        // The layout root must be a ScrollView.
                                                                                        ViewGroup viewGroup2 = (ScrollView)view;
                                                                                        this.binding = new SettingsBinding((ScrollView)viewGroup2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20);
                                                                                        return viewGroup2;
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
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After C the binding is null, so refreshSettings would throw a NullPointerException until
        // A runs again.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Preferences are read again each time F runs, so values changed in dialogs or elsewhere
        // are shown.
        this.refreshSettings();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Texts are filled first; then each row gets a SettingsActionListener with its action
        // number, 0 to 16, and the version label is set last.
        this.refreshSettings();
        this.binding.actionZeroRow.setOnClickListener(new SettingsActionListener(this, 0));
        this.binding.actionFifteenRow.setOnClickListener(new SettingsActionListener(this, 15));
        this.binding.actionSixteenRow.setOnClickListener(new SettingsActionListener(this, 16));
        this.binding.displayNameRow.setOnClickListener(new SettingsActionListener(this, 1));
        this.binding.cityRow.setOnClickListener(new SettingsActionListener(this, 2));
        this.binding.bankRow.setOnClickListener(new SettingsActionListener(this, 3));
        this.binding.actionFourRow.setOnClickListener(new SettingsActionListener(this, 4));
        this.binding.numberRow.setOnClickListener(new SettingsActionListener(this, 5));
        this.binding.actionSixRow.setOnClickListener(new SettingsActionListener(this, 6));
        this.binding.actionSevenRow.setOnClickListener(new SettingsActionListener(this, 7));
        this.binding.actionEightRow.setOnClickListener(new SettingsActionListener(this, 8));
        this.binding.actionNineRow.setOnClickListener(new SettingsActionListener(this, 9));
        this.binding.actionTenRow.setOnClickListener(new SettingsActionListener(this, 10));
        this.binding.actionElevenRow.setOnClickListener(new SettingsActionListener(this, 11));
        this.binding.actionTwelveRow.setOnClickListener(new SettingsActionListener(this, 12));
        this.binding.actionThirteenRow.setOnClickListener(new SettingsActionListener(this, 13));
        this.binding.actionFourteenRow.setOnClickListener(new SettingsActionListener(this, 14));
        this.binding.versionText.setText((CharSequence)this.getString(R.string.settings_version, "1.2.1 (11)"));
    }

    /**
     * Needs a non-null binding; the city shows "Bandung" when none is stored.
     */
    public final void refreshSettings() {
        // The display name goes both into its own text and into the row's formatted label.
        Object[] objectArray = new Object[]{AccountHelper.getStoreName(this.requireContext())};
        this.binding.displayNameText.setText((CharSequence)objectArray[0]);
        this.binding.displayNameRow.setText((CharSequence)this.getString(R.string.settings_store_name_row, objectArray));
        this.binding.cityRow.setText((CharSequence)this.getString(R.string.settings_city_row, AccountHelper.prefs(this.requireContext()).getString("storeCity", "Bandung")));
        this.binding.numberRow.setText((CharSequence)this.getString(R.string.settings_retention_row, AccountHelper.getRetentionDays(this.requireContext())));
        TextView bankText = this.binding.bankRow;
        // Defaults of "" keep the isEmpty checks free of null.
        String bankName = AccountHelper.prefs(this.requireContext()).getString("bankName", "");
        String bankAccount = AccountHelper.prefs(this.requireContext()).getString("bankAccount", "");
        String bankHolder = AccountHelper.prefs(this.requireContext()).getString("bankHolder", "");
        // The placeholder shows only when bankName and bankAccount are both empty; a holder alone
        // does not count.
        bankText.setText((CharSequence)this.getString(R.string.settings_bank_row, bankName.isEmpty() && bankAccount.isEmpty() ? this.getString(R.string.bank_not_set) : this.getString(R.string.bank_format, bankName, bankAccount, bankHolder)));
        // Non-premium shows a fixed label; premium shows the end date when premiumUntil is above 0
        // and a dateless label otherwise.
        if (!OrderUtils.isPremium(this.requireContext())) {
            this.binding.planText.setText(R.string.plan_free);
        } else {
            // premiumUntil is epoch millis in the "plan" preferences; 0 means no end date is
            // stored.
            long l = this.requireContext().getSharedPreferences("plan", 0).getLong("premiumUntil", 0L);
            if (l > 0L) {
                // Formats day, short month and four-digit year in the Indonesian locale and the
                // device time zone.
                Object[] dateArgs = new Object[]{new SimpleDateFormat("d MMM yyyy", new Locale("id", "ID")).format(new Date(l))};
                this.binding.planText.setText((CharSequence)this.getString(R.string.plan_premium_until, dateArgs));
            } else {
                this.binding.planText.setText(R.string.plan_premium);
            }
        }
    }
}
