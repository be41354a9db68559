package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/** Kind 21 turns a finished ID-token task into the token, or null when there is none. */
public final class TaskCallback implements Continuation<GetTokenResult, String> {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public String then(Task<GetTokenResult> task) {
        // Success is checked first because getResult on a failed task throws, so a failed task
        // yields null instead.
        return task.isSuccessful() ? task.getResult().getToken() : null;
    }
}
