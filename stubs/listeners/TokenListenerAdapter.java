// Stand-in for Firebase Realtime Database token listeners: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class TokenListenerAdapter implements OnSuccessListener<Object>, OnFailureListener {
    public final app.work.OrderListBinding callback;
    public final int kind;

    public TokenListenerAdapter(app.work.OrderListBinding callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onResult(result);
    }

    @Override
    public void onFailure(Exception error) {
        callback.onResult(null);
    }
}
