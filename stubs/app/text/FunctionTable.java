// Stand-in for Kotlin's string concatenation helper as merged code calls it: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.text;

public final class FunctionTable {
    public static String join(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
