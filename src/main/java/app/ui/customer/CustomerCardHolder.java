package app.ui.customer;

import com.google.android.material.card.MaterialCardView;

import common.CustomerItemBinding;

import o0.W_2;

/** Holder untuk kartu pelanggan di daftar. Populasi data dilakukan adapter. */
public final class CustomerCardHolder extends W_2 {
    public final CustomerItemBinding binding;

    /**
     * The card root becomes the item view, which the adapter uses for clicks and resources.
     */
    public CustomerCardHolder(CustomerItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
