package app.dispatch;

import androidx.fragment.app.FragmentActivity;

import app.ui.auth.ResultConsumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The payment backend's answer to an order: its token opens the payment page; a failure is shown
 * with the backend's message.
 */
public final class OrderCallback implements Callback {
    public final ApiClient owner;
    public final FragmentActivity activity;
    public final ResultConsumer handler;
    public final String orderId;
    public final String plan;

    public OrderCallback(ApiClient owner, FragmentActivity activity, ResultConsumer handler, String orderId, String plan) {
        this.owner = owner;
        this.activity = activity;
        this.handler = handler;
        this.orderId = orderId;
        this.plan = plan;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Runs on the HTTP client's thread, so the message is posted to the main thread rather
        // than shown here.
        ApiClient.postToMainThread(activity, handler, "Gagal terhubung ke server pembayaran: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // try-with-resources closes the response on every path, including the early return after a
        // failed status.
        try (Response r = response) {
            // The body is parsed before the status check so an error reply's "error" field can be
            // shown; a body that is not JSON lands in the catch below.
            JSONObject body = new JSONObject(r.body().string());
            if (!r.isSuccessful()) {
                ApiClient.postToMainThread(activity, handler, body.optString("error", "Pembayaran gagal dibuat (" + r.code() + ")"));
                return;
            }
            // optString gives an empty string when the reply has no token.
            activity.runOnUiThread(new BackgroundTask(activity, body.optString("token"), orderId, plan, 0));
        } catch (Exception e) {
            ApiClient.postToMainThread(activity, handler, "Jawaban server pembayaran tidak terbaca: " + e.getMessage());
        }
    }
}
