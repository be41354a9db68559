// Stand-in for Firebase internal token result: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package h4;

public class TokenResult {
}
