// Stand-in for Play services MessengerIpcClient request: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package B1;

public class IpcRequest {
    public int requestId;

    /**
     * Empty here; the Play services request fails its task with the error.
     */
    public void fail(IpcException error) {
    }
}
