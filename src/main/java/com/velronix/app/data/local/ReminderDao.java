package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Upsert;

import com.velronix.app.data.model.Reminder;

import java.util.List;

@Dao
public abstract class ReminderDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    public ReminderDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM reminders WHERE id = :id")
    public abstract Reminder findById(String id);

    /** A null type or done leaves that filter out. */
    @Query("SELECT * FROM reminders WHERE userId = :userId AND deleted = 0 AND (:type IS NULL OR type = :type) AND (:done IS NULL OR isDone = :done) ORDER BY triggerAt")
    public abstract List<Reminder> query(String userId, String type, Boolean done);

    @Upsert
    public abstract void save(Reminder reminder);

    @Query("SELECT * FROM reminders WHERE userId = :userId AND synced = 0")
    public abstract List<Reminder> getUnsynced(String userId);
}
