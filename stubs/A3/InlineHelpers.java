// Stand-in for R8 inlined helpers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package A3;

public final class InlineHelpers {
    public static RuntimeException failOnNext(java.util.Iterator<?> iterator) {
        return new IllegalStateException("Unexpected listener " + iterator.next());
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }
}
