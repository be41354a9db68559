/*
 * Wraps a RowBinding so a RecyclerView adapter can keep its views, with the binding's cardView
 * serving as the item view.
 */
package app.order.list;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.RowBinding;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding mbinding;

    public SummaryViewHolder(RowBinding binding) {
        super(binding.cardView);

        mbinding = binding;
    }
}
