// Stand-in for Firebase FirebaseApp: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package c3;

public class AppHandle {
    public final String name;

    private AppHandle(String name) {
        this.name = name;
    }

    public static AppHandle getInstance(String name) {
        return new AppHandle(name);
    }
}
