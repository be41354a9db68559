// Stand-in for Firebase Realtime Database Validation: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package validation;

public final class PathValidator {
    public static void validateRootPath(String path) {
        // Rejects .info paths, which Firebase allows at the root.
        validatePath(path);
    }

    public static void validatePath(String path) {
        if (path == null || path.matches(".*[.#$\\[\\]].*")) throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
    }
}
