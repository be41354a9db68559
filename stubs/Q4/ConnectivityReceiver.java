// Stand-in for Firebase connectivity receiver: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package Q4;

public abstract class ConnectivityReceiver extends android.content.BroadcastReceiver {
}
