// Stand-in for AppCompat ActivityRecreator: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B;

public final class Recreator {
    public static java.lang.reflect.Method performStopWithReason;
    public static java.lang.reflect.Method performStop;
}
