// Stand-in for Firebase Realtime Database DataEvent: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package x3;

public class QueryEvent {
    public int kind;
    public s3.ValueListener listener;
    public Object snapshot;
}
