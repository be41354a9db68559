/*
 * Handles the confirm button of three settings dialogs, selected by which, and saves the typed
 * values into AccountHelper preferences. Case 0 saves retention days, case 1 the store city, and
 * any other value the bank name, account and holder. dialogView is the dialog's view binding, and
 * its type must match the case. Each successful save calls refreshSettings so the fragment's rows
 * show the new values.
 */
package app.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.work.AccountHelper;
import com.velronix.app.R;
import com.velronix.app.databinding.DialogInputBinding;
import com.velronix.app.databinding.DialogBankAccountBinding;

public final class SettingsDialogListener
implements DialogInterface.OnClickListener {
    public final int which;
    public final SettingsFragment fragment;
    public final Object dialogView;

    public SettingsDialogListener(SettingsFragment fragment, Object dialogView, int which) {
        this.which = which;
        this.fragment = fragment;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (this.which) {
            default: {
                SettingsFragment settingsFragment = this.fragment;
                Context context = settingsFragment.requireContext();
                // Here dialogView must be a DialogBankAccountBinding; any other type throws
                // ClassCastException.
                DialogBankAccountBinding bankBinding = (DialogBankAccountBinding)this.dialogView;
                // textOf turns a null editor text into an empty string, so every saved field is
                // non-null.
                String bankName = SettingsFragment.textOf(bankBinding.etBankName);
                String bankAccount = SettingsFragment.textOf(bankBinding.etBankAccount);
                String bankHolder = SettingsFragment.textOf(bankBinding.etBankHolder);
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new values, so refreshSettings right after reads them.
                AccountHelper.prefs(context).edit().putString("bankName", bankName).putString("bankAccount", bankAccount).putString("bankHolder", bankHolder).apply();
                Toast.makeText(settingsFragment.requireContext(), R.string.msg_bank_saved, Toast.LENGTH_SHORT).show();
                settingsFragment.refreshSettings();
                return;
            }
            case 1: {
                SettingsFragment settingsFragment = this.fragment;
                Context context = settingsFragment.requireContext();
                // For cases 0 and 1, dialogView must be a DialogInputBinding.
                String city = SettingsFragment.textOf(((DialogInputBinding)this.dialogView).etInput);
                // The city is stored exactly as typed, even when it is empty.
                AccountHelper.prefs(context).edit().putString("storeCity", city).apply();
                settingsFragment.refreshSettings();
                dialogInterface.dismiss();
                return;
            }
            case 0: 
        }
        SettingsFragment settingsFragment = this.fragment;
        String daysText = SettingsFragment.textOf(((DialogInputBinding)this.dialogView).etInput);
        int days = 0;
        try {
            // Surrounding spaces are trimmed, so " 30 " saves 30. Input such as "abc" or "" throws
            // and leaves days at 0.
            days = Integer.parseInt(daysText.trim());
        }
        catch (NumberFormatException numberFormatException) {
            // Invalid input stays 0 and is rejected below.
        }
        Context context = settingsFragment.requireContext();
        // Only values of at least 1 are saved. Zero or a negative number such as -5 shows
        // error_retention and keeps the old setting.
        if (days >= 1) {
            AccountHelper.prefs(context).edit().putInt("retentionDays", days).apply();
            Toast.makeText(settingsFragment.requireContext(), (CharSequence)settingsFragment.getString(R.string.msg_retention_saved, days), Toast.LENGTH_SHORT).show();
            settingsFragment.refreshSettings();
        } else {
            Toast.makeText(settingsFragment.requireContext(), R.string.error_retention, Toast.LENGTH_SHORT).show();
        }
    }
}
