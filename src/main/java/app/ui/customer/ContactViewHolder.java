package app.ui.customer;

import androidx.recyclerview.widget.RecyclerView;

import com.velronix.app.databinding.PersonItemBinding;

/** A row of item_person.xml: a contact or a customer to pick. */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final PersonItemBinding binding;

    public ContactViewHolder(PersonItemBinding binding) {
        // binding.root becomes the row's item view.
        super(binding.root);
        this.binding = binding;
    }
}
