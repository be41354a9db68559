// Stand-in for AndroidX core font callback failure runnable: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package support;

public class ResultRunnable implements Runnable {
    public final Object target;
    public final int resultCode;
    public final int kind;

    public ResultRunnable(Object target, int resultCode, int kind) {
        this.target = target;
        this.resultCode = resultCode;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
