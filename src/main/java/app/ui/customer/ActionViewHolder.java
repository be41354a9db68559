package app.ui.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velronix.app.databinding.AddCustomerBinding;

/** A template card with its three action buttons. */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final AddCustomerBinding binding;

    public ActionViewHolder(AddCustomerBinding binding) {
        // The binding's root becomes the holder's item view.
        super((View) binding.root);
        this.binding = binding;
    }
}
