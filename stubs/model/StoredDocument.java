// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package model;

public class StoredDocument {
    public static StoredDocument invalidFor(Object key) {
        return new StoredDocument();
    }
}
