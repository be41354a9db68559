// Stand-in for Firebase Auth GenericIdpActivity: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.firebase.auth.internal;

public class GenericIdpActivity extends android.app.Activity {
    public static authprovider.IdpSession C;
}
