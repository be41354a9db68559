// Stand-in for Firebase Realtime Database WebSocket error: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B3;

public class WebSocketException extends Exception {
    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
