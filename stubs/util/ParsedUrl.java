// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package util;

public class ParsedUrl {
    public final String info;
    public final String path;

    public ParsedUrl(String info, String path) {
        this.info = info;
        this.path = path;
    }
}
