package unnamed;

/**
 * Wraps a fixed coroutine context and exposes it as a CoroutineScope.
 */
public final class ContextScope implements CoroutineScope {
    public final CoroutineContextData coroutineContext;

    public ContextScope(CoroutineContextData coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContextData getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
