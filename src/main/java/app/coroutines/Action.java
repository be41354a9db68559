/*
 * Executes a given step with a continuation and returns the outcome.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface Action {

    Object execute(Step step, Continuation continuation);
}
