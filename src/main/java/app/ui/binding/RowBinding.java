package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class RowBinding {
    public final TextView amountView;

    public final MaterialCardView cardView;

    public final TextView dateView;

    public final TextView statusView;

    public final TextView subtitleView;

    public final TextView titleView;

    public RowBinding(MaterialCardView cardView, TextView titleView, TextView subtitleView, TextView dateView, TextView amountView, TextView statusView) {
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.statusView = statusView;
    }

    /**
     * Looks up the five text views in a fixed order and stops at the first missing one, and the
     * NullPointerException names that view's resource. The root itself must be a MaterialCardView,
     * or the cast throws ClassCastException.
     */
    public static RowBinding bind(View view) {
        // id tracks the first child view that could not be found
        int id = 2131231349;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131231349);
        if (titleView != null) {
            id = 2131231398;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131231398);
            if (subtitleView != null) {
                id = 2131231399;
                TextView dateView = (TextView) ViewBindings.findChildViewById(view, 2131231399);
                if (dateView != null) {
                    id = 2131231400;
                    TextView amountView = (TextView) ViewBindings.findChildViewById(view, 2131231400);
                    if (amountView != null) {
                        id = 2131231401;
                        TextView statusView = (TextView) ViewBindings.findChildViewById(view, 2131231401);
                        if (statusView != null) {
                            return new RowBinding((MaterialCardView) view, titleView, subtitleView, dateView, amountView, statusView);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
        // resources, so that exception is thrown in place of this message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
