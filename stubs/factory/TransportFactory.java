// Stand-in for datatransport TransportBackend: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package factory;

public interface TransportFactory {
    Object decorate(events.EventData data);
}
