package app.ui.referral;

import android.content.DialogInterface;
import android.view.View;

import alert.DismissableDialog;
import task.RunnableTask;
import work.InputHolder;

import com.velronix.app.ui.referral.ReferralActivity;

public final class ReferralDialogShowListener implements DialogInterface.OnShowListener {
   public final InputHolder binding;
   public final ReferralActivity activity;
   public final DismissableDialog dialog;
   public final RunnableTask repository;

   public ReferralDialogShowListener(RunnableTask repository, InputHolder binding, ReferralActivity activity, DismissableDialog dialog) {
      this.dialog = dialog;
      this.binding = binding;
      this.activity = activity;
      this.repository = repository;
   }

   /**
    * The click listener is set after show because the button exists only then.
    */
   public final void onShow(DialogInterface shownDialog) {
      DismissableDialog dialog = this.dialog;
      View button = dialog.controller.button;
      InputHolder binding = this.binding;
      ReferralActivity activity = this.activity;
      RunnableTask repository = this.repository;
      ReferralSubmitListener listener = new ReferralSubmitListener(repository, binding, activity, dialog);
      button.setOnClickListener(listener);
   }
}
