// Stand-in for Cloud Firestore's client (not served here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package core;

import android.content.Context;

public class ClientHost {
    public final Object i = new Object();
    public Object c;
    public Object d;
    public Context b;
    public Object e;
    public Object f;
    public Object j;
    public util.MapFunction a_3;
    public Object h;
}
