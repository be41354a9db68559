// Stand-in for Tink EngineWrapper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package crypto;

public interface EngineWrapper {
    Object createEngine(String algorithm, java.security.Provider provider) throws java.security.GeneralSecurityException;
}
