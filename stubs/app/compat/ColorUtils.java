// Stand-in for AndroidX ContextCompat.getSystemService; hands on to it: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.compat;

public final class ColorUtils {
    public static <T> T getService(android.content.Context context, Class<T> type) {
        return androidx.core.content.ContextCompat.getSystemService(context, type);
    }
}
