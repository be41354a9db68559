// Stand-in for Cloud Functions' context provider: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ContextProvider {
    public final AtomicReference authProviderRef = new AtomicReference();
    public final AtomicReference appCheckRef = new AtomicReference();
    public Executor executor;
}
