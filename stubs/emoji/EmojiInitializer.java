// Stand-in for emoji2 EmojiCompatInitializer: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package emoji;

public class EmojiInitializer {
    public android.content.Context context;
}
