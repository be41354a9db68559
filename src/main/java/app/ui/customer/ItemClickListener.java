package app.ui.customer;

import android.view.View;

import java.util.function.Consumer;

/** Hands the tapped row's item to the adapter's consumer; kind 5 is an order row of a customer's history. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomerListAdapter adapter;
    public final Object item;

    public ItemClickListener(int kind, CustomerListAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ((Consumer) (kind == 5 ? adapter.payload : adapter.extra)).accept(item);
    }
}
