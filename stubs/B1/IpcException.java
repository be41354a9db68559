// Stand-in for Play services MessengerIpcClient exception: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B1;

public class IpcException extends Exception {
    public IpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
