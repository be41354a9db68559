/*
 * Keeps one set of view fields for two different root layouts, chosen by which constructor is
 * called. The first takes a LinearLayout with buttons, an input field and a toolbar. The second
 * takes a ScrollView with a card and four ItemStatBinding children. Fields that receive different
 * types in the two forms are declared as Object or View, so readers must cast according to the
 * constructor that built the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CustomerDetailBinding {
    /**
     * Holds a MaterialButton from the first constructor or an ItemStatBinding from the second;
     * secondaryAction, inputField and toolbar follow the same split.
     */
    public final Object actionButton;

    /**
     * A MaterialButton in the first form and a MaterialCardView in the second, hence the common
     * View type.
     */
    public final View cardView;

    public final TextView countView;

    public final TextView dateView;

    public final Object inputField;

    public final RecyclerView recyclerView;

    public final Object secondaryAction;

    public final TextView statusView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final Object toolbar;

    public CustomerDetailBinding(LinearLayout layout, MaterialButton cardView, MaterialButton actionButton, MaterialButton secondaryAction, TextInputEditText inputField, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView countView, TextView statusView, TextView dateView, MaterialToolbar toolbar) {
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.secondaryAction = secondaryAction;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.toolbar = toolbar;
    }

    public CustomerDetailBinding(ScrollView rootView, TextView titleView, MaterialCardView cardView, TextView subtitleView, RecyclerView recyclerView, TextView countView, TextView statusView, TextView dateView, ItemStatBinding actionButton, ItemStatBinding secondaryAction, ItemStatBinding inputField, ItemStatBinding toolbar) {
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.actionButton = actionButton;
        this.secondaryAction = secondaryAction;
        this.inputField = inputField;
        this.toolbar = toolbar;
    }
}
