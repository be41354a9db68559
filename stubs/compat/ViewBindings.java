// Stand-in for emoji2 DefaultEmojiCompatConfig (no font provider here): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package compat;

public final class ViewBindings {
    public static FontConfig createFontConfig(android.content.Context context) {
        // This is always null here; emoji2 gives a config when a font provider is installed.
        return null;
    }
}
