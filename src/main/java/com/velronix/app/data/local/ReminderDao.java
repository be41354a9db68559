package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.room.Upsert;

import com.velronix.app.data.model.Reminder;

import app.reminders.ReminderEvent;
import app.sync.EntityByIdLoader;

import java.util.List;

/**
 * Room generates the subclass. In query(), the left joins keep reminders that have no linked
 * customer or order. For those rows title is null, and detail is null whenever either order column
 * is null, because SQLite's || yields null.
 */
@Dao
public abstract class ReminderDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    /**
     * Room's generated subclass passes its database here, so this single-argument constructor must
     * stay.
     */
    public ReminderDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The loader's result is cast, so anything other than a Reminder or null throws
     * ClassCastException.
     */
    public Reminder findById(String id) {
        return (Reminder) new EntityByIdLoader(this, 0).apply(id);
    }

    /**
     * The user's reminders, soonest first, each with the name of its customer and the label of its
     * order; a null type or done leaves that filter out.
     */
    @Query("SELECT r.id AS r_id, r.userId AS r_userId, r.type AS r_type, r.title AS r_title, r.linkedOrderId AS r_linkedOrderId, "
            + "r.linkedCustomerId AS r_linkedCustomerId, r.triggerAt AS r_triggerAt, r.isDone AS r_isDone, r.synced AS r_synced, "
            + "r.deleted AS r_deleted, r.updatedAt AS r_updatedAt, c.name AS title, o.item || ' \u00b7 ' || o.customerName AS detail "
            + "FROM reminders r LEFT JOIN customers c ON c.id = r.linkedCustomerId LEFT JOIN orders o ON o.id = r.linkedOrderId "
            + "WHERE r.userId = :userId AND r.deleted = 0 AND (:type IS NULL OR r.type = :type) AND (:done IS NULL OR r.isDone = :done) "
            + "ORDER BY r.triggerAt")
    public abstract List<ReminderEvent> query(String userId, String type, Boolean done);

    /**
     * Changes only a row whose id already exists; an unknown id changes nothing.
     */
    @Update
    public abstract void update(Reminder reminder);

    /**
     * Inserts the row, or replaces the one with the same id.
     */
    @Upsert
    public abstract void save(Reminder reminder);
}
