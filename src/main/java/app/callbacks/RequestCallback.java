package app.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Kind 4 takes the answer to the notification permission request: the system keeps it, so there
 * is nothing more to do. Kind 7 passes an App Check token task on unchanged.
 */
public final class RequestCallback implements ActivityResultCallback<Boolean>, Continuation<Object, Task<Object>> {
    /**
     * Neither method reads kind, so every instance behaves the same whatever value is passed in.
     */
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
