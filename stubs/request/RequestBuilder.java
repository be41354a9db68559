// Stand-in for Firebase remote request builder: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package request;

public class RequestBuilder {
    public Object url;
    public Object headers;
}
