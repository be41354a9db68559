// Stand-in for emoji2 FontRequestEmojiCompatConfig: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package compat;

public class FontConfig {
    public Object b;
}
