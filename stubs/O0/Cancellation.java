// Stand-in for AndroidX concurrent-futures cancellation marker: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package O0;

public class Cancellation {
}
