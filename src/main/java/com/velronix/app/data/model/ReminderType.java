package com.velronix.app.data.model;

/**
 * A reminder's type, kept as a number: 1 payment, 2 customer follow-up, 3 other (0 when unset),
 * and stored by name.
 */
public final class ReminderType {
    /**
     * All three arrays are indexed by type minus one and must keep the same order and length.
     */
    private static final String[] NAMES = {"PEMBAYARAN", "FOLLOW_UP", "LAINNYA"};
    private static final String[] LABELS = {"Pengingat Pembayaran", "Follow-up Pelanggan", "Lainnya"};
    private static final String[] ICONS = {"\uD83D\uDCB0", "\uD83D\uDC65", "\uD83D\uDCCC"};

    private ReminderType() {
    }

    /**
     * "PEMBAYARAN" gives 1 and "LAINNYA" gives 3. A null or unknown name throws.
     */
    public static int valueOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i + 1;
        }
        throw new IllegalArgumentException("No reminder type " + name);
    }

    /**
     * 0 gives null, so 0 does not round-trip through valueOf(). Numbers outside 0 to 3 throw.
     */
    public static String name(int type) {
        return type == 0 ? null : NAMES[type - 1];
    }

    /**
     * Only 1 to 3 are valid here and in icon(). 0 throws ArrayIndexOutOfBoundsException, unlike
     * name().
     */
    public static String label(int type) {
        return LABELS[type - 1];
    }

    public static String icon(int type) {
        return ICONS[type - 1];
    }
}
