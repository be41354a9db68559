// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package util;

public final class PathValidator {
    public static void validate(String path) {
        if (path == null || path.matches(".*[.#$\\[\\]].*")) {
            throw new realtime.RealtimeException("Invalid Firebase Database path: " + path);
        }
    }
}
