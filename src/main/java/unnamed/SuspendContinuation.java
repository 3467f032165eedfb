/*
 * Holds the state of a suspended CoroutineBody call. invokeSuspend saves the resumed value, marks
 * the label, and re-enters CoroutineBody.resume with the owning body and this continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {

    public final CoroutineBody owner;
    public Object result;
    public int label;
    public Outcome outcome;

    public SuspendContinuation(CoroutineBody body, BaseContinuation baseContinuation) {
        super(baseContinuation);
        owner = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return CoroutineBody.resume(owner, this);
    }
}
