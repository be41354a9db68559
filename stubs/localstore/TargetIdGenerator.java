// Stand-in for Firestore TargetIdGenerator: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class TargetIdGenerator {
    public int nextId;
}
