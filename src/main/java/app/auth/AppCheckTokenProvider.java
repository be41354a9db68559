/*
 * Hands out App Check tokens as Tasks. TokenProviderListener sets tokenProvider once the deferred
 * dependency resolves, and until then getToken returns a failed Task. Each getToken call passes
 * the pending forceRefresh flag to fetchToken, clears the flag, and continues the Task on
 * TaskExecutors.CALLBACK_EXECUTOR.
 */
package app.auth;

import app.callbacks.RequestCallback;

import app.util.TaskExecutors;
import app.util.WireFormat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appcheck.AppCheckClient;
import app.common.ApiUnavailableException;
import app.components.DeferredProvider;
import app.interop.TokenSource;

import app.credentials.ErrorCallback;

public final class AppCheckTokenProvider
extends ErrorCallback {
    /**
     * Null until TokenProviderListener.onStateChanged sets it while holding this object's lock;
     * getToken reads it under the same lock.
     */
    public TokenSource tokenProvider;
    public WireFormat listener;
    public final TokenProviderListener tokenListener = new TokenProviderListener(this);
    public boolean forceRefresh;

    public AppCheckTokenProvider(DeferredProvider deferredProvider) {
        deferredProvider.whenAvailable(new TokenProviderListener(this));
    }

    public final synchronized Task getToken() {
        TokenSource tokenSource = this.tokenProvider;
        if (tokenSource == null) {
            return Tasks.forException(new ApiUnavailableException("AppCheck is not available"));
        }
        boolean refresh = this.forceRefresh;
        Task task = ((AppCheckClient)tokenSource).fetchToken(refresh);
        // A forced refresh only applies to the next request.
        this.forceRefresh = false;
        return task.continueWithTask(TaskExecutors.CALLBACK_EXECUTOR, new RequestCallback(7));
    }
}
