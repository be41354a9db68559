// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package util;

public final class UrlParser {
    /** The database's root URL, as the app names it; the path after the host is kept apart. */
    public static ParsedUrl parseDatabaseUrl() {
        // A fixed address; Firebase parses the URL passed in.
        java.net.URI uri = java.net.URI.create("https://realtime-db.example");
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return new ParsedUrl(uri.getHost(), path);
    }
}
