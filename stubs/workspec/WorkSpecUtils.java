// Stand-in for WorkManager WorkSpec helpers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package workspec;

public final class WorkSpecUtils {
    public static WorkIdentity generationalId(Object workSpec) {
        // Id is the argument's string form, unlike the library, which reads the WorkSpec's id.
        return new WorkIdentity(String.valueOf(workSpec));
    }
}
