/*
 * Holds the resumption state of a suspended call. invokeSuspend records the resumed value, marks
 * the label, and re-enters SuspendHelper.execute with this object and null for the other three
 * arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FailureContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public Throwable failure;

    public FailureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.execute(null, null, null, this);
    }
}
