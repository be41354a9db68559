/*
 * Holds a RecyclerView and two TextViews, totalText and emptyText; the constructor also receives a
 * root layout, headerView and footerView but keeps none of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StatusGroupHolder {
    public final RecyclerView listView;

    public final TextView totalText;

    public final TextView emptyText;

    public StatusGroupHolder(LinearLayout layout, View headerView, RecyclerView listView, TextView emptyText, TextView totalText, TextView footerView) {
        this.listView = listView;
        this.emptyText = emptyText;
        this.totalText = totalText;
    }

}
