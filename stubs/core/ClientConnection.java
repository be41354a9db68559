// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package core;

import android.content.Context;

public class ClientConnection {
    public ClientConnection(Context context, support.TaggedHolder databaseInfo, Object authProvider, Object appCheckProvider, util.WorkQueue workQueue, Object metadataProvider, ClientComponents components) {
    }
}
