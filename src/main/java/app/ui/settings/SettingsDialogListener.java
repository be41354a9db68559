package app.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import app.work.AccountHelper;
import com.velronix.app.R;
import com.velronix.app.databinding.DialogInputBinding;
import com.velronix.app.databinding.DialogBankAccountBinding;

/**
 * which picks the dialog: 0 saves retention days, 1 saves the store city, any other value saves
 * bank details; dialogView must be the binding for that dialog.
 */
public final class SettingsDialogListener
implements DialogInterface.OnClickListener {
    public final int which;
    public final SettingsFragment fragment;
    public final Object dialogView;

    public SettingsDialogListener(SettingsFragment settingsFragment, Object object, int n) {
        this.which = n;
        this.fragment = settingsFragment;
        this.dialogView = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.which) {
            default: {
                SettingsFragment settingsFragment = this.fragment;
                Context context = settingsFragment.requireContext();
                // Here dialogView must be a ContactPickerBinding; any other type throws
                // ClassCastException.
                DialogBankAccountBinding contactPickerBinding = (DialogBankAccountBinding)this.dialogView;
                String string = SettingsFragment.textOf(contactPickerBinding.etBankName);
                String string2 = SettingsFragment.textOf(contactPickerBinding.etBankRekening);
                String string3 = SettingsFragment.textOf(contactPickerBinding.etBankHolder);
                // All three bank fields are saved in one edit; empty fields are stored as "", and
                // apply writes to disk asynchronously.
                AccountHelper.prefs(context).edit().putString("bankName", string).putString("bankAccount", string2).putString("bankHolder", string3).apply();
                Toast.makeText(settingsFragment.requireContext(), R.string.msg_bank_saved, 0).show();
                settingsFragment.refreshSettings();
                return;
            }
            case 1: {
                SettingsFragment settingsFragment = this.fragment;
                Context context = settingsFragment.requireContext();
                // For cases 0 and 1, dialogView must be an InputDialogBinding.
                String string = SettingsFragment.textOf(((DialogInputBinding)this.dialogView).etInput);
                AccountHelper.prefs(context).edit().putString("storeCity", string).apply();
                settingsFragment.refreshSettings();
                // Only the city dialog is dismissed explicitly here.
                dialogInterface.dismiss();
                return;
            }
            // Case 0 falls through to the retention code after the switch.
            case 0: 
        }
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.getClass();
        String string = SettingsFragment.textOf(((DialogInputBinding)this.dialogView).etInput);
        int n2 = 0;
        try {
            // Surrounding spaces are allowed, so " 30 " parses to 30.
            n2 = Integer.parseInt(string.trim());
        }
        catch (NumberFormatException numberFormatException) {
            // Invalid input stays 0 and is rejected below.
        }
        Context context = settingsFragment.requireContext();
        // Zero, negative and unparsable input are all rejected; "30" is saved as 30 days.
        if (n2 >= 1) {
            AccountHelper.prefs(context).edit().putInt("retentionDays", n2).apply();
            Toast.makeText(settingsFragment.requireContext(), (CharSequence)settingsFragment.getString(R.string.msg_retention_saved, n2), 0).show();
            settingsFragment.refreshSettings();
        } else {
            Toast.makeText(settingsFragment.requireContext(), R.string.error_retention, 0).show();
        }
    }
}
