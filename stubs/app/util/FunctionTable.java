// Stand-in for Firebase remote request headers: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.util;

public class FunctionTable {
    public final Object headers;

    public FunctionTable(Object headers) {
        this.headers = headers;
    }
}
