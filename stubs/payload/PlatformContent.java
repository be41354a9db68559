// Stand-in for AndroidX core ContentInfoCompat: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package payload;

public class PlatformContent {
    public final Object content;

    public PlatformContent(Object content) {
        this.content = content;
    }
}
