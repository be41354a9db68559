/*
 * Binds a list row card: the root must be a MaterialCardView, and five TextView children are
 * looked up by id in a fixed order of title, subtitle, date, amount and status. The first missing
 * child stops binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import com.velronix.app.R;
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

    /**
     * Stores the views as given without checks; bind is the path that ensures none of them is
     * null.
     */
    public RowBinding(MaterialCardView cardView, TextView titleView, TextView subtitleView, TextView dateView, TextView amountView, TextView statusView) {
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.statusView = statusView;
    }

    public static RowBinding bind(View view) {
        // id tracks the first child view that could not be found
        int id = R.id.tv_row_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_row_title);
        // Each lookup runs only if the previous one succeeded, so at most one missing id is
        // reported.
        if (titleView != null) {
            id = R.id.tv_row_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_row_subtitle);
            if (subtitleView != null) {
                id = R.id.tv_row_date;
                TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_row_date);
                if (dateView != null) {
                    id = R.id.tv_row_amount;
                    TextView amountView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_row_amount);
                    if (amountView != null) {
                        id = R.id.tv_row_status;
                        TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_row_status);
                        if (statusView != null) {
                            return new RowBinding((MaterialCardView) view, titleView, subtitleView, dateView, amountView, statusView);
                        }
                    }
                }
            }
        }
        // Example: title and subtitle are found but date is missing, so id was last set to
        // tv_row_date and the message names it; getResourceName turns the id into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
