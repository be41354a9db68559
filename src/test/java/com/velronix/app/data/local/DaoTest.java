package com.velronix.app.data.local;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.velronix.app.data.model.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The soft delete that every list rests on. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private AppDatabase db;

    @Before
    public void open() {
        // An in-memory database with main-thread queries lets DAO calls run directly on the test
        // thread. It is closed after each test.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void softDeletedRowLeavesTheList() {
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

        // The row is kept and flagged deleted, not removed. The list query must leave it out, so 1
        // of 2 remains.
        removed.deleted = true;
        removed.synced = false;
        customers.update(removed);

        assertEquals(1, customers.loadCustomers("u1").size());
    }
}
