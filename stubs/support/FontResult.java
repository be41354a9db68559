// Stand-in for AndroidX core FontRequestWorker result: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package support;

public class FontResult {
    public int resultCode;
    public Object value;
}
