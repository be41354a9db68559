// Stand-in for kotlinx-coroutines EventLoop: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package v5;

public class EventLoopDispatcher {
}
