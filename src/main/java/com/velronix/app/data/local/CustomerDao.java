package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.room.RoomSQLiteQuery;
import androidx.room.Upsert;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;

@Dao
public abstract class CustomerDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    /**
     * Room passes its database in here.
     */
    public CustomerDao(RoomDatabase database) {
        this.database = database;
    }

    @Upsert
    public abstract void upsert(Customer customer);

    @Update
    public abstract void update(Customer customer);

    /**
     * Returns the non-deleted customers of userId, ordered by name. A null userId binds SQL NULL,
     * which "userId = ?" never matches, so the list is empty.
     */
    public java.util.ArrayList loadCustomers(String userId) {
        // The 1 is the number of bind arguments and must match the number of "?" in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customers WHERE userId = ? AND deleted = 0 ORDER BY name", 1);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        RoomDatabase database = this.database;
        // Room rejects this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal. Room refuses the main thread
        // unless main-thread queries are allowed.
        android.database.Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so table column order does not matter. A missing column
            // throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int segmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment");
            int orderCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderCount");
            int lifetimeSpendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeSpend");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Presized to the row count.
            java.util.ArrayList list = new java.util.ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Customer customer = new Customer();
                if (cursor.isNull(idIndex)) {
                    customer.id = null;
                } else {
                    customer.id = cursor.getString(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    customer.userId = null;
                } else {
                    customer.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    customer.name = null;
                } else {
                    customer.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(phoneIndex)) {
                    customer.phone = null;
                } else {
                    customer.phone = cursor.getString(phoneIndex);
                }
                if (cursor.isNull(addressIndex)) {
                    customer.address = null;
                } else {
                    customer.address = cursor.getString(addressIndex);
                }
                String segmentName;
                if (cursor.isNull(segmentIndex)) {
                    segmentName = null;
                } else {
                    segmentName = cursor.getString(segmentIndex);
                }
                // An unknown stored segment name makes valueOf throw IllegalArgumentException,
                // which aborts the whole load.
                customer.segment = segmentName == null ? null : CustomerSegment.valueOf(segmentName);
                // SQLite gives 0 for a NULL here, so a missing orderCount or lifetimeSpend reads
                // as 0.
                customer.orderCount = cursor.getInt(orderCountIndex);
                customer.lifetimeSpend = cursor.getLong(lifetimeSpendIndex);
                if (cursor.isNull(notesIndex)) {
                    customer.notes = null;
                } else {
                    customer.notes = cursor.getString(notesIndex);
                }
                // Booleans are stored as integers; any non-zero value reads as true.
                customer.synced = cursor.getInt(syncedIndex) != 0;
                customer.deleted = cursor.getInt(deletedIndex) != 0;
                // A NULL updatedAt likewise reads as 0.
                customer.updatedAt = cursor.getLong(updatedAtIndex);
                list.add(customer);
            }
            return list;
        } finally {
            // The cursor is closed and the query released on every path, also when a row throws.
            cursor.close();
            // Returns the query object to Room's shared pool, so it must not be used afterwards.
            query.release();
        }
    }
}
