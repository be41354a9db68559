// Stand-in for DataStore update transform: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package transform;

public class WrappedUpdate implements functions.Transform {
    public final functions.Transform transform;
    public final Object state;

    public WrappedUpdate(functions.Transform transform, Object state) {
        this.transform = transform;
        this.state = state;
    }
}
