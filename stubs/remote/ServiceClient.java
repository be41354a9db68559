// Stand-in for Play services client: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

public class ServiceClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
