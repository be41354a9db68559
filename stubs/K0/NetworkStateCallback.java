// Stand-in for WorkManager network callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package K0;

public class NetworkStateCallback extends android.net.ConnectivityManager.NetworkCallback {
}
