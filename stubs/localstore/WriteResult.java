// Stand-in for Firestore LocalDocumentsResult: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class WriteResult {
    public int batchId;
    public Object changes;
}
