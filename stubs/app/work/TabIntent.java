// Stand-in for AndroidX browser CustomTabsIntent: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.work;

public class TabIntent {
    public Object intent;
    public Object startBundle;
}
