// Stand-in for emoji2 FontRequestMetadataLoader: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.emoji2.text;

public class o_2 {
    public final Object d_2 = new Object();
    public java.util.concurrent.Executor f;
}
