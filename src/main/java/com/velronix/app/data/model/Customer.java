package com.velronix.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of customers. Deletes are soft (deleted); every write sets synced false. */
@Entity(tableName = "customers")
public class Customer {
    /**
     * Non-null primary key. Set a unique id before saving, since every new object starts with the
     * same default.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    public String userId;
    public String name;
    public String phone;
    public String address;
    /**
     * Stored by constant name; see CustomerSegment.
     */
    public CustomerSegment segment;
    public int orderCount;
    public long lifetimeSpend;
    public String notes;
    public boolean synced;
    public boolean deleted;
    public long updatedAt;
}
