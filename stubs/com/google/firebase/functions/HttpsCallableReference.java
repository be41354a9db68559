// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions): the callable
// functions that the app calls, which are server code that cannot be had here, do their work on the
// Firestore stand-in, for the signed-in user of the Firebase Auth stand-in.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Calls fail here when no user is signed in. The real client sends the call without an
        // auth token and leaves the check to the function.
        if (user == null) {
            return Tasks.forException(new FirebaseFunctionsException("UNAUTHENTICATED"));
        }
        try {
            return Tasks.forResult(new HttpsCallableResult(Functions.run(name, user, (Map<String, Object>) data)));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        }
    }
}
