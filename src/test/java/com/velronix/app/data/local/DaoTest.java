package com.velronix.app.data.local;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.velronix.app.data.model.Customer;
import com.velronix.app.data.model.Order;
import com.velronix.app.data.model.OrderStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private AppDatabase db;
    private OrderDao orders;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
        orders = db.orderDao();
    }

    @After
    public void close() {
        db.close();
    }

    private Order order(String id, String customer, long harga, OrderStatus status, long createdAt, boolean deleted) {
        Order o = new Order();
        o.id = id;
        o.userId = "u1";
        o.customerId = customer;
        o.customerName = customer.toUpperCase();
        o.harga = harga;
        o.status = status;
        o.createdAt = createdAt;
        o.deleted = deleted;
        orders.upsert(o);
        return o;
    }

    private List<String> ids(List<Order> list) {
        List<String> ids = new ArrayList<>();
        for (Order o : list) ids.add(o.id);
        return ids;
    }

    @Test
    public void boardLeavesOutCancelledOrdersPastTheCutoff() {
        order("old-cancelled", "a", 10, OrderStatus.DIBATALKAN, 100, false);
        order("new-cancelled", "a", 10, OrderStatus.DIBATALKAN, 300, false);
        order("old-done", "a", 10, OrderStatus.SELESAI, 100, false);
        order("gone", "a", 10, OrderStatus.MASUK, 400, true);
        assertEquals(List.of("new-cancelled", "old-done"), ids(orders.getActive("u1", 200)));
    }

    @Test
    public void reportFiguresLeaveOutCancelledAndDeletedOrders() {
        order("o1", "a", 100, OrderStatus.SELESAI, 1000, false);
        order("o2", "a", 50, OrderStatus.MASUK, 1500, false);
        order("o3", "b", 70, OrderStatus.DIBAYAR, 2100, false);
        order("o4", "b", 999, OrderStatus.DIBATALKAN, 2200, false);
        order("o5", "c", 999, OrderStatus.MASUK, 2300, true);
        order("early", "c", 999, OrderStatus.MASUK, 10, false);

        assertEquals(220, orders.totalRevenue("u1", 1000));
        try (Cursor c = orders.revenueBuckets(1000, 1000, "u1", 1000)) {
            assertEquals(2, c.getCount());
            c.moveToNext();
            assertEquals(0, c.getInt(0));
            assertEquals(150, c.getLong(1));
            c.moveToNext();
            assertEquals(1, c.getInt(0));
            assertEquals(70, c.getLong(1));
        }
        try (Cursor c = orders.topCustomers("u1", 1000)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("a", c.getString(0));
            assertEquals(150, c.getLong(2));
            assertEquals(2, c.getInt(3));
        }
        try (Cursor c = orders.statusCounts("u1", 1000, 3000)) {
            assertEquals(3, c.getCount());
        }
        try (Cursor c = orders.statusCounts("u1", 1000, 0)) {
            assertEquals(4, c.getCount());
        }
    }

    @Test
    public void unsyncedRowsAreFoundAndSoftDeletedRowsLeaveTheLists() {
        CustomerDao customers = db.customerDao();
        Customer kept = new Customer();
        kept.id = "c1";
        kept.userId = "u1";
        kept.name = "Ani";
        customers.upsert(kept);
        Customer removed = new Customer();
        removed.id = "c2";
        removed.userId = "u1";
        removed.name = "Budi";
        removed.synced = true;
        customers.upsert(removed);

        removed.deleted = true;
        removed.synced = false;
        customers.update(removed);

        assertEquals(1, customers.loadCustomers("u1").size());
        assertEquals(null, customers.getById("c2"));
    }
}
