package com.velronix.app.data.local;

import androidx.room.TypeConverter;

/** Reminder types are kept as numbers 1 to 3 in the code (0 when unset) and stored by name. */
public final class Converters {
    static final String[] REMINDER_TYPES = {"PEMBAYARAN", "FOLLOW_UP", "LAINNYA"};

    @TypeConverter
    public static String reminderTypeName(int type) {
        return type == 0 ? null : REMINDER_TYPES[type - 1];
    }

    @TypeConverter
    public static int reminderType(String name) {
        if (name == null) return 0;
        for (int i = 0; i < REMINDER_TYPES.length; i++) {
            if (REMINDER_TYPES[i].equals(name)) return i + 1;
        }
        throw new IllegalArgumentException("No reminder type " + name);
    }
}
