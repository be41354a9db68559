package app.dispatch;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Holds a single JSON media type and a single HTTP client shared by all callers.
 */
public final class ApiClient {
    public static final MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
    public static final OkHttpClient httpClient = new OkHttpClient();

    /** Posts result back to UI thread. */
    public static void postToMainThread(
            FragmentActivity activity,
            java.util.function.Consumer resultHandler,
            String result) {
        // The handler runs on the UI thread; if the activity is already finishing, the result can
        // arrive after it is gone.
        activity.runOnUiThread(new OrderStatusCallback(0, resultHandler, result));
    }
}
