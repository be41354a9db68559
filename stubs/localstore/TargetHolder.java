// Stand-in for Firestore allocateTarget holder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package localstore;

public class TargetHolder {
    public int targetId;
    public TargetData targetData;
}
