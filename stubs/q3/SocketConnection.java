// Stand-in for Firebase Realtime Database WebSocketConnection: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package q3;

public class SocketConnection {
    public boolean closed;
    public Object frameBuffer;
    public final g1.EventLogger logger = new g1.EventLogger();

    public void resetKeepAlive() {
    }

    public void appendFrame(String frame) {
    }

    public void expectFrames(int count) {
    }

    public static void handleClosed(SocketConnection connection) {
        connection.closed = true;
    }
}
