// Stand-in for Tink EngineFactory: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package crypto;

public interface EngineSource {
    Object createEngine(String algorithm) throws java.security.GeneralSecurityException;
}
