package com.velronix.app.data.local;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Upsert;

import com.velronix.app.data.model.Order;

import java.util.List;

@Dao
public abstract class OrderDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    public OrderDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT COUNT(*) FROM orders WHERE userId = :userId AND deleted = 0")
    public abstract int countAll(String userId);

    @Query("SELECT COUNT(*) FROM orders WHERE userId = :userId AND deleted = 0 AND createdAt >= :since")
    public abstract int countRecentOrders(String userId, long since);

    /** The board's orders: cancelled ones leave it once older than cutoff. */
    @Query("SELECT * FROM orders WHERE userId = :userId AND deleted = 0 AND NOT (status = 'DIBATALKAN' AND COALESCE(completedAt, createdAt) < :cutoff) ORDER BY createdAt DESC")
    public abstract List<Order> getActive(String userId, long cutoff);

    @Query("SELECT * FROM orders WHERE userId = :userId AND deleted = 0 AND createdAt BETWEEN :start AND :end ORDER BY createdAt DESC")
    public abstract List<Order> loadOrdersBetween(String userId, long start, long end);

    @Query("SELECT * FROM orders WHERE userId = :userId AND customerId = :customerId AND deleted = 0 ORDER BY createdAt DESC")
    public abstract List<Order> getByCustomer(String userId, String customerId);

    @Query("SELECT * FROM orders WHERE id = :id AND deleted = 0")
    public abstract Order getById(String id);

    @Query("SELECT * FROM orders WHERE id = :id")
    public abstract Order findById(String id);

    @Query("SELECT * FROM orders WHERE userId = :userId AND synced = 0")
    public abstract List<Order> getUnsynced(String userId);

    @Upsert
    public abstract void upsert(Order order);

    @Query("UPDATE orders SET status = :status, completedAt = :completedAt, updatedAt = :updatedAt, synced = 0 WHERE id = :id")
    public abstract void updateStatus(String status, Long completedAt, long updatedAt, String id);

    /** Rows (bucketIndex, revenue). */
    @Query("SELECT (createdAt - :start) / :bucketSize AS bucketIndex, COALESCE(SUM(harga), 0) AS revenue FROM orders WHERE userId = :userId AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= :since GROUP BY bucketIndex")
    public abstract Cursor revenueBuckets(long start, long bucketSize, String userId, long since);

    /** Rows (customerId, customerName, revenue, orderCount). */
    @Query("SELECT customerId, customerName, COALESCE(SUM(harga), 0) AS revenue, COUNT(*) AS orderCount FROM orders WHERE userId = :userId AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= :since GROUP BY customerId ORDER BY revenue DESC LIMIT 10")
    public abstract Cursor topCustomers(String userId, long since);

    /** Rows (status, cnt). */
    @Query("SELECT status, COUNT(*) AS cnt FROM orders WHERE userId = :userId AND deleted = 0 AND createdAt >= :since AND NOT (status = 'DIBATALKAN' AND COALESCE(completedAt, createdAt) < :cutoff) GROUP BY status")
    public abstract Cursor statusCounts(String userId, long since, long cutoff);

    @Query("SELECT COALESCE(SUM(harga), 0) FROM orders WHERE userId = :userId AND deleted = 0 AND status != 'DIBATALKAN' AND createdAt >= :since")
    public abstract long totalRevenue(String userId, long since);
}
