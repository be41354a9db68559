package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.Update;
import androidx.room.Upsert;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;

import app.reminders.OrderSummary;

@Dao
public abstract class OrderDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    /** Sets (status, completedAt, updatedAt) of the order with the given id, and marks it for sync. */
    public final SharedSQLiteStatement updateStatusStatement;

    public OrderDao(RoomDatabase database) {
        this.database = database;
        // Compiled once and reused. Callers acquire it, bind, execute and release it.
        updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // synced = 0 makes the next sync upload the change. Bind order is 1 status, 2
                // completedAt, 3 updatedAt, 4 id.
                return "UPDATE orders SET status = ?, completedAt = ?, updatedAt = ?, synced = 0 WHERE id = ?";
            }
        };
    }

    /**
     * Counts every non-deleted order of any status, cancelled ones included.
     */
    @Query("SELECT COUNT(*) FROM orders WHERE userId = :userId AND deleted = 0")
    public abstract int countAll(String userId);

    @Update
    public abstract void update(Order order);

    @Upsert
    public abstract void upsert(Order order);

    /**
     * Counts the non-deleted orders of userId created at or after since. Returns 0 if the cursor has no row.
     */
    public int countRecentOrders(String userId, long since) {
        // since is inclusive. With since at midnight's epoch millis, an order created exactly at
        // midnight counts.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orders WHERE userId = ? AND deleted = 0 AND createdAt >= ?", 2);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        // Bind indexes start at 1, so since is the second "?".
        query.bindLong(2, since);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) with no GROUP BY yields one row, so the 0 only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Columns are read by position, so indexes 0, 1 and 2 must follow the SELECT order: item,
     * harga, createdAt. Deleted rows and rows with status 'DIBATALKAN' are excluded.
     */
    public java.util.ArrayList loadOrderSummaries(String userId, long since) {
        // Cancelled orders are left out here, while countRecentOrders still counts them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT item, harga, createdAt FROM orders WHERE userId = ? AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= ?", 2);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        query.bindLong(2, since);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            java.util.ArrayList list = new java.util.ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderSummary summary = new OrderSummary();
                if (cursor.isNull(0)) {
                    summary.item = null;
                } else {
                    summary.item = cursor.getString(0);
                }
                // A NULL harga or createdAt reads as 0.
                summary.price = cursor.getLong(1);
                summary.createdAt = cursor.getLong(2);
                list.add(summary);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * BETWEEN includes both start and end; results come newest first.
     */
    public java.util.ArrayList loadOrdersBetween(String userId, long start, long end) {
        // Unlike loadOrderSummaries, cancelled orders are included. A start and end built as
        // 00:00:00.000 and 23:59:59.999 cover both days whole.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE userId = ? AND deleted = 0 AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC", 3);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        query.bindLong(2, start);
        query.bindLong(3, end);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so the SELECT * column order does not matter, unlike
            // loadOrderSummaries, which reads by position.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
            int customerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
            int itemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "harga");
            int courierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kurir");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catatan");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int completedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            java.util.ArrayList list = new java.util.ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Order order = new Order();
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
                // A NULL harga reads as 0.
                order.harga = cursor.getLong(priceIndex);
                if (cursor.isNull(courierIndex)) {
                    order.kurir = null;
                } else {
                    order.kurir = cursor.getString(courierIndex);
                }
                if (cursor.isNull(notesIndex)) {
                    order.catatan = null;
                } else {
                    order.catatan = cursor.getString(notesIndex);
                }
                // A NULL status is read as a null status rather than skipped.
                order.status = cursor.isNull(statusIndex) ? null : OrderStatus.valueOf(cursor.getString(statusIndex));
                // A NULL createdAt reads as 0.
                order.createdAt = cursor.getLong(createdAtIndex);
                // completedAt stays null when no completion time is stored.
                if (cursor.isNull(completedAtIndex)) {
                    order.completedAt = null;
                } else {
                    order.completedAt = cursor.getLong(completedAtIndex);
                }
                // Booleans are stored as integers; any non-zero value reads as true.
                order.synced = cursor.getInt(syncedIndex) != 0;
                order.deleted = cursor.getInt(deletedIndex) != 0;
                order.updatedAt = cursor.getLong(updatedAtIndex);
                list.add(order);
            }
            return list;
        } finally {
            cursor.close();
            // Returns the query object to Room's pool; it must not be used after this.
            query.release();
        }
    }
}
