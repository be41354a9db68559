// Stand-in for AndroidX core font request callback holder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package A1;

public class CallbackHolder {
    public Object callback;
}
