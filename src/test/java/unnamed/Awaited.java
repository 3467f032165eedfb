/*
 * Implements a Kotlin continuation that parks whatever it is resumed with in a CompletableFuture,
 * so a test can pass it as the outer completion of a suspending call and then check or wait for
 * the result.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A plain completion that keeps what it is resumed with.
 */
public final class Awaited implements Continuation<Object> {
    private final CompletableFuture<Object> result = new CompletableFuture<>();

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object value) {
        result.complete(value);
    }

    public boolean isDone() {
        return result.isDone();
    }

    /**
     * Waits at most five seconds, then throws TimeoutException.
     */
    public Object get() throws Exception {
        return result.get(5, TimeUnit.SECONDS);
    }
}
