// Stand-in for WorkManager StartStopToken: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package work;

public class StartStopToken {
    public Object workSpec;
}
