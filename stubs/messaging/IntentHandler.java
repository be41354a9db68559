// Stand-in for Firebase Messaging intent handling: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package messaging;

public interface IntentHandler {
    void handle(android.content.Intent intent);
}
