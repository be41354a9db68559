/*
 * Connects App Check to AppCheckTokenProvider. onStateChanged stores the resolved token source in
 * the provider and subscribes the provider's tokenListener to it. onTokenResult forwards each
 * token result to the provider's listener. Both handlers lock the provider, which is the same
 * monitor its synchronized getToken uses.
 */
package app.auth;

import app.util.WireFormat;

import appcheck.AppCheckClient;
import app.appcheck.TokenResult;
import app.inject.DeferredHandler;
import inject.ValueProvider;
import app.interop.TokenResultListener;
import app.interop.TokenSource;
import app.logging.Logger;

public final class TokenProviderListener
implements TokenResultListener,
DeferredHandler {
    public final AppCheckTokenProvider owner;

    public TokenProviderListener(AppCheckTokenProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onTokenResult(TokenResult tokenResult) {
        AppCheckTokenProvider provider = this.owner;
        synchronized (provider) {
            if (tokenResult.error != null) {
                // A result with an error is still forwarded, and its token is passed on after the
                // warning is logged.
                Logger.log(2, "FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + tokenResult.error);
            }
            WireFormat listener = provider.listener;
            if (listener != null) {
                listener.onValue(tokenResult.token);
            }
            return;
        }
    }

    @Override
    public void onStateChanged(ValueProvider valueProvider) {
        AppCheckTokenProvider provider = this.owner;
        synchronized (provider) {
            // A null value from the provider leaves tokenProvider null, and no listener is added.
            provider.tokenProvider = (TokenSource)valueProvider.get();
            TokenSource tokenSource = provider.tokenProvider;
            if (tokenSource != null) {
                TokenProviderListener tokenListener = provider.tokenListener;
                ((AppCheckClient)tokenSource).addListener(tokenListener);
            }
            return;
        }
    }
}
