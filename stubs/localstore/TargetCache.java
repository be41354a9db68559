// Stand-in for Firestore TargetCache: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class TargetCache {
    public final java.util.ArrayList<TargetData> targets = new java.util.ArrayList<>();
    public int highestTargetId;
    public long highestSequenceNumber;
    public long targetCount;

    public void add(TargetData data) {
        targets.add(data);
    }

    public void saveMetadata() {
    }
}
