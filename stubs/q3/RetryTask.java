// Stand-in for Firebase Realtime Database retry: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package q3;

public class RetryTask implements Runnable {
    @Override
    public void run() {
    }
}
