/*
 * A unit of work that runs on an input with a continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface Step {

    Object run(Object obj, Continuation continuation);
}
