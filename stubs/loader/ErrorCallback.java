// Stand-in for emoji2 MetadataRepoLoaderCallback: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package loader;

public interface ErrorCallback {
    void onFailed(Throwable error);
}
