// Stand-in for Play services service proxy: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

public class ServiceBinder extends com.google.android.gms.internal.base.zaa {
}
