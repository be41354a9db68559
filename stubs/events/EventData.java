// Stand-in for datatransport EventInternal: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package events;

public class EventData {
}
