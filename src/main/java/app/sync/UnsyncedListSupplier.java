/*
 * Collects every row of one table that belongs to a given user and has synced = 0, maps each onto
 * a model object and returns them in a new list. The constructor fixes the table through kind, the
 * user through userId, and a SyncWorkScheduler whose database field supplies a fresh DAO on each
 * get call. Each branch binds the user id, walks the cursor from start to end, and closes the
 * cursor and releases the statement in a finally block, so the result is empty rather than null
 * when nothing matches.
 */
package app.sync;

import android.database.Cursor;

import alarm.ReminderAlarmHelper;

import com.velronix.app.data.model.ReminderType;
import com.velronix.app.data.local.AppDatabase;

import com.velronix.app.data.local.CustomerDao;
import com.velronix.app.data.local.OrderDao;
import com.velronix.app.data.local.ReminderDao;
import com.velronix.app.data.local.TemplateDao;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;

import java.util.ArrayList;
import java.util.function.Supplier;

import syncwork.SyncWorkScheduler;

import androidx.room.RoomDatabase;
import sqlite.SqlStatement;

/** Lists a user's not yet synced templates, customers, orders or reminders; {@code kind} selects the table. */
public final class UnsyncedListSupplier implements Supplier {
    /**
     * Selects the table: 0 templates, 1 customers, 2 orders, any other value reminders. This runs
     * opposite to EntityByIdLoader, where 0 means reminders, so a kind value cannot be passed from
     * one class to the other unchanged.
     */
    public final int kind;
    /**
     * Only its database field is used, to obtain a DAO each time get runs.
     */
    public final SyncWorkScheduler dbHolder;
    /**
     * Bound as the query's only argument; null binds SQL NULL, which matches no row, so get then
     * returns an empty list.
     */
    public final String userId;

    /**
     * Returns a raw ArrayList whose elements are Template, Customer, Order or Reminder objects
     * depending on kind; callers must cast them to the right type.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // The DAO is fetched from the database on every call and only its database field
                // is queried.
                TemplateDao templateDao = this.dbHolder.database.templateDao();
                String userId = this.userId;
                // Only rows with synced exactly 0 qualify; deleted is not filtered, so a row with
                // deleted = 1 and synced = 0 is returned with deleted true.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM templates WHERE userId = ? AND synced = 0");
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                RoomDatabase db = templateDao.database;
                // Room guard that throws instead of running this blocking read while a suspending
                // transaction is active.
                db.assertNotSuspendingTransaction();
                // All mapping happens in try, so the cursor is closed and the statement released
                // even if a column conversion throws part way through.
                Cursor cursor = RoomCursorHelper.query(db, query, false);
                try {
                    int idColumn = CursorHelper.getColumnIndex(cursor, "id");
                    int userIdColumn = CursorHelper.getColumnIndex(cursor, "userId");
                    int titleColumn = CursorHelper.getColumnIndex(cursor, "title");
                    int categoryColumn = CursorHelper.getColumnIndex(cursor, "category");
                    int bodyColumn = CursorHelper.getColumnIndex(cursor, "body");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    // The list is presized to the row count; for three unsynced templates it
                    // starts with capacity 3 and ends holding 3 elements.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so each row is visited once, and an
                    // empty result skips the loop and returns an empty list.
                    while (cursor.moveToNext()) {
                        Template template = new Template();
                        // A SQL NULL in a text column becomes a Java null field instead of a
                        // string.
                        if (cursor.isNull(idColumn)) {
                            template.id = null;
                        } else {
                            template.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            template.userId = null;
                        } else {
                            template.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(titleColumn)) {
                            template.title = null;
                        } else {
                            template.title = cursor.getString(titleColumn);
                        }
                        if (cursor.isNull(categoryColumn)) {
                            template.category = null;
                        } else {
                            template.category = cursor.getString(categoryColumn);
                        }
                        if (cursor.isNull(bodyColumn)) {
                            template.body = null;
                        } else {
                            template.body = cursor.getString(bodyColumn);
                        }
                        // Because the query demands synced = 0, this flag reads back false for
                        // every row returned here.
                        template.synced = cursor.getInt(syncedColumn) != 0;
                        template.deleted = cursor.getInt(deletedColumn) != 0;
                        // updatedAt is read as a long with no null check.
                        template.updatedAt = cursor.getLong(updatedAtColumn);
                        list.add(template);
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                // Customers branch: the same bind, walk and cleanup pattern over twelve columns.
                CustomerDao customerDao = this.dbHolder.database.customerDao();
                String userId = this.userId;
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM customers WHERE userId = ? AND synced = 0");
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                RoomDatabase db = customerDao.database;
                db.assertNotSuspendingTransaction();
                Cursor cursor = RoomCursorHelper.query(db, query, false);
                try {
                    int idColumn = CursorHelper.getColumnIndex(cursor, "id");
                    int userIdColumn = CursorHelper.getColumnIndex(cursor, "userId");
                    int nameColumn = CursorHelper.getColumnIndex(cursor, "name");
                    int phoneColumn = CursorHelper.getColumnIndex(cursor, "phone");
                    int addressColumn = CursorHelper.getColumnIndex(cursor, "address");
                    int segmentColumn = CursorHelper.getColumnIndex(cursor, "segment");
                    int orderCountColumn = CursorHelper.getColumnIndex(cursor, "orderCount");
                    int lifetimeSpendColumn = CursorHelper.getColumnIndex(cursor, "lifetimeSpend");
                    int notesColumn = CursorHelper.getColumnIndex(cursor, "notes");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Customer customer = new Customer();
                        if (cursor.isNull(idColumn)) {
                            customer.id = null;
                        } else {
                            customer.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            customer.userId = null;
                        } else {
                            customer.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(nameColumn)) {
                            customer.name = null;
                        } else {
                            customer.name = cursor.getString(nameColumn);
                        }
                        if (cursor.isNull(phoneColumn)) {
                            customer.phone = null;
                        } else {
                            customer.phone = cursor.getString(phoneColumn);
                        }
                        if (cursor.isNull(addressColumn)) {
                            customer.address = null;
                        } else {
                            customer.address = cursor.getString(addressColumn);
                        }
                        // The segment text is read as null for SQL NULL before conversion.
                        String segmentName = cursor.isNull(segmentColumn) ? null : cursor.getString(segmentColumn);
                        // A NULL segment stays null; other names go through
                        // CustomerSegment.valueOf, and if that throws, the exception leaves get
                        // after the finally block closes the cursor, with no partial list
                        // returned.
                        customer.segment = segmentName == null ? null : CustomerSegment.valueOf(segmentName);
                        // orderCount is an int and lifetimeSpend a long, both read without null
                        // checks.
                        customer.orderCount = cursor.getInt(orderCountColumn);
                        customer.lifetimeSpend = cursor.getLong(lifetimeSpendColumn);
                        if (cursor.isNull(notesColumn)) {
                            customer.notes = null;
                        } else {
                            customer.notes = cursor.getString(notesColumn);
                        }
                        // Flags are integers in the table; any nonzero value reads as true.
                        customer.synced = cursor.getInt(syncedColumn) != 0;
                        customer.deleted = cursor.getInt(deletedColumn) != 0;
                        customer.updatedAt = cursor.getLong(updatedAtColumn);
                        list.add(customer);
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                // Orders branch: the same pattern over fourteen columns, with a nullable
                // completion time.
                OrderDao orderDao = this.dbHolder.database.orderDao();
                String userId = this.userId;
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM orders WHERE userId = ? AND synced = 0");
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                RoomDatabase db = orderDao.database;
                db.assertNotSuspendingTransaction();
                Cursor cursor = RoomCursorHelper.query(db, query, false);
                try {
                    int idColumn = CursorHelper.getColumnIndex(cursor, "id");
                    int userIdColumn = CursorHelper.getColumnIndex(cursor, "userId");
                    int customerIdColumn = CursorHelper.getColumnIndex(cursor, "customerId");
                    int customerNameColumn = CursorHelper.getColumnIndex(cursor, "customerName");
                    int itemColumn = CursorHelper.getColumnIndex(cursor, "item");
                    int hargaColumn = CursorHelper.getColumnIndex(cursor, "harga");
                    int kurirColumn = CursorHelper.getColumnIndex(cursor, "kurir");
                    int catatanColumn = CursorHelper.getColumnIndex(cursor, "catatan");
                    int statusColumn = CursorHelper.getColumnIndex(cursor, "status");
                    int createdAtColumn = CursorHelper.getColumnIndex(cursor, "createdAt");
                    int completedAtColumn = CursorHelper.getColumnIndex(cursor, "completedAt");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Order order = new Order();
                        if (cursor.isNull(idColumn)) {
                            order.id = null;
                        } else {
                            order.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            order.userId = null;
                        } else {
                            order.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(customerIdColumn)) {
                            order.customerId = null;
                        } else {
                            order.customerId = cursor.getString(customerIdColumn);
                        }
                        if (cursor.isNull(customerNameColumn)) {
                            order.customerName = null;
                        } else {
                            order.customerName = cursor.getString(customerNameColumn);
                        }
                        if (cursor.isNull(itemColumn)) {
                            order.item = null;
                        } else {
                            order.item = cursor.getString(itemColumn);
                        }
                        // harga is read as a long with no null check.
                        order.harga = cursor.getLong(hargaColumn);
                        if (cursor.isNull(kurirColumn)) {
                            order.kurir = null;
                        } else {
                            order.kurir = cursor.getString(kurirColumn);
                        }
                        if (cursor.isNull(catatanColumn)) {
                            order.catatan = null;
                        } else {
                            order.catatan = cursor.getString(catatanColumn);
                        }
                        // The status text, or null for SQL NULL, goes to
                        // ReminderAlarmHelper.parseStatus, which decides how a missing or
                        // unrecognised status is represented.
                        order.status = ReminderAlarmHelper.parseStatus(cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn));
                        order.createdAt = cursor.getLong(createdAtColumn);
                        // completedAt is a boxed Long, so NULL stays null instead of becoming a
                        // number; a stored 5000 becomes Long 5000.
                        if (cursor.isNull(completedAtColumn)) {
                            order.completedAt = null;
                        } else {
                            order.completedAt = Long.valueOf(cursor.getLong(completedAtColumn));
                        }
                        order.synced = cursor.getInt(syncedColumn) != 0;
                        order.deleted = cursor.getInt(deletedColumn) != 0;
                        order.updatedAt = cursor.getLong(updatedAtColumn);
                        list.add(order);
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Any kind other than 0, 1 or 2, such as 3 or -1, reads the reminders table.
            default: {
                ReminderDao reminderDao = this.dbHolder.database.reminderDao();
                String userId = this.userId;
                // Same filter as the other tables: this user's rows with synced = 0, deleted or
                // not.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM reminders WHERE userId = ? AND synced = 0");
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }
                RoomDatabase db = reminderDao.database;
                db.assertNotSuspendingTransaction();
                Cursor cursor = RoomCursorHelper.query(db, query, false);
                try {
                    int idColumn = CursorHelper.getColumnIndex(cursor, "id");
                    int userIdColumn = CursorHelper.getColumnIndex(cursor, "userId");
                    int typeColumn = CursorHelper.getColumnIndex(cursor, "type");
                    int titleColumn = CursorHelper.getColumnIndex(cursor, "title");
                    int linkedOrderIdColumn = CursorHelper.getColumnIndex(cursor, "linkedOrderId");
                    int linkedCustomerIdColumn = CursorHelper.getColumnIndex(cursor, "linkedCustomerId");
                    int triggerAtColumn = CursorHelper.getColumnIndex(cursor, "triggerAt");
                    int isDoneColumn = CursorHelper.getColumnIndex(cursor, "isDone");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Reminder reminder = new Reminder();
                        if (cursor.isNull(idColumn)) {
                            reminder.id = null;
                        } else {
                            reminder.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            reminder.userId = null;
                        } else {
                            reminder.userId = cursor.getString(userIdColumn);
                        }
                        // The type text is read as null for SQL NULL so the conversion below can
                        // choose its default.
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        // A null type becomes 0. Any other value goes through ReminderType.valueOf, exactly as
                        // the single-row reminder loader does.
                        reminder.type = typeName == null ? 0 : ReminderType.valueOf(typeName);
                        if (cursor.isNull(titleColumn)) {
                            reminder.title = null;
                        } else {
                            reminder.title = cursor.getString(titleColumn);
                        }
                        if (cursor.isNull(linkedOrderIdColumn)) {
                            reminder.linkedOrderId = null;
                        } else {
                            reminder.linkedOrderId = cursor.getString(linkedOrderIdColumn);
                        }
                        if (cursor.isNull(linkedCustomerIdColumn)) {
                            reminder.linkedCustomerId = null;
                        } else {
                            reminder.linkedCustomerId = cursor.getString(linkedCustomerIdColumn);
                        }
                        // triggerAt is read as a long with no null check, like updatedAt.
                        reminder.triggerAt = cursor.getLong(triggerAtColumn);
                        // isDone, synced and deleted are integer flags; nonzero gives true, 0
                        // gives false.
                        reminder.isDone = cursor.getInt(isDoneColumn) != 0;
                        reminder.synced = cursor.getInt(syncedColumn) != 0;
                        reminder.deleted = cursor.getInt(deletedColumn) != 0;
                        reminder.updatedAt = cursor.getLong(updatedAtColumn);
                        list.add(reminder);
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    /**
     * The arguments are the scheduler that holds the database, the user id and the kind; nothing
     * is queried until get is called, and each get runs its query afresh.
     */
    public UnsyncedListSupplier(SyncWorkScheduler syncWorkScheduler, String str, int i) {
        this.kind = i;
        this.dbHolder = syncWorkScheduler;
        this.userId = str;
    }
}
