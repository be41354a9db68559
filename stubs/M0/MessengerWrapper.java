// Stand-in for Play services messenger wrapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package M0;

public class MessengerWrapper {
    public final android.os.Messenger messenger;

    public MessengerWrapper(android.os.IBinder binder) throws android.os.RemoteException {
        messenger = new android.os.Messenger(binder);
    }
}
