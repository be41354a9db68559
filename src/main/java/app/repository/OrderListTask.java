/*
 * Runnable that loads either orders or customers for the current user, then hands the list to a
 * Consumer on the main thread. Type 0 runs a Room query on the orders table and maps each cursor
 * row into an Order by hand. Any other type loads customers through customerDao. The list is
 * wrapped in a ConsumerTask and posted to the repository's mainHandler, so the query runs on the
 * calling thread and only delivery happens on the UI thread.
 */
package app.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.local.OrderDao;
import app.util.AppUtils;
import app.work.AccountHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class OrderListTask implements Runnable {

    /**
     * Picks the work: 0 loads orders, and any other value loads customers.
     */
    public final int type;

    public final OrderRepository repository;
    /**
     * Raw Consumer so the same field can receive either the order list or the customer list.
     */
    public final Consumer callback;

    public OrderListTask(OrderRepository repository, Consumer consumer, int type) {
        this.type = type;
        this.repository = repository;
        this.callback = consumer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OrderRepository repository = this.repository;
                String userId = AppUtils.getUserId();
                // The cutoff is now minus the retention days in milliseconds. For example, 30 days
                // gives now minus 2,592,000,000 ms.
                long cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AccountHelper.getRetentionDays(repository.context));
                OrderDao dao = repository.database.orderDao();
                // Cancelled orders older than the cutoff are left out.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM orders WHERE userId = ? AND deleted = 0 AND NOT (status = 'DIBATALKAN' AND COALESCE(completedAt, createdAt) < ?) ORDER BY createdAt DESC",
                        2);
                // With no user id, SQL NULL is bound. Because userId = NULL is never true in SQL,
                // the query then returns no rows.
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                // The second argument is compared with COALESCE(completedAt, createdAt), so a
                // cancelled order with no completedAt is judged by its creation time.
                query.bindLong(2, cutoff);
                RoomDatabase db = dao.database;
                // Room throws when this runs on the main thread, so the task must be run on a
                // background executor.
                db.assertNotMainThread();
                Cursor cursor = DBUtil.query(db, query, false);
                ArrayList orders;
                try {
                    // Column indexes are resolved once before the loop. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int customerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
                    int itemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item");
                    int hargaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "harga");
                    int kurirIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kurir");
                    int catatanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catatan");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int completedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Presized to the number of rows the cursor reports.
                    orders = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Order order = new Order();
                        // Each nullable text column is checked with isNull first, so a SQL NULL
                        // becomes a Java null field.
                        if (cursor.isNull(idIndex)) {
                            order.id = null;
                        } else {
                            order.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            order.userId = null;
                        } else {
                            order.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(customerIdIndex)) {
                            order.customerId = null;
                        } else {
                            order.customerId = cursor.getString(customerIdIndex);
                        }
                        if (cursor.isNull(customerNameIndex)) {
                            order.customerName = null;
                        } else {
                            order.customerName = cursor.getString(customerNameIndex);
                        }
                        if (cursor.isNull(itemIndex)) {
                            order.item = null;
                        } else {
                            order.item = cursor.getString(itemIndex);
                        }
                        // harga, createdAt and updatedAt go straight into primitive fields with no
                        // null check.
                        order.harga = cursor.getLong(hargaIndex);
                        if (cursor.isNull(kurirIndex)) {
                            order.kurir = null;
                        } else {
                            order.kurir = cursor.getString(kurirIndex);
                        }
                        if (cursor.isNull(catatanIndex)) {
                            order.catatan = null;
                        } else {
                            order.catatan = cursor.getString(catatanIndex);
                        }
                        // Status text is mapped to the enum by name. A stored name with no
                        // matching OrderStatus constant makes valueOf throw, which aborts the
                        // whole load.
                        order.status = cursor.isNull(statusIndex) ? null : OrderStatus.valueOf(cursor.getString(statusIndex));
                        order.createdAt = cursor.getLong(createdAtIndex);
                        // completedAt stays null for rows where the column is NULL, and the cutoff
                        // in the query relies on that case.
                        if (cursor.isNull(completedAtIndex)) {
                            order.completedAt = null;
                        } else {
                            order.completedAt = cursor.getLong(completedAtIndex);
                        }
                        // synced and deleted are stored as integers, and any non-zero value reads
                        // as true.
                        order.synced = cursor.getInt(syncedIndex) != 0;
                        order.deleted = cursor.getInt(deletedIndex) != 0;
                        order.updatedAt = cursor.getLong(updatedAtIndex);
                        orders.add(order);
                    }
                } finally {
                    // Runs even when mapping throws, closing the cursor and releasing the query.
                    // In that case the callback is never posted.
                    cursor.close();
                    query.release();
                }
                // ConsumerTask gets the callback, the list and the selector 2, while the customer
                // branch passes 1.
                repository.mainHandler.post(new ConsumerTask(this.callback, orders, 2));
                return;
            default:
                OrderRepository orderRepository = this.repository;
                // Customers are loaded for the same user id, and this call runs on the current
                // thread before delivery is posted.
                ArrayList list = orderRepository.database.customerDao().loadCustomers(AppUtils.getUserId());
                orderRepository.mainHandler.post(new ConsumerTask(this.callback, list, 1));
                return;
        }
    }
}
