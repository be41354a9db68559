package com.velronix.app.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.velronix.app.data.local.Converters;

/** A row of reminders. type is 1 to 3 (0 when unset), stored by its name. */
@Entity(tableName = "reminders")
public class Reminder {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String userId;
    /**
     * With the converter and TEXT affinity the column holds the type's name, which is why
     * ReminderDao.query() takes type as a String.
     */
    @TypeConverters(Converters.class)
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    public int type;
    public String title;
    public String linkedOrderId;
    public String linkedCustomerId;
    public long triggerAt;
    public boolean isDone;
    public boolean synced;
    public boolean deleted;
    public long updatedAt;
}
