// Stand-in for R8 int-enum helpers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package enums;

public final class IntEnums {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
