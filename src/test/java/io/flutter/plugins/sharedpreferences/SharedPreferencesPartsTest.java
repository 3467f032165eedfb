/*
 * Tests the shared-preferences registrar as GeneratedPluginRegistrant installs it on a fresh
 * engine for each test. The tests cover the codec's type tags, the coroutine that stores a double,
 * and suspending calls whose results arrive through Awaited.
 */
package io.flutter.plugins.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.plugins.GeneratedPluginRegistrant;
import unnamed.Awaited;
import unnamed.DoubleStoreCoroutine;
import unnamed.FlutterEngine;
import unnamed.PrefKey;
import unnamed.PluginLifecycle;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesPartsTest {
    /**
     * Stays null if registration adds no such plugin, and the tests then fail on first use.
     */
    private SharedPreferencesAsyncApiRegistrar registrar;

    @Before
    public void register() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        for (PluginLifecycle plugin : engine.plugins) {
            if (plugin instanceof SharedPreferencesAsyncApiRegistrar) {
                registrar = (SharedPreferencesAsyncApiRegistrar) plugin;
            }
        }
    }

    private Object roundTrip(Object value, int tag) {
        ByteBuffer buffer = registrar.codec.encode(value);
        // The first encoded byte is the type tag; 129 written as a byte reads as -127, the value
        // that readValueOfType switches on.
        assertEquals((byte) tag, buffer.get(0));
        return registrar.codec.decode(buffer);
    }

    @Test
    public void codecWritesThePigeonTypesUnderTheirTags() {
        // ofRaw hands back the same enum constant, so identity holds after the round trip.
        assertSame(StringListLookupResultType.JSON_ENCODED, roundTrip(StringListLookupResultType.JSON_ENCODED, 129));
        SharedPreferencesPigeonOptions options = new SharedPreferencesPigeonOptions("settings", true);
        // Compared through toList, which lists every field the codec writes.
        assertEquals(options.toList(), ((SharedPreferencesPigeonOptions) roundTrip(options, 130)).toList());
        StringListResult result = new StringListResult("[\"a\"]", StringListLookupResultType.UNEXPECTED_STRING);
        assertEquals(result.toList(), ((StringListResult) roundTrip(result, 131)).toList());
        // Plain strings fall through to the standard codec, whose string tag is 7.
        assertEquals("plain", roundTrip("plain", 7));
    }

    @Test
    public void doubleStoreWritesPrefixedTextOrHandsTheValueOn() {
        Object stored = new DoubleStoreCoroutine(1.5, registrar, "weight", null).invoke(null, new Awaited());
        assertEquals(Boolean.TRUE, stored);
        // The stored text is a fixed prefix followed by the double's text "1.5".
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", registrar.getPrefs().getString("weight", null));
        // With a PrefKey, the coroutine writes into registrar.store instead and returns Unit.
        Object written = new DoubleStoreCoroutine(new PrefKey("weight"), 1.5, null).invoke(registrar.store, new Awaited());
        assertSame(Unit.INSTANCE, written);
        assertEquals(1.5, registrar.store.values.get("weight"));
    }

    @Test
    public void suspendedCallsResumeTheirCompletion() throws Exception {
        Awaited written = new Awaited();
        Object first = registrar.setEncodedStringList("names", "[\"a\"]", new SharedPreferencesPigeonOptions("f", false), written);
        // COROUTINE_SUSPENDED means the call suspended; its Unit result arrives through the
        // Awaited continuation.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), first);
        assertSame(Unit.INSTANCE, written.get());
        Awaited read = new Awaited();
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), registrar.store.call(new PrefKey("names"), read));
        // Reading the key back through the store gives the same JSON text that was written.
        assertEquals("[\"a\"]", read.get());
    }
}
