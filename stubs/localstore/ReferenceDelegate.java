// Stand-in for Firestore ReferenceDelegate: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class ReferenceDelegate {
    public long sequenceNumber;

    public long currentSequenceNumber() {
        return sequenceNumber;
    }
}
