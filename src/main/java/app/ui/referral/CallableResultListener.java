package app.ui.referral;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Hands a referral function's answer to the screen: kind 14 the referral code, 16 the promoter
 * figures; kind 15 is the failure's message.
 */
public final class CallableResultListener implements OnSuccessListener<HttpsCallableResult>, OnFailureListener {
    public final Consumer consumer;
    public final int kind;

    public CallableResultListener(Consumer consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpsCallableResult result) {
        Map<String, Object> data = (Map<String, Object>) result.getData();
        // Kind 14 passes the code as is, null if the key is absent; any other kind turns the whole
        // map into ReferralStats.
        consumer.accept(kind == 14 ? data.get("code") : ReferralStats.from(data));
    }

    @Override
    public void onFailure(Exception e) {
        // Only the message is passed, and it may be null.
        consumer.accept(e.getMessage());
    }
}
