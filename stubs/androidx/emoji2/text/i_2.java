// Stand-in for emoji2 MetadataRepoLoader: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.emoji2.text;

public interface i_2 {
    void a(Object callback);
}
