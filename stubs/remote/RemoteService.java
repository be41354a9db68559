// Stand-in for Cloud Functions' client: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

public class RemoteService {
    public ContextProvider contextProvider;
}
