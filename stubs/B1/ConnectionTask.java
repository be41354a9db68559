// Stand-in for Play services MessengerIpcClient connection task: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B1;

public class ConnectionTask implements Runnable {
    public final IpcConnection connection;
    public final int kind;

    public ConnectionTask(IpcConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
