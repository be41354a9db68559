// Stand-in for Firebase remote request URL: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package http;

public class Url {
}
