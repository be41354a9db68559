// Stand-in for Firebase Auth (not served here): what a user signs in or re-authenticates with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
