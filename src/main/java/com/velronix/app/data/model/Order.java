package com.velronix.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of orders: harga is the price, kurir the courier, catatan the note. */
@Entity(tableName = "orders")
public class Order {
    /**
     * Non-null primary key; set a unique id before saving.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    public String userId;
    public String customerId;
    public String customerName;
    public String item;
    public long harga;
    public String kurir;
    public String catatan;
    /**
     * Stored by constant name; see OrderStatus.
     */
    public OrderStatus status;
    public long createdAt;
    /**
     * Boxed so it can be null, unlike createdAt.
     */
    public Long completedAt;
    public boolean synced;
    public boolean deleted;
    public long updatedAt;
}
