/*
 * Computes one report figure per run from the current user's orders since a given time, then posts
 * it to the repository's main handler as a SwitchRunnable for the consumer. The variant passed in
 * picks the figure. 0 totals items by name (tag 9), 1 gives the top ten customers by revenue (tag
 * 13), and 2 counts orders per status (tag 12). Any other value gives the order count and revenue
 * (tag 11). Each SQL query asserts it is off the main thread, and its cursor and query are
 * released in finally even when reading fails.
 */
package app.repository;

import android.database.Cursor;

import com.velronix.app.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.profile.SwitchRunnable;
import com.velronix.app.data.local.OrderDao;
import app.reminders.OrderSummary;
import app.reminders.StatusCount;
import app.reminders.TotalEntry;
import app.stats.ReportUpdater;
import app.work.AccountHelper;

import app.util.AppUtils;
import helpers.ItemParser;
import helpers.ParsedItem;
import com.velronix.app.data.model.OrderStatus;
import support.ValueComparator;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StatsQueryTask implements Runnable {
    public final int variant;
    public final OrderRepository repository;
    public final long since;
    public final Consumer callback;

    public StatsQueryTask(OrderRepository orderRepository, long since, Consumer consumer, int variant) {
        this.variant = variant;
        this.repository = orderRepository;
        this.since = since;
        this.callback = consumer;
    }

    @Override
    public final void run() {
        Consumer consumer = this.callback;
        long since = this.since;
        OrderRepository orderRepository = this.repository;
        switch (this.variant) {
            case 0: {
                // Items are totalled by name across all orders, in first-seen order. Example: A x2
                // for 10 and A x1 for 5 give count 3 and revenue 15.
                ArrayList loadOrderSummaries = orderRepository.database.orderDao().loadOrderSummaries(AppUtils.getUserId(), since);
                LinkedHashMap itemsByName = new LinkedHashMap<>();
                for (OrderSummary orderSummary : (ArrayList<OrderSummary>) loadOrderSummaries) {
                    for (ParsedItem parsedItem : ItemParser.parse(orderSummary.item, orderSummary.price)) {
                        // The name is matched exactly, so names that differ in case or spelling
                        // become separate entries. StringToItemMapper creates the entry the first
                        // time a name appears.
                        CartItem cartItem = (CartItem) itemsByName.computeIfAbsent(parsedItem.name, new StringToItemMapper());
                        cartItem.count += parsedItem.quantity;
                        cartItem.revenue += parsedItem.amount;
                    }
                }
                ArrayList items = new ArrayList<>(itemsByName.values());
                // ArrayList.sort is stable, so items that ValueComparator ranks equal keep their
                // first-seen order.
                items.sort(new ValueComparator());
                orderRepository.mainHandler.post(new SwitchRunnable(9, (ReportUpdater) consumer, items));
                return;
            }
            case 1: {
                OrderDao orderDao = orderRepository.database.orderDao();
                String userId = AppUtils.getUserId();
                // customerName is a bare column under GROUP BY customerId, so SQLite takes it from
                // one row of each group. The LIMIT keeps at most ten rows, already in descending
                // revenue order.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT customerId, customerName, COALESCE(SUM(harga), 0) AS revenue, COUNT(*) AS orderCount FROM orders WHERE userId = ? AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= ? GROUP BY customerId ORDER BY revenue DESC LIMIT 10", 2);
                // A null user id is bound as NULL, which matches no rows, so an empty list is
                // posted.
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                query.bindLong(2, since);
                RoomDatabase roomDatabase = orderDao.database;
                roomDatabase.assertNotMainThread();
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                ArrayList totals;
                try {
                    totals = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TotalEntry totalEntry = new TotalEntry();
                        // the customer id column is read but not kept
                        if (!cursor.isNull(0)) {
                            cursor.getString(0);
                        }
                        if (cursor.isNull(1)) {
                            totalEntry.name = null;
                        } else {
                            totalEntry.name = cursor.getString(1);
                        }
                        // Column 2 is the summed revenue, and column 3 is the number of orders in
                        // the group.
                        totalEntry.total = cursor.getLong(2);
                        totalEntry.orderCount = cursor.getInt(3);
                        totals.add(totalEntry);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                orderRepository.mainHandler.post(new SwitchRunnable(13, (ReportUpdater) consumer, totals));
                return;
            }
            case 2: {
                String userId = AppUtils.getUserId();
                // The cutoff is now minus the retention days. With 30 days, cancelled orders
                // finished more than 30 days ago drop out, while every other status still counts
                // from since.
                long cancelledCutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AccountHelper.getRetentionDays(orderRepository.context));
                // Indexed by OrderStatus ordinal, so statuses with no rows stay 0 and the array
                // length always matches the enum.
                int[] counts = new int[OrderStatus.values().length];
                OrderDao orderDao = orderRepository.database.orderDao();
                // COALESCE falls back to createdAt when completedAt is null, so cancelled orders
                // with no completion time are aged by creation time.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT status, COUNT(*) AS cnt FROM orders WHERE userId = ? AND deleted = 0 AND createdAt >= ? AND NOT (status = 'DIBATALKAN' AND COALESCE(completedAt, createdAt) < ?) GROUP BY status", 3);
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                query.bindLong(2, since);
                query.bindLong(3, cancelledCutoff);
                RoomDatabase database = orderDao.database;
                database.assertNotMainThread();
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList statusCounts;
                try {
                    statusCounts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StatusCount statusCount = new StatusCount();
                        // valueOf throws IllegalArgumentException for any stored status name that
                        // is not an OrderStatus constant.
                        statusCount.status = cursor.isNull(0) ? null : OrderStatus.valueOf(cursor.getString(0));
                        statusCount.count = cursor.getInt(1);
                        statusCounts.add(statusCount);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                for (StatusCount statusCount : (ArrayList<StatusCount>) statusCounts) {
                    counts[statusCount.status.ordinal()] = statusCount.count;
                }
                orderRepository.mainHandler.post(new SwitchRunnable(12, (ReportUpdater) consumer, counts));
                return;
            }
            default: {
                String userId = AppUtils.getUserId();
                AppDatabase appDatabase = orderRepository.database;
                // The count comes from the DAO method and the revenue from the query below, so the
                // two figures are read in separate statements.
                long countRecentOrders = appDatabase.orderDao().countRecentOrders(userId, since);
                OrderDao orderDao = appDatabase.orderDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(harga), 0) FROM orders WHERE userId = ? AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= ?", 2);
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                query.bindLong(2, since);
                RoomDatabase database = orderDao.database;
                database.assertNotMainThread();
                Cursor cursor = DBUtil.query(database, query, false, null);
                long revenue;
                try {
                    // SUM with COALESCE returns one row of 0 when nothing matches. moveToFirst
                    // still guards the read, giving 0 if no row comes back.
                    revenue = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                } finally {
                    cursor.close();
                    query.release();
                }
                // Index 0 holds the order count and index 1 the revenue, and the consumer reads
                // them in that order.
                long[] results = {countRecentOrders, revenue};
                orderRepository.mainHandler.post(new SwitchRunnable(11, consumer, results));
                return;
            }
        }
    }
}
