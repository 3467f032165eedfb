/*
 * Suspend lambda that stores a double in one of two ways, chosen by the label its constructor
 * sets. With label 0 it writes a fixed prefix followed by the value's string form under a String
 * key in the PrefsProvider's preferences, and returns the boolean from commit. With label 1 it
 * hands a PrefKey and a boxed Double to a DoubleWriter. invoke always builds a fresh instance
 * through create and runs it at once, and neither branch suspends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DoubleStoreCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final int label;
    public final double value;
    /**
     * Holds the PrefsProvider for label 0. For label 1 it starts null, and create fills it with
     * the DoubleWriter passed to invoke.
     */
    public Object receiver;
    /**
     * A String key for label 0, a PrefKey for label 1.
     */
    public final Object arg;

    public DoubleStoreCoroutine(double value, PrefsProvider prefsProvider, String key, Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.value = value;
        this.receiver = prefsProvider;
        this.arg = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                return ((DoubleStoreCoroutine) create((ScopeReceiver) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DoubleStoreCoroutine) create((DoubleWriter) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                // The label 0 copy ignores obj and keeps the original PrefsProvider and key.
                return new DoubleStoreCoroutine(this.value, (PrefsProvider) this.receiver, (String) this.arg, continuation);
            default:
                DoubleStoreCoroutine storeCoroutine = new DoubleStoreCoroutine((PrefKey) this.arg, this.value, continuation);
                storeCoroutine.receiver = obj;
                return storeCoroutine;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows if the incoming value is a failed Result, before anything is written.
                ResultKt.throwOnFailure(obj);
                String text = String.valueOf(this.value);
                return ((PrefsProvider) this.receiver).getPrefs().edit()
                        .putString((String) this.arg, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + text).commit();
            default:
                DoubleWriter doubleWriter = (DoubleWriter) this.receiver;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                doubleWriter.write((PrefKey) this.arg, new Double(this.value));
                return Unit.INSTANCE;
        }
    }

    public DoubleStoreCoroutine(PrefKey key, double value, Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.arg = key;
        this.value = value;
    }
}
