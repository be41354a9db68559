package app.reminder.ui;

import app.ui.binding.RowBinding;

import o0.W_2;

public final class ReminderViewHolder extends W_2 {
    public final RowBinding binding;

    public ReminderViewHolder(RowBinding rowBinding) {
        // The row's root view becomes the holder's item view.
        super(rowBinding.root);
        this.binding = rowBinding;
    }
}
