package app.order.list;

import app.ui.binding.RowBinding;
import o0.W_2;

/**
 * View holder for one summary row; its root is the item view.
 */
public final class SummaryViewHolder extends W_2 {
    public final RowBinding mbinding;

    public SummaryViewHolder(RowBinding binding) {
        super(binding.root);

        mbinding = binding;
    }
}
