package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.room.Upsert;

import com.velronix.app.data.model.Customer;

import java.util.List;

@Dao
public abstract class CustomerDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    public CustomerDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM customers WHERE userId = :userId AND deleted = 0 ORDER BY name")
    public abstract List<Customer> getAll(String userId);

    @Query("SELECT * FROM customers WHERE id = :id AND deleted = 0")
    public abstract Customer getById(String id);

    @Query("SELECT * FROM customers WHERE id = :id")
    public abstract Customer findById(String id);

    @Query("SELECT * FROM customers WHERE userId = :userId AND synced = 0")
    public abstract List<Customer> getUnsynced(String userId);

    @Upsert
    public abstract void upsert(Customer customer);

    @Update
    public abstract void update(Customer customer);
}
