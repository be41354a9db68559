// Stand-in for WorkManager ForegroundInfo: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package D0;

public class ForegroundDetails {
}
