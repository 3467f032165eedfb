// Stand-in for the compiled base of a Kotlin suspend function's resumption frame.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(Continuation continuation) {
        super(continuation);
    }
}
