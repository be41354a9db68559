// Stand-in for androidx.sqlite's framework helper (internal in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package sqlite;

public interface OpenHelperFactory {
    OpenHelper create(configuration.HelperConfiguration configuration);
}
