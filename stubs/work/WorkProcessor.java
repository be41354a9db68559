// Stand-in for WorkManager Processor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkProcessor {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final List<ExecutionListener> executionListeners = new ArrayList<>();
    private final Map<String, StartStopToken> tokens = new HashMap<>();

    public StartStopToken findToken(String id) {
        return tokens.get(id);
    }

    public void removeToken(String id) {
        tokens.remove(id);
    }
}
