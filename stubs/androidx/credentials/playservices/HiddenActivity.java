// Stand-in for androidx.credentials' play-services HiddenActivity (not in this build): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.credentials.playservices;

public class HiddenActivity {
    public static Object f;
}
