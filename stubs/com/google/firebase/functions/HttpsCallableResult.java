// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions): the callable
// functions that the app calls, which are server code that cannot be had here, do their work on the
// Firestore stand-in, for the signed-in user of the Firebase Auth stand-in.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
