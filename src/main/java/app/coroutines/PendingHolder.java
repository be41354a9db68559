/*
 * Holds one shared atomic reference, initially null, for pending values.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingHolder {

    public final AtomicReference pending = new AtomicReference(null);
}
