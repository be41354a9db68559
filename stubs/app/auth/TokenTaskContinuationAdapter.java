// Stand-in for Cloud Firestore's credential providers (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class TokenTaskContinuationAdapter implements Continuation<Object, Task<Object>> {
    public final AuthTokenProvider owner;
    public final int version;

    public TokenTaskContinuationAdapter(AuthTokenProvider owner, int version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
