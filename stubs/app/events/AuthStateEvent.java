// Stand-in for Cloud Firestore's credential providers (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.events;

public class AuthStateEvent {
}
