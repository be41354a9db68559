/*
 * Passes every auth state change to its owning AuthTokenProvider through notifyListener; the event
 * argument itself is never read.
 */
package app.auth;

import app.authapi.AuthUpdateListener;
import app.events.AuthStateEvent;

public final class AuthRefreshListener
implements AuthUpdateListener {
    public final AuthTokenProvider owner;

    public AuthRefreshListener(AuthTokenProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onAuthUpdate(AuthStateEvent event) {
        this.owner.notifyListener();
    }
}
