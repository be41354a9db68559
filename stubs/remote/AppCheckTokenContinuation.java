// Stand-in for Cloud Functions' App Check token step: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package remote;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppCheckTokenContinuation implements SuccessContinuation<Object, Object> {
    public final ContextProvider contextProvider;

    public AppCheckTokenContinuation(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Task<Object> then(Object token) {
        return Tasks.forResult(token);
    }
}
