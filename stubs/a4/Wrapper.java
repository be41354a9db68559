// Stand-in for Firebase Realtime Database wrapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package a4;

public class Wrapper {
    public Object delegate;
}
