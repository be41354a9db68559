// Stand-in for kotlinx-coroutines CancellableContinuation resume: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package v5;

public interface ResumableTask {
    void resumeOn(Object dispatcher);
}
