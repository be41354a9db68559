// Stand-in for Firebase Realtime Database CustomClassMapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package w3;

public final class ValueConverter {
    public static Object convert(Class<?> type, Object value) {
        // Gives null on mismatch; Firebase maps values or throws.
        return type.isInstance(value) ? value : null;
    }
}
