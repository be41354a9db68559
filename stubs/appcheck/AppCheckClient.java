// Stand-in for Firebase App Check: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package appcheck;

import com.google.android.gms.tasks.Task;

public interface AppCheckClient {
    Task<Object> getToken(boolean forceRefresh);

    Task<Object> fetchToken(boolean forceRefresh);

    void addListener(Object listener);
}
