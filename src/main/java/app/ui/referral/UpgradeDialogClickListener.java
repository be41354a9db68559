/*
 * Dialog button handler whose kind decides the action: kind 0 starts UpgradeActivity from the
 * stored context, and any other kind finishes the context, which must then be a PaymentWebActivity
 * or the cast fails.
 */
package app.ui.referral;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velronix.app.ui.subscription.PaymentWebActivity;
import com.velronix.app.ui.subscription.UpgradeActivity;

public final class UpgradeDialogClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final int kind;

   public UpgradeDialogClickListener(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Context context = this.context;
      switch (this.kind) {
         case 0:
            context.startActivity(new Intent(context, UpgradeActivity.class));
            return;
         default:
            ((PaymentWebActivity)context).finish();
      }
   }
}
