// Stand-in for WorkManager WorkSpec: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package M0;

public class WorkSpecRecord {
    public String id;
    public String workerClassName;
    public boolean constrained;

    public boolean hasConstraints() {
        return constrained;
    }
}
