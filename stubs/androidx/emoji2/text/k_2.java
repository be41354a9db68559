// Stand-in for emoji2 loader callback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package androidx.emoji2.text;

public class k_2 {
    public final Object callback;
    public final java.util.concurrent.ThreadPoolExecutor executor;

    public k_2(Object callback, java.util.concurrent.ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
