/*
 * Turns a tap on a settings entry into its action: the integer given at construction picks one
 * branch of a single when, which starts another screen, opens an edit dialog filled from the
 * account preferences, shows a date-range picker, or queues a background sync. Dialogs and the
 * picker save nothing here; they pass the inflated binding and a small code to
 * SettingsDialogListener, DialogClickListener or ExportRangeListener, which act once the user
 * confirms. Each branch reads the context from the fragment at click time, so the fragment must
 * still be attached when the click arrives, or requireContext throws.
 */
package app.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velronix.app.databinding.DialogAboutBinding
import com.velronix.app.databinding.DialogBankAccountBinding
import app.util.AppUtils
import com.velronix.app.databinding.DialogInputBinding
import app.work.AccountHelper
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velronix.app.R
import com.velronix.app.service.SyncWorker
import com.velronix.app.ui.auth.ChangePasswordActivity
import com.velronix.app.ui.auth.DeleteAccountActivity
import com.velronix.app.ui.auth.LinkEmailActivity
import com.velronix.app.ui.referral.ReferralActivity
import com.velronix.app.ui.settings.StoreProfileActivity
import com.velronix.app.ui.subscription.PaymentHistoryActivity
import com.velronix.app.ui.subscription.UpgradeActivity
import com.velronix.app.util.AppInfo

/**
 * Click handler shared by the entries of the settings screen; [action] selects
 * which entry was tapped.
 */
class SettingsActionListener(
    @JvmField
    val fragment: SettingsFragment,
    @JvmField
    val action: Int
) : View.OnClickListener {

    /**
     * The tapped view is never read, so the result depends only on the action code fixed at
     * construction, whichever view this listener is set on.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireContext(), UpgradeActivity::class.java))
            }

            1 -> {
                fragment.startActivity(Intent(fragment.requireContext(), StoreProfileActivity::class.java))
            }

            // Store city
            2 -> {
                val dialogBinding = DialogInputBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                val prefs = AccountHelper.prefs(fragment.requireContext())
                // When no city has been stored yet, the field starts with a fixed default city
                // name rather than empty.
                dialogBinding.etInput.setText(prefs.getString("storeCity", "Bandung"))

                // The single-field input layout serves both city and retention, so the code handed
                // to SettingsDialogListener (1 here, 0 for retention, 2 for bank) is what tells
                // the save side which value the field holds.
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.dialog_city_title)
                    .setView(dialogBinding.root)
                    .setPositiveButton(R.string.action_ok_save, SettingsDialogListener(fragment, dialogBinding, 1))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }

            // Bank account details
            3 -> {
                val bankBinding = DialogBankAccountBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                // Each of the three fields starts with its stored value, or empty when that key
                // has never been written; the preferences are looked up again for each field.
                bankBinding.etBankName.setText(AccountHelper.prefs(fragment.requireContext()).getString("bankName", ""))
                bankBinding.etBankAccount.setText(AccountHelper.prefs(fragment.requireContext()).getString("bankAccount", ""))
                bankBinding.etBankHolder.setText(AccountHelper.prefs(fragment.requireContext()).getString("bankHolder", ""))

                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.dialog_bank_title)
                    .setView(bankBinding.root)
                    .setPositiveButton(R.string.action_ok_save, SettingsDialogListener(fragment, bankBinding, 2))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }

            // Export: pick a date range, only when online
            4 -> {
                // Connectivity is checked only at tap time; the connection can still drop before
                // the chosen range reaches ExportRangeListener.
                if (!AppUtils.isOnline(fragment.requireContext())) {
                    AppUtils.showToast(fragment.requireContext(), R.string.error_export_offline)
                } else {
                    val picker = MaterialDatePicker.Builder.dateRangePicker()
                        .setTitleText(R.string.dialog_export_range)
                        .build()
                    // ExportRangeListener receives the selected range only when the user confirms;
                    // dismissing the picker triggers nothing here.
                    picker.addOnPositiveButtonClickListener(ExportRangeListener(fragment))
                    // The tag names this picker inside the parent fragment manager.
                    picker.show(fragment.parentFragmentManager, "export_date_range")
                }
            }

            // How many days data is kept
            5 -> {
                val dialogBinding = DialogInputBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                // Number-only input keeps the days field to digits.
                dialogBinding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                // The current number of days is shown as its decimal string so the user edits the
                // stored value.
                dialogBinding.etInput.setText(AccountHelper.getRetentionDays(fragment.requireContext()).toString())

                // The message explains the setting above the number field; code 0 marks this
                // dialog as the retention one for SettingsDialogListener.
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.dialog_retention_title)
                    .setMessage(R.string.dialog_retention_message)
                    .setView(dialogBinding.root)
                    .setPositiveButton(R.string.action_ok_save, SettingsDialogListener(fragment, dialogBinding, 0))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }

            // Manual sync, replacing any pending one, and follow its progress
            6 -> {
                // The toast is shown before the request is even queued, so it means the sync was
                // requested, not that it has run.
                Toast.makeText(fragment.requireContext(), R.string.msg_sync_started, Toast.LENGTH_SHORT).show()
                // Requiring CONNECTED lets WorkManager hold the sync until a network is available
                // instead of running it offline.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setConstraints(constraints)
                    .build()
                val workManager = WorkManager.getInstance(fragment.requireContext())
                // The fixed unique name with REPLACE means a second tap cancels any pending or
                // running manual sync and queues this new one, so at most one manual sync exists
                // at a time.
                workManager.enqueueUniqueWork("manual_sync", ExistingWorkPolicy.REPLACE, request)
                // Progress is followed by this request's id with an observer tied to the
                // fragment's view lifecycle, so updates stop once the view is destroyed; a request
                // replaced by a later tap ends as cancelled for its own observer.
                workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, PickerCallback(fragment))
            }

            7 -> {
                // The help page opens in whatever app handles an ACTION_VIEW web link, usually a
                // browser.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support-site.example/bantuan.html")))
            }

            8 -> {
                // ACTION_SENDTO with a mailto URI limits the choice to email apps; only the
                // subject is filled in and the body is left to the user.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:support@mail.example")
                    putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.support_email_subject))
                }
                try {
                    fragment.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    // With no email app installed the user gets a short notice instead of the
                    // exception escaping onClick.
                    Toast.makeText(fragment.requireContext(), R.string.msg_no_email_app, Toast.LENGTH_SHORT).show()
                }
            }

            // About dialog
            9 -> {
                val aboutBinding = DialogAboutBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                // The version text is read from AppInfo each time the dialog is built.
                aboutBinding.tvVersion.text = AppInfo.getVersionName(fragment.requireContext())

                // The positive button sends a report through DialogClickListener with code 1; the
                // logout dialog uses the same listener with code 0.
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.dialog_about_title)
                    .setView(aboutBinding.root)
                    .setPositiveButton(R.string.action_send_report, DialogClickListener(fragment, 1))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }

            // Rate the app: store app first, web page as fallback
            10 -> {
                // The Play Store URI is tried first; when no app can handle it, startActivity
                // throws ActivityNotFoundException and the same id is opened as an https page.
                val appPackageName = fragment.requireContext().packageName
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }

            11 -> {
                fragment.startActivity(Intent(fragment.requireContext(), ChangePasswordActivity::class.java))
            }

            12 -> {
                fragment.startActivity(Intent(fragment.requireContext(), LinkEmailActivity::class.java))
            }

            13 -> {
                // Logout happens only after this confirmation, through DialogClickListener with
                // code 0; cancel just closes the dialog.
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.dialog_logout_title)
                    .setMessage(R.string.dialog_logout_message)
                    .setPositiveButton(R.string.action_logout, DialogClickListener(fragment, 0))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            }

            14 -> {
                // Account deletion is left to its own screen rather than confirmed in a dialog
                // here.
                fragment.startActivity(Intent(fragment.requireContext(), DeleteAccountActivity::class.java))
            }

            15 -> {
                fragment.startActivity(Intent(fragment.requireContext(), PaymentHistoryActivity::class.java))
            }

            else -> {
                // As the else branch this catches every code without its own branch, 16 and above
                // as well as negative values, and opens the referral screen.
                fragment.startActivity(Intent(fragment.requireContext(), ReferralActivity::class.java))
            }
        }
    }
}
