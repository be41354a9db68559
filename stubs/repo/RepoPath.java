// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package repo;

public class RepoPath {
    public final String path;

    public RepoPath(String path) {
        this.path = path;
    }
}
