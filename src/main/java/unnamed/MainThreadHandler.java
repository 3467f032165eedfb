/*
 * Creates an asynchronous Handler for a Looper and, when the class loads, tries this for the main
 * looper. The static block wraps that handler in a HandlerHolder and catches any Throwable as a
 * Kotlin Result failure, mapping it to null so class initialization does not fail. createHandler
 * picks its path by SDK level and falls back to a plain Handler when the hidden constructor is
 * absent.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class MainThreadHandler {

    private static volatile Choreographer choreographer;

    static {
        Object result;
        try {
            result = new HandlerHolder(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable t) {
            // Catching here keeps a reflection failure from turning into an initialization error
            // for the whole class.
            result = ResultKt.createFailure(t);
        }
        HandlerHolder mainLooperHandler = (HandlerHolder) (result instanceof Result.Failure ? null : result);
    }

    // Creates an asynchronous handler, reaching the non-public constructor by reflection before API 28
    public static final Handler createHandler(Looper looper) {
        Handler handler;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                handler = (Handler) Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
            } else {
                try {
                    Constructor declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                    handler = (Handler) declaredConstructor.newInstance(looper, null, true);
                } catch (NoSuchMethodException e) {
                    handler = new Handler(looper);
                }
            }
            return handler;
        } catch (Throwable t) {
            // Reflection failures other than a missing constructor, such as invocation errors,
            // surface here unwrapped; the throw keyword satisfies the compiler, since the call
            // itself never returns.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
