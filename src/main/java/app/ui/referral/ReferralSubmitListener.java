/*
 * Validates the referral code typed into the dialog when its positive button is pressed.
 * Whitespace is trimmed first; an empty code puts an error on the input and leaves the dialog
 * open. A non-empty code goes to DialogUtils.submitCode with a BackgroundTask for success, built
 * from the activity, dialog and onAccepted task, and a kind 0 ReferralResultConsumer that toasts a
 * message.
 */
package app.ui.referral;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.velronix.app.R;
import com.velronix.app.ui.referral.ReferralActivity;

import androidx.appcompat.app.AlertDialog;
import app.background.BackgroundTask;
import app.util.DialogUtils;
import com.velronix.app.databinding.DialogInputBinding;

public final class ReferralSubmitListener implements View.OnClickListener {
   public final DialogInputBinding binding;
   public final ReferralActivity activity;
   public final AlertDialog dialog;
   public final RunnableTask onAccepted;

   public ReferralSubmitListener(RunnableTask onAccepted, DialogInputBinding binding, ReferralActivity activity, AlertDialog dialog) {
      this.binding = binding;
      this.activity = activity;
      this.dialog = dialog;
      this.onAccepted = onAccepted;
   }

   public final void onClick(View view) {
      TextInputEditText input = this.binding.etInput;
      String code;
      // A null Editable counts as an empty code, and input of only spaces such as "  " trims to ""
      // and gets the same error.
      if (input.getText() != null) {
         code = input.getText().toString().trim();
      } else {
         code = "";
      }

      if (code.isEmpty()) {
         ReferralActivity activity = this.activity;
         input.setError(activity.getString(R.string.error_referral_code_empty));
      } else {
         ReferralActivity activity = this.activity;
         BackgroundTask onSuccess = new BackgroundTask(activity, this.dialog, this.onAccepted, 3);
         DialogUtils.submitCode(activity, code, onSuccess, new ReferralResultConsumer(activity, 0));
      }
   }
}
