// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package repo;

public final class RepoFactory {
    public static Repo create(Object config, String info) {
        // Ignores both arguments and gives a fresh empty Repo each call.
        return new Repo();
    }
}
