// Stand-in for Kotlin's two-argument suspend function type, as compiled.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
