/*
 * Runs when the referral input dialog is shown and replaces the positive button's click handler
 * with a ReferralSubmitListener built from the same binding, activity, dialog and onAccepted task.
 * Because the button's own listener is replaced, a press no longer dismisses the dialog by itself,
 * and the dialog stays open when the code is rejected.
 */
package app.ui.referral;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.velronix.app.databinding.DialogInputBinding;

import com.velronix.app.ui.referral.ReferralActivity;

public final class ReferralDialogShowListener implements DialogInterface.OnShowListener {
   public final DialogInputBinding binding;
   public final ReferralActivity activity;
   public final AlertDialog dialog;
   public final RunnableTask onAccepted;

   public ReferralDialogShowListener(RunnableTask onAccepted, DialogInputBinding binding, ReferralActivity activity, AlertDialog dialog) {
      this.dialog = dialog;
      this.binding = binding;
      this.activity = activity;
      this.onAccepted = onAccepted;
   }

   public final void onShow(DialogInterface shownDialog) {
      AlertDialog dialog = this.dialog;
      // AlertDialog creates its buttons during show, so getButton yields the button here rather
      // than before the dialog appears.
      View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      DialogInputBinding binding = this.binding;
      ReferralActivity activity = this.activity;
      RunnableTask onAccepted = this.onAccepted;
      ReferralSubmitListener listener = new ReferralSubmitListener(onAccepted, binding, activity, dialog);
      button.setOnClickListener(listener);
   }
}
