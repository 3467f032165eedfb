// Stand-in for a kotlinx.coroutines helper that runs a suspend block and falls back when it throws.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class SuspendHelper {
    public static Object execute(SuspendFunction2 block, Object receiver, Object fallback, Continuation continuation) {
        FailureContinuation frame;
        if (continuation instanceof FailureContinuation
                && (((FailureContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FailureContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FailureContinuation(continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                try {
                    // The block resumes the frame when it suspends; its value then arrives at label 1.
                    return block.invoke(receiver, frame);
                } catch (Throwable t) {
                    frame.failure = t;
                    return fallback;
                }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
