package app.text;

/** For enums kept as numbers 1 to count, with 0 for none. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /**
     * values(3) gives {1, 2, 3}.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static int ordinal(int value) {
        // ordinal(1) is 0; ordinal(0), meaning none, gives -1.
        return value - 1;
    }
}
