// Stand-in for Firestore RemoteStore: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

public class MutationQueue {
    public void fillPipeline() {
    }
}
