// Stand-in for AppCompat action mode: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.modes;

public class ActionSession {
}
