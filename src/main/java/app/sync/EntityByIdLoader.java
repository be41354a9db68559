/*
 * Reads one row by id from one of four Room tables and maps it onto a model object, returning null
 * when no row matches. The constructor fixes the table through kind and supplies the DAO whose
 * database is queried; apply casts that DAO to the type kind expects. Each branch acquires a
 * one-argument statement, binds the id, runs it, maps the first row column by column, and closes
 * the cursor and releases the statement in a finally block.
 */
package app.sync;

import android.database.Cursor;

import alarm.ReminderAlarmHelper;

import com.velronix.app.data.model.ReminderType;

import com.velronix.app.data.local.CustomerDao;
import com.velronix.app.data.local.OrderDao;
import com.velronix.app.data.local.ReminderDao;
import com.velronix.app.data.local.TemplateDao;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.CustomerSegment;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;

import java.util.function.Function;

import androidx.room.RoomDatabase;
import sqlite.SqlStatement;

/** Loads a single reminder, order, customer or template by id; {@code kind} selects the table. */
public final class EntityByIdLoader implements Function {
    /**
     * Selects the branch of apply: 0 reads reminders, 1 orders, 2 customers, and every other
     * value, such as 3 or -1, falls to the templates branch.
     */
    public final int kind;
    /**
     * Must be the DAO matching kind; with kind 1 and a ReminderDao, the cast in apply throws
     * ClassCastException before any query runs.
     */
    public final Object dao;

    /**
     * Takes the id as the function argument and returns a Reminder, Order, Customer or Template
     * depending on kind, or null when the table has no such row.
     */
    @Override
    public final Object apply(Object obj) {
        // The argument must be a String or null; any other type fails this cast.
        String id = (String) obj;
        switch (this.kind) {
            case 0: {
                ReminderDao reminderDao = (ReminderDao) this.dao;
                // The statement is acquired for one bound argument and must be released once,
                // which the finally block below does.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM reminders WHERE id = ?");
                // A null id binds SQL NULL; since id = NULL is never true in SQL, that query finds
                // no row and the branch returns null.
                if (id == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, id);
                }
                RoomDatabase db = reminderDao.database;
                // Room check that throws if a suspending transaction is in progress, so this
                // blocking query does not run inside one.
                db.assertNotSuspendingTransaction();
                // From here on the work sits in try, so the cursor is closed and the statement
                // released even when mapping a column throws.
                Cursor cursor = RoomCursorHelper.query(db, query, false);
                try {
                    // Columns are looked up by name once, before mapping, so the order in which
                    // SELECT * returns them does not matter.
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
                    Reminder reminder = null;
                    // moveToFirst is false when nothing matched, leaving reminder null; if several
                    // rows matched, only the first is mapped.
                    if (cursor.moveToFirst()) {
                        Reminder row = new Reminder();
                        // Nullable text columns are checked first so that SQL NULL becomes a Java
                        // null field.
                        if (cursor.isNull(idColumn)) {
                            row.id = null;
                        } else {
                            row.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            row.userId = null;
                        } else {
                            row.userId = cursor.getString(userIdColumn);
                        }
                        // The type text is read as null for SQL NULL so the conversion below can
                        // pick its default.
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        // A null type is stored as 0. Any other value goes through ReminderType.valueOf, so an
                        // unknown string fails there and the error comes from this call.
                        row.type = typeName == null ? 0 : ReminderType.valueOf(typeName);
                        if (cursor.isNull(titleColumn)) {
                            row.title = null;
                        } else {
                            row.title = cursor.getString(titleColumn);
                        }
                        if (cursor.isNull(linkedOrderIdColumn)) {
                            row.linkedOrderId = null;
                        } else {
                            row.linkedOrderId = cursor.getString(linkedOrderIdColumn);
                        }
                        if (cursor.isNull(linkedCustomerIdColumn)) {
                            row.linkedCustomerId = null;
                        } else {
                            row.linkedCustomerId = cursor.getString(linkedCustomerIdColumn);
                        }
                        // triggerAt and updatedAt are read as longs with no null check, unlike the
                        // text columns.
                        row.triggerAt = cursor.getLong(triggerAtColumn);
                        // Flags are stored as integers and any nonzero value counts as true, so 1
                        // gives true, 0 gives false.
                        row.isDone = cursor.getInt(isDoneColumn) != 0;
                        row.synced = cursor.getInt(syncedColumn) != 0;
                        row.deleted = cursor.getInt(deletedColumn) != 0;
                        row.updatedAt = cursor.getLong(updatedAtColumn);
                        // The row is handed over only after every column is set; if a conversion
                        // throws, nothing partial is returned and the exception leaves through the
                        // finally block.
                        reminder = row;
                    }
                    return reminder;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                OrderDao orderDao = (OrderDao) this.dao;
                // Same flow as the reminder branch, run against the orders table and its fourteen
                // columns.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM orders WHERE id = ?");
                if (id == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, id);
                }
                // Only the DAO's database field is used; the SQL and the mapping are written out
                // here.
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
                    // createdAt is a plain long but completedAt may be NULL, so the two are read
                    // differently below.
                    int createdAtColumn = CursorHelper.getColumnIndex(cursor, "createdAt");
                    int completedAtColumn = CursorHelper.getColumnIndex(cursor, "completedAt");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    Order order = null;
                    // With no matching order, order stays null and is returned as is.
                    if (cursor.moveToFirst()) {
                        Order row = new Order();
                        if (cursor.isNull(idColumn)) {
                            row.id = null;
                        } else {
                            row.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            row.userId = null;
                        } else {
                            row.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(customerIdColumn)) {
                            row.customerId = null;
                        } else {
                            row.customerId = cursor.getString(customerIdColumn);
                        }
                        if (cursor.isNull(customerNameColumn)) {
                            row.customerName = null;
                        } else {
                            row.customerName = cursor.getString(customerNameColumn);
                        }
                        if (cursor.isNull(itemColumn)) {
                            row.item = null;
                        } else {
                            row.item = cursor.getString(itemColumn);
                        }
                        // harga is read as a long with no null check, like createdAt and
                        // updatedAt.
                        row.harga = cursor.getLong(hargaColumn);
                        if (cursor.isNull(kurirColumn)) {
                            row.kurir = null;
                        } else {
                            row.kurir = cursor.getString(kurirColumn);
                        }
                        if (cursor.isNull(catatanColumn)) {
                            row.catatan = null;
                        } else {
                            row.catatan = cursor.getString(catatanColumn);
                        }
                        // The status text, or null for SQL NULL, goes to
                        // ReminderAlarmHelper.parseStatus, which decides how a missing or
                        // unrecognised status is represented.
                        row.status = ReminderAlarmHelper.parseStatus(cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn));
                        row.createdAt = cursor.getLong(createdAtColumn);
                        // completedAt is a boxed Long, so an order with no completion time keeps
                        // null instead of a number; a stored 5000 becomes Long 5000.
                        if (cursor.isNull(completedAtColumn)) {
                            row.completedAt = null;
                        } else {
                            row.completedAt = Long.valueOf(cursor.getLong(completedAtColumn));
                        }
                        row.synced = cursor.getInt(syncedColumn) != 0;
                        row.deleted = cursor.getInt(deletedColumn) != 0;
                        row.updatedAt = cursor.getLong(updatedAtColumn);
                        order = row;
                    }
                    return order;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                CustomerDao customerDao = (CustomerDao) this.dao;
                // Customers branch: the same statement, cursor and cleanup pattern over twelve
                // columns.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM customers WHERE id = ?");
                if (id == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, id);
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
                    // The segment is stored as text and turned into a CustomerSegment value while
                    // mapping.
                    int segmentColumn = CursorHelper.getColumnIndex(cursor, "segment");
                    int orderCountColumn = CursorHelper.getColumnIndex(cursor, "orderCount");
                    int lifetimeSpendColumn = CursorHelper.getColumnIndex(cursor, "lifetimeSpend");
                    int notesColumn = CursorHelper.getColumnIndex(cursor, "notes");
                    int syncedColumn = CursorHelper.getColumnIndex(cursor, "synced");
                    int deletedColumn = CursorHelper.getColumnIndex(cursor, "deleted");
                    int updatedAtColumn = CursorHelper.getColumnIndex(cursor, "updatedAt");
                    Customer customer = null;
                    if (cursor.moveToFirst()) {
                        Customer row = new Customer();
                        if (cursor.isNull(idColumn)) {
                            row.id = null;
                        } else {
                            row.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            row.userId = null;
                        } else {
                            row.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(nameColumn)) {
                            row.name = null;
                        } else {
                            row.name = cursor.getString(nameColumn);
                        }
                        if (cursor.isNull(phoneColumn)) {
                            row.phone = null;
                        } else {
                            row.phone = cursor.getString(phoneColumn);
                        }
                        if (cursor.isNull(addressColumn)) {
                            row.address = null;
                        } else {
                            row.address = cursor.getString(addressColumn);
                        }
                        String segmentName = cursor.isNull(segmentColumn) ? null : cursor.getString(segmentColumn);
                        // Unlike the reminder type, which defaults to 0, a NULL segment stays
                        // null; only a non-null name goes through CustomerSegment.valueOf.
                        row.segment = segmentName == null ? null : CustomerSegment.valueOf(segmentName);
                        // orderCount is an int and lifetimeSpend a long, both read without null
                        // checks.
                        row.orderCount = cursor.getInt(orderCountColumn);
                        row.lifetimeSpend = cursor.getLong(lifetimeSpendColumn);
                        if (cursor.isNull(notesColumn)) {
                            row.notes = null;
                        } else {
                            row.notes = cursor.getString(notesColumn);
                        }
                        row.synced = cursor.getInt(syncedColumn) != 0;
                        row.deleted = cursor.getInt(deletedColumn) != 0;
                        row.updatedAt = cursor.getLong(updatedAtColumn);
                        customer = row;
                    }
                    return customer;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Any kind other than 0, 1 or 2 reaches this templates branch, so this.dao must then
            // be a TemplateDao.
            default: {
                TemplateDao templateDao = (TemplateDao) this.dao;
                // Templates have eight columns: five text columns, the synced and deleted flags,
                // and updatedAt.
                SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM templates WHERE id = ?");
                if (id == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, id);
                }
                RoomDatabase db = templateDao.database;
                db.assertNotSuspendingTransaction();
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
                    Template template = null;
                    if (cursor.moveToFirst()) {
                        Template row = new Template();
                        if (cursor.isNull(idColumn)) {
                            row.id = null;
                        } else {
                            row.id = cursor.getString(idColumn);
                        }
                        if (cursor.isNull(userIdColumn)) {
                            row.userId = null;
                        } else {
                            row.userId = cursor.getString(userIdColumn);
                        }
                        if (cursor.isNull(titleColumn)) {
                            row.title = null;
                        } else {
                            row.title = cursor.getString(titleColumn);
                        }
                        if (cursor.isNull(categoryColumn)) {
                            row.category = null;
                        } else {
                            row.category = cursor.getString(categoryColumn);
                        }
                        if (cursor.isNull(bodyColumn)) {
                            row.body = null;
                        } else {
                            row.body = cursor.getString(bodyColumn);
                        }
                        // synced and deleted are copied as stored; this loader filters on neither,
                        // so a row with deleted = 1 is still returned, with deleted true.
                        row.synced = cursor.getInt(syncedColumn) != 0;
                        row.deleted = cursor.getInt(deletedColumn) != 0;
                        row.updatedAt = cursor.getLong(updatedAtColumn);
                        template = row;
                    }
                    return template;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    /**
     * Stores the DAO and the kind without checking that they match; a mismatch surfaces only when
     * apply casts the DAO.
     */
    public EntityByIdLoader(Object obj, int i) {
        this.kind = i;
        this.dao = obj;
    }
}
