/*
 * Exposes a fixed CoroutineContext as a CoroutineScope. getCoroutineContext returns the stored
 * context unchanged, and toString prints it inside "CoroutineScope(...)".
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
