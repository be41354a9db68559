/*
 * Starts a drag of an order card on long press. The drag carries the order id as plain text so
 * that a StatusDropListener column can read it back on drop.
 */
package app.order.list;

import android.content.ClipData;
import android.view.View;

import com.velronix.app.data.model.Order;

public final class OrderDragListener implements View.OnLongClickListener {
    public final Order order;

    public OrderDragListener(Order order) {
        this.order = order;
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipData dragData = ClipData.newPlainText("order_id", order.id);
        v.startDragAndDrop(dragData, new View.DragShadowBuilder(v), null, 0);
        return true;
    }
}
