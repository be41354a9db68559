/*
 * Holds one order card's binding so onBindViewHolder can set the card's texts without looking the
 * views up again. The card root becomes the holder's itemView.
 */
package app.order.list;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import com.velronix.app.databinding.OrderCardBinding;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final OrderCardBinding binding;

    public OrderViewHolder(OrderCardBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
