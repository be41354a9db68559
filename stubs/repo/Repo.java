// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package repo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Repo {
    public final Map<String, Object> values = new ConcurrentHashMap<>();
}
