package app.dispatch;

import androidx.fragment.app.FragmentActivity;

import app.ui.auth.ResultConsumer;

import com.google.android.gms.tasks.OnFailureListener;

/** The sign-in token for the payment could not be had: says so. */
public final class PaymentFailureListener implements OnFailureListener {
    public final ApiClient owner;
    public final FragmentActivity activity;
    public final ResultConsumer handler;

    public PaymentFailureListener(ApiClient owner, FragmentActivity activity, ResultConsumer handler) {
        this.owner = owner;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception's text is never shown; every failure gets the same request to log in
        // again.
        ApiClient.postToMainThread(activity, handler, "Sesi login tidak valid. Silakan login ulang.");
    }
}
