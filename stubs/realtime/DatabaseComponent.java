// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package realtime;

import java.util.HashMap;
import java.util.Map;

public class DatabaseComponent {
    private final Map<String, RealtimeDatabase> instances = new HashMap<>();

    public synchronized RealtimeDatabase get(String info) {
        RealtimeDatabase db = instances.get(info);
        if (db == null) {
            db = new RealtimeDatabase(info);
            instances.put(info, db);
        }
        return db;
    }
}
