// Stand-in for WorkManager WorkSpec: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package common;

public class WorkSpec {
    public String id;
}
