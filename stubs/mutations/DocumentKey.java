// Stand-in for Firestore Mutation: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package mutations;

public class DocumentKey {
    public Object key;
}
