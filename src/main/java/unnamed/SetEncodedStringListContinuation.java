/*
 * Continuation object that keeps the resumed value and a label for
 * SharedPreferencesAsyncApiRegistrar.setEncodedStringList and calls back into that method when it
 * resumes.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetEncodedStringListContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SharedPreferencesAsyncApiRegistrar registrar;

    public SetEncodedStringListContinuation(SharedPreferencesAsyncApiRegistrar sharedPreferencesAsyncApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesAsyncApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the top bit of label, then calls the method again with
        // null arguments and this object as the continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setEncodedStringList(null, null, null, this);
    }
}
