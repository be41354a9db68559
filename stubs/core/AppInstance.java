// Stand-in for Firebase Realtime Database, a server that cannot be had here: the app reads one node
// ("announcement") from it. Nodes are kept in memory for the app's process; a node never written reads as null.
package core;

import java.util.HashMap;
import java.util.Map;

public class AppInstance {
    private static final AppInstance DEFAULT = new AppInstance();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private AppInstance() {
        components.put(realtime.DatabaseComponent.class, new realtime.DatabaseComponent());
    }

    public static AppInstance getDefault() {
        return DEFAULT;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
