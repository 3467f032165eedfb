package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class MainThreadHandler {

    private static volatile Choreographer choreographer;

    static {
        // A failure while building the main-looper handler is caught into a Result, so class
        // initialization does not throw; the holder is then null.
        Object result;
        try {
            result = new HandlerHolder(createHandler(Looper.getMainLooper()), false);
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        HandlerHolder mainLooperHandler = (HandlerHolder) (result instanceof Result.Failure ? null : result);
    }

    // Creates an asynchronous handler, reaching the non-public constructor by reflection before API 28
    public static final Handler createHandler(Looper looper) {
        Handler createAsync;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Class[] parameterTypes = new Class[1];
                parameterTypes[0] = Looper.class;
                Method declaredMethod = Handler.class.getDeclaredMethod("createAsync", parameterTypes);
                Object invoke = declaredMethod.invoke(null, looper);
                createAsync = (Handler) invoke;
            } else {
                try {
                    // Before API 28, the non-public (Looper, Callback, boolean) constructor called
                    // with true creates an async handler.
                    Constructor declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                    createAsync = (Handler) declaredConstructor.newInstance(looper, null, true);
                } catch (NoSuchMethodException unused) {
                    // Without that constructor, this falls back to an ordinary synchronous
                    // handler.
                    createAsync = new Handler(looper);
                }
            }
            return createAsync;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass through unwrapped.
        throw (T) thrown;
    }
}
