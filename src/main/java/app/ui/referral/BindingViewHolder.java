/*
 * Holder that keeps an OrderDao binding and passes its root, which must be a LinearLayout, to the
 * ViewHolder base as the item view.
 */
package app.ui.referral;

import android.widget.LinearLayout;

import recycler.ViewHolder;
import app.reminders.OrderDao;

public final class BindingViewHolder extends ViewHolder {
   public final OrderDao binding;

   public BindingViewHolder(OrderDao binding) {
      super((LinearLayout)binding.root);
      this.binding = binding;
   }
}
