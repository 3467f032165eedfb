// Stand-in for the shared-preferences plugin's Android side: its prefs, codec and async store.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import unnamed.FlutterPluginBinding;
import unnamed.PluginLifecycle;
import unnamed.PrefKey;
import unnamed.PrefsAsyncApi;
import unnamed.PrefsProvider;
import unnamed.SetEncodedStringListContinuation;

public final class SharedPreferencesAsyncApiRegistrar implements PluginLifecycle, PrefsProvider {
    public Context context;
    public final MessagesAsyncPigeonCodec codec = new MessagesAsyncPigeonCodec() {
    };
    public final PrefsAsyncApi store = new PrefsAsyncApi();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.context = binding.applicationContext;
    }

    /**
     * Detaching does nothing in this stub, whereas the plugin unregisters its message handlers on
     * detach.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public SharedPreferences getPrefs() {
        return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    // Suspends while a background thread writes key=value into the store; resumes with Unit.
    public final Object setEncodedStringList(String key, String value, SharedPreferencesPigeonOptions options, Continuation continuation) {
        SetEncodedStringListContinuation frame;
        if (continuation instanceof SetEncodedStringListContinuation
                && (((SetEncodedStringListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SetEncodedStringListContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetEncodedStringListContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                // Here a plain thread writes into the store field, where the plugin writes through
                // its DataStore.
                new Thread(() -> {
                    store.write(new PrefKey(key), value);
                    frame.resumeWith(Unit.INSTANCE);
                }).start();
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
