package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.ProgressDialog;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.NetworkState;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velronix.app.data.local.AppDatabase;
import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.sync.EntityByIdLoader;
import syncwork.SyncWorkScheduler;

/** J11, J42, J43: rows saved offline reach the cloud store and come back to an empty database on a new sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private AppDatabase db;

    @Rule
    public final OwnAccount account = new OwnAccount();

    @Before
    public void openDatabase() {
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private Customer customer(String name, long updatedAt) throws Exception {
        Customer customer = new Customer();
        customer.id = "c-" + account.uid;
        customer.userId = account.uid;
        customer.name = name;
        customer.updatedAt = updatedAt;
        // Writes run on AppDatabase.executor, and get() blocks until the row is stored.
        AppDatabase.executor.submit(() -> db.customerDao().upsert(customer)).get();
        return customer;
    }

    private Customer local() throws Exception {
        // Loads on the database executor and waits for the result.
        return AppDatabase.executor.submit(() -> (Customer) new EntityByIdLoader(db.customerDao(), 2).apply("c-" + account.uid)).get();
    }

    private DocumentSnapshot cloud(String path) {
        // Cloud rows live under users/<uid>/. getResult is read without awaiting the task.
        return FirebaseFirestore.getInstance().document("users/" + account.uid + "/" + path).get().getResult();
    }

    /**
     * The device's network comes up validated, as WorkManager's network constraint asks on SDK 26
     * and later. WorkManager keeps the context it was first made with, whose network callbacks the
     * host drops between tests, so the change is handed to its network tracker directly.
     */
    private static void networkValidated(Application app) {
        ((WorkManagerImpl) WorkManager.getInstance(app)).getTrackers().getNetworkStateTracker()
                .setState(new NetworkState(true, true, false, true));
    }

    @Test
    public void manualSyncPushes_freshSignInPullsBack_periodicSyncScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        customer("Bu Rina", 1L);
        Order order = new Order();
        order.id = "o-" + account.uid;
        order.userId = account.uid;
        order.status = OrderStatus.MASUK;
        // A soft-deleted order is still pushed, and its deleted flag must survive the round trip.
        order.deleted = true;
        order.updatedAt = 1L;
        AppDatabase.executor.submit(() -> db.orderDao().upsert(order)).get();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.row_sync).performClick();
        assertEquals(settings.getString(R.string.msg_sync_started), ShadowToast.getTextOfLatestToast());
        // The validated network is reported again on every poll until the done toast appears.
        CustomerTest.await(() -> {
            networkValidated(app);
            return settings.getString(R.string.msg_sync_done).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("Bu Rina", cloud("customers/c-" + account.uid).getString("name"));
        assertEquals(Boolean.TRUE, cloud("orders/o-" + account.uid).getBoolean("deleted"));
        assertTrue(local().synced);

        // Raw SQL removes only this user's rows, leaving an empty local database that the
        // dashboard's first sync must refill.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM customers WHERE userId = ?", new Object[]{account.uid});
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM orders WHERE userId = ?", new Object[]{account.uid});
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Waits until the initial sync's progress dialog exists and has been dismissed.
        CustomerTest.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        // The attempt flag is stored per uid, so each account gets its own first pull.
        assertTrue(app.getSharedPreferences("sync", 0).getBoolean("initialSyncAttempted_" + account.uid, false));
        assertEquals("Bu Rina", local().name);
        assertTrue(AppDatabase.executor.submit(() -> ((Order) new EntityByIdLoader(db.orderDao(), 1).apply("o-" + account.uid))).get().deleted);
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync").get().size());
    }

    @Test
    public void pull_keepsNewerUnsyncedLocalEdit_takesNewerCloudEdit() throws Exception {
        Map<String, Object> remote = new HashMap<>();
        remote.put("id", "c-" + account.uid);
        remote.put("userId", account.uid);
        remote.put("name", "Cloud");
        remote.put("updatedAt", 100L);
        FirebaseFirestore.getInstance().document("users/" + account.uid + "/customers/c-" + account.uid).set(remote);
        SyncWorkScheduler scheduler = new SyncWorkScheduler(RuntimeEnvironment.getApplication());

        // The local edit at 200 is newer than the cloud's 100 and unsynced, so the pull keeps it.
        customer("Local", 200L);
        AppDatabase.executor.submit(() -> { scheduler.pullSince(0L); return null; }).get();
        assertEquals("Local", local().name);

        // At 50 the local edit is older than the cloud's 100, so the cloud value wins and the row
        // is marked synced.
        customer("Local", 50L);
        AppDatabase.executor.submit(() -> { scheduler.pullSince(0L); return null; }).get();
        assertEquals("Cloud", local().name);
        assertTrue(local().synced);
    }
}
