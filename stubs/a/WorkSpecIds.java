// Stand-in for WorkManager WorkSpec ids: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package a;

public final class WorkSpecIds {
    /**
     * Bare id only; WorkManager pairs it with the generation.
     */
    public static Object toGenerationalId(M0.WorkSpecRecord spec) {
        return spec.id;
    }
}
