// Stand-in for androidx.credentials' result callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package handlers;

public interface ResultHandler {
    void invoke(Object result);
}
