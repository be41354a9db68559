package syncwork;

import android.content.Context;

import app.sync.EntityByIdLoader;
import app.sync.UnsyncedListSupplier;
import app.util.AppUtils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.Reminder;
import com.velronix.app.data.model.Template;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Syncs the signed-in user's four tables with the cloud store under users/{uid}/{table}: rows not
 * yet synced are pushed, then documents changed since a given time are pulled. Blocks, so it runs
 * off the main thread.
 */
public final class SyncWorkScheduler {
    public final AppDatabase database;

    public SyncWorkScheduler(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public void runSync(long lastSyncAt) throws Exception {
        String uid = AppUtils.getUserId();
        // With no signed-in user, nothing is pushed or pulled.
        if (uid.isEmpty()) return;
        // Everything is pushed before the pull, so local edits reach the store first.
        push(uid, "customers", (List<Customer>) new UnsyncedListSupplier(this, uid, 1).get(), database.customerDao()::upsert);
        push(uid, "orders", (List<Order>) new UnsyncedListSupplier(this, uid, 2).get(), database.orderDao()::upsert);
        push(uid, "reminders", (List<Reminder>) new UnsyncedListSupplier(this, uid, 3).get(), database.reminderDao()::save);
        push(uid, "templates", (List<Template>) new UnsyncedListSupplier(this, uid, 0).get(), database.templateDao()::upsert);
        pullSince(lastSyncAt);
    }

    /** Takes every document changed after {@code since}; a local row with newer unsynced edits is kept. */
    public void pullSince(long since) throws Exception {
        String uid = AppUtils.getUserId();
        if (uid.isEmpty()) return;
        pull(uid, "customers", since, Customer.class, new EntityByIdLoader(database.customerDao(), 2), database.customerDao()::upsert);
        pull(uid, "orders", since, Order.class, new EntityByIdLoader(database.orderDao(), 1), database.orderDao()::upsert);
        pull(uid, "reminders", since, Reminder.class, new EntityByIdLoader(database.reminderDao(), 0), database.reminderDao()::save);
        pull(uid, "templates", since, Template.class, new EntityByIdLoader(database.templateDao(), 3), database.templateDao()::upsert);
    }

    private static CollectionReference collection(String uid, String table) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).collection(table);
    }

    private static <T> void push(String uid, String table, List<T> rows, Consumer<T> save) throws Exception {
        for (T row : rows) {
            // synced is set before the fields are copied, so the stored document also carries
            // synced true. If the write throws, the loop stops and this row is not saved locally.
            row.getClass().getField("synced").setBoolean(row, true);
            Map<String, Object> data = new HashMap<>();
            for (Field field : columns(row.getClass())) {
                Object value = field.get(row);
                // Enums are stored by name, and pull reads them back with Enum.valueOf.
                data.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
            }
            // The row's id field must be a String. It becomes the document ID.
            Tasks.await(collection(uid, table).document((String) data.get("id")).set(data));
            save.accept(row);
        }
    }

    private static <T> void pull(String uid, String table, long since, Class<T> type, Function<String, T> find, Consumer<T> save) throws Exception {
        // Only documents whose updatedAt is strictly greater than since are read.
        for (DocumentSnapshot document : Tasks.await(collection(uid, table).whereGreaterThan("updatedAt", since).get()).getDocuments()) {
            T local = find.apply(document.getId());
            // Kept only if the local row exists, is unsynced, and is strictly newer. On equal
            // timestamps the cloud copy wins.
            if (local != null && !type.getField("synced").getBoolean(local)
                    && type.getField("updatedAt").getLong(local) > document.getLong("updatedAt")) continue;
            // Needs an accessible no-argument constructor on each table's class.
            T row = type.newInstance();
            for (Field field : columns(type)) {
                Object value = document.get(field.getName());
                // A field missing from the document keeps the value the constructor gave it.
                if (value == null) continue;
                Class<?> kind = field.getType();
                if (kind.isEnum()) value = Enum.valueOf(kind.asSubclass(Enum.class), (String) value);
                else if (kind == int.class) value = ((Number) value).intValue();
                else if (kind == long.class || kind == Long.class) value = ((Number) value).longValue();
                field.set(row, value);
            }
            // Marked synced so a pulled row is not pushed back on the next run.
            type.getField("synced").setBoolean(row, true);
            save.accept(row);
        }
    }

    /**
     * Only public instance fields count as columns, inherited ones included. Statics are left out.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new java.util.ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        return fields;
    }
}
