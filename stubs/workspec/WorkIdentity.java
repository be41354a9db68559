// Stand-in for WorkManager WorkGenerationalId: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package workspec;

public class WorkIdentity {
    public final String workSpecId;

    /**
     * Id only; the library class also carries a generation number.
     */
    public WorkIdentity(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
