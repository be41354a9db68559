// Stand-in for Play services MessengerIpcClient connection: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B1;

public class IpcConnection {
    public Object messenger;
    public int state;
    public IpcClient client;
    public final android.util.SparseArray<IpcRequest> pendingRequests = new android.util.SparseArray<>();

    /**
     * In this stub fail only sets state and ignores its arguments. The Play services connection
     * also fails its pending requests.
     */
    public void fail(int code, String message) {
        state = 4;
    }

    public void unbindIfIdle() {
    }
}
