// Stand-in for Firebase connectivity monitor: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package Q4;

public class NetworkMonitor {
    public android.net.ConnectivityManager connectivityManager;
    public android.content.Context context;
}
