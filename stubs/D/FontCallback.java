// Stand-in for AndroidX core font callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package D;

public interface FontCallback {
    void onFontRetrieved(android.graphics.Typeface typeface);
}
