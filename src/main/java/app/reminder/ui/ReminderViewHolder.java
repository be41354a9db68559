/*
 * Holds one reminder row's binding, using the binding's cardView as the row's root view.
 */
package app.reminder.ui;

import app.ui.binding.RowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public ReminderViewHolder(RowBinding rowBinding) {
        super(rowBinding.cardView);
        this.binding = rowBinding;
    }
}
