// Stand-in for AndroidX core WindowInsetsCompat: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package viewcompat;

public class WindowInsetsState {
}
