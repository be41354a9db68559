// Stand-in for Firebase Auth IdP failure reporting: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaer {
    public static void zzb(android.content.Context context, String applicationId) {
    }
}
