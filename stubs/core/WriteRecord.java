// Stand-in for Firebase Realtime Database UserWriteRecord: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package core;

public class WriteRecord {
    public long id;
    public Path path;
}
