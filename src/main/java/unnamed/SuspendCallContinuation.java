/*
 * Continuation that saves the value it resumes with and calls back into PrefsAsyncApi.call with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final PrefsAsyncApi api;

    public SuspendCallContinuation(PrefsAsyncApi prefsAsyncApi, Continuation continuation) {
        super(continuation);
        this.api = prefsAsyncApi;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before passing this object back to call.
        this.label |= Integer.MIN_VALUE;
        return this.api.call(null, this);
    }
}
