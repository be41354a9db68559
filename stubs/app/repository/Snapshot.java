// Stand-in for Firebase Realtime Database DataSnapshot: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.repository;

public class Snapshot {
    /**
     * Path is ignored and value stays null; Firebase gives the data there.
     */
    public SnapshotChild child(String path) {
        return new SnapshotChild();
    }
}
