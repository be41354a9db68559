// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package realtime;

public class RealtimeDatabase {
    public final String info;
    public final Object config = new Object();
    public repo.Repo repo;

    public RealtimeDatabase(String info) {
        this.info = info;
    }
}
