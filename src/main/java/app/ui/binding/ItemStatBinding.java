/*
 * Binds a stat card whose root view must be a MaterialCardView holding two TextView children
 * located by id. bind and bindAlternate look up different id pairs, and both throw
 * NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import com.velronix.app.R;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemStatBinding {
    public final MaterialCardView cardView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ItemStatBinding(MaterialCardView cardView, TextView titleView, TextView subtitleView) {
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ItemStatBinding bind(View view) {
        // id tracks the first child view that could not be found
        int id = R.id.tv_stat_label;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stat_label);
        if (titleView != null) {
            // id is advanced before each lookup, so if this second lookup fails the message names
            // tv_stat_value rather than tv_stat_label.
            id = R.id.tv_stat_value;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stat_value);
            if (subtitleView != null) {
                // A root that is not a MaterialCardView fails here with ClassCastException.
                return new ItemStatBinding((MaterialCardView) view, titleView, subtitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemStatBinding bindAlternate(View view) {
        int id = R.id.tv_stat_value;
        // Unlike bind, the tv_stat_value view fills titleView here, and the subtitle comes from a
        // second id given only as a raw number.
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stat_value);
        if (titleView != null) {
            id = 2131231384;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131231384);
            if (subtitleView != null) {
                return new ItemStatBinding((MaterialCardView) view, titleView, subtitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
