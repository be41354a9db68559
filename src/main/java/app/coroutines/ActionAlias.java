/*
 * Subtype of Action that declares no members of its own.
 */
package app.coroutines;

public interface ActionAlias extends Action {
}
