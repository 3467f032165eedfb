// Stand-in for the shared-preferences plugin's async store: a thread-safe map by key name.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PrefsAsyncApi implements DoubleWriter {
    /**
     * Values live only in this map in memory and are lost with the process, unlike the
     * shared-preferences plugin, which persists them on the device.
     */
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public void write(PrefKey key, Object value) {
        values.put(key.name, value);
    }

    // Suspends while a background thread reads the key's value; resumes with that value.
    public final Object call(Object key, Continuation continuation) {
        SuspendCallContinuation frame;
        if (continuation instanceof SuspendCallContinuation
                && (((SuspendCallContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCallContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCallContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                new Thread(() -> frame.resumeWith(values.get(((PrefKey) key).name))).start();
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
