package com.velronix.app.data.local;

import androidx.room.TypeConverter;

import com.velronix.app.data.model.ReminderType;

/** Reminder types are kept as numbers 1 to 3 in the code (0 when unset) and stored by name. */
public final class Converters {

    @TypeConverter
    public static String reminderTypeName(int type) {
        return ReminderType.name(type);
    }

    @TypeConverter
    public static int reminderType(String name) {
        // A NULL column reads as 0, the unset type.
        return name == null ? 0 : ReminderType.valueOf(name);
    }
}
