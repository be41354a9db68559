// Stand-in for Firestore TargetData: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class TargetData {
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    public final TargetPurpose purpose;

    public TargetData(Object target, int targetId, long sequenceNumber, TargetPurpose purpose) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
    }
}
