/*
 * Supplies the signed-in user's ID token as a Task and reports user changes to a listener. The
 * auth field starts null, and while it is null getToken fails with ApiUnavailableException.
 * getToken, getUser and notifyListener all synchronize on this object, so forceRefresh and
 * tokenVersion are read and changed under one lock. AuthRefreshListener calls notifyListener on
 * each auth state change.
 */
package app.auth;

import app.callbacks.DispatchCallback;

import app.util.TaskExecutors;
import app.util.WireFormat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import app.authapi.AuthProvider;

import app.common.ApiUnavailableException;

import app.components.DeferredProvider;

import app.credentials.ErrorCallback;

public final class AuthTokenProvider
extends ErrorCallback {
    public final AuthRefreshListener tokenListener = new AuthRefreshListener(this);
    public int tokenVersion;
    public AuthProvider auth;
    public WireFormat listener;
    public boolean forceRefresh;

    public AuthTokenProvider(DeferredProvider deferredProvider) {
        deferredProvider.whenAvailable(new DispatchCallback(this, 17));
    }

    public final synchronized Task getToken() {
        AuthProvider authProvider = this.auth;
        if (authProvider == null) {
            return Tasks.forException(new ApiUnavailableException("auth is not available"));
        }
        boolean refresh = this.forceRefresh;
        FirebaseAuth firebaseAuth = (FirebaseAuth)authProvider;
        Task task = firebaseAuth.getCurrentUser().getIdToken(refresh);
        this.forceRefresh = false;
        // The current tokenVersion is captured under the lock and handed to the continuation.
        // notifyListener increments it on each auth change, so a change after this point leaves
        // this request holding an older number.
        int version = this.tokenVersion;
        return task.continueWithTask(TaskExecutors.CALLBACK_EXECUTOR, new TokenTaskContinuationAdapter(this, version));
    }

    public final synchronized User getUser() {
        AuthProvider authProvider = this.auth;
        // Both cases yield a null uid, and a null uid maps to User.EMPTY: no auth yet, or no
        // signed-in user.
        String uid = authProvider == null ? null : ((FirebaseAuth)authProvider).getCurrentUser() == null ? null : ((FirebaseAuth)authProvider).getCurrentUser().getUid();
        return uid != null ? new User(uid) : User.EMPTY;
    }

    // Bumps the token version and pushes the current user to the listener.
    public final synchronized void notifyListener() {
        ++this.tokenVersion;
        WireFormat listener = this.listener;
        if (listener != null) {
            listener.onValue(this.getUser());
        }
    }
}
