/*
 * Receives results for ReferralListFragment. Kind 0 gets the customer list, sets the empty-text
 * and list visibility, and installs an adapter that routes taps to a kind 1 consumer. Any other
 * kind handles a tapped Customer by passing it to the fragment's callback and then dismissing the
 * sheet.
 */
package app.ui.referral;

import android.view.View;
import app.ui.customer.CustomerListAdapter;
import com.velronix.app.data.model.Customer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.stats.ChartDataConsumer;
import com.velronix.app.databinding.BindingPair;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

public final class ReferralStateConsumer implements Consumer {
   public final ReferralListFragment fragment;
   public final int kind;

   public ReferralStateConsumer(ReferralListFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void accept(Object value) {
      switch (this.kind) {
         case 0:
            List items = (List)value;
            ReferralListFragment owner = this.fragment;
            BindingPair binding = owner.binding;
            // A null binding means the sheet's view was destroyed before the list arrived, so the
            // list is dropped.
            if (binding != null) {
               int emptyVisibility;
               if (items.isEmpty()) {
                  emptyVisibility = View.VISIBLE;
               } else {
                  emptyVisibility = View.GONE;
               }

               ((TextView)binding.second).setVisibility(emptyVisibility);
               ((RecyclerView)owner.binding.first).setVisibility(!items.isEmpty() ? View.VISIBLE : View.GONE);
               RecyclerView list = (RecyclerView)owner.binding.first;
               // The adapter receives the items and a kind 1 consumer for the same fragment, which
               // is what handles a tapped customer.
               CustomerListAdapter adapter = new CustomerListAdapter(items, new ReferralStateConsumer(owner, 1), 2);
               list.setAdapter(adapter);
            }

            return;
         default:
            Customer customer = (Customer)value;
            ReferralListFragment host = this.fragment;
            ChartDataConsumer callback = host.callback;
            // The callback is optional; without it the sheet still dismisses.
            if (callback != null) {
               callback.accept(customer);
            }

            Dialog dialog = host.getDialog();
            if (dialog instanceof BottomSheetDialog) {
               BottomSheetDialog sheetDialog = (BottomSheetDialog)dialog;
               boolean hideable = sheetDialog.getBehavior().isHideable();
            }

            host.dismiss();
      }
   }
}
