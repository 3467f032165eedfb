// Stand-in for the compiled base of a Kotlin suspend lambda.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendLambdaBase extends SuspendLambda {
    public SuspendLambdaBase(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
