// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package local;

public class IndexBackfillTask {
    public support.Target indexSource;
    public support.Target documentSource;
    public int maxDocuments;
}
