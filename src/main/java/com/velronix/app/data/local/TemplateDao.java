package com.velronix.app.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.room.Upsert;

import com.velronix.app.data.model.Template;

import java.util.List;

/**
 * query() sorts with SQLite's default binary collation, so case matters: "Zebra" comes before
 * "apple".
 */
@Dao
public abstract class TemplateDao {
    /** The database, for the queries that the code runs on it directly. */
    public final RoomDatabase database;

    /**
     * Room's generated subclass passes its database here.
     */
    public TemplateDao(RoomDatabase database) {
        this.database = database;
    }

    /** A null category lists every category. */
    @Query("SELECT * FROM templates WHERE userId = :userId AND deleted = 0 AND (:category IS NULL OR category = :category) ORDER BY title")
    public abstract List<Template> query(String userId, String category);

    /**
     * Throws when the id already exists; use upsert() for a row that may be there.
     */
    @Insert
    public abstract void insert(Template template);

    @Update
    public abstract void update(Template template);

    /**
     * Inserts, or replaces the row with the same id.
     */
    @Upsert
    public abstract void upsert(Template template);
}
