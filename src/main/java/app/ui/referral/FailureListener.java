package app.ui.referral;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.function.Consumer;

/** Hands a failed task's exception to the handler. */
public final class FailureListener implements OnFailureListener {
    public final Consumer<Exception> handler;

    public FailureListener(Consumer<Exception> handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is passed unchanged; the handler decides what to show.
        handler.accept(e);
    }
}
