package app.ui.customer;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import com.velronix.app.databinding.CustomerItemBinding;

/** Holder untuk kartu pelanggan di daftar. Populasi data dilakukan adapter. */
public final class CustomerCardHolder extends RecyclerView.ViewHolder {
    public final CustomerItemBinding binding;

    /**
     * The card root becomes the item view, which the adapter uses for clicks and resources.
     */
    public CustomerCardHolder(CustomerItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
