// Stand-in for Firebase Messaging request deduplicator: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.work;

public class PendingRequests {
    public final collection.KeyedMap requests = new collection.KeyedMap();
}
