// Stand-in for AndroidX core ContentInfoCompat: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package viewcompat;

public class ContentPayload {
    public final payload.PlatformContent content;

    public ContentPayload(payload.PlatformContent content) {
        this.content = content;
    }
}
