package app.order.list;

import com.google.android.material.card.MaterialCardView;

import app.views.OrderCardBinding;
import o0.W_2;

/**
 * View holder for one order card; the card view is the holder's item view.
 */
public final class OrderViewHolder extends W_2 {
    public final OrderCardBinding binding;

    public OrderViewHolder(OrderCardBinding binding) {
        // The binding root must be a MaterialCardView or this cast fails.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
