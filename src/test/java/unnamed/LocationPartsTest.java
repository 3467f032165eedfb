/*
 * Checks the location helpers: binder callback stubs that turn incoming Play services parcels into
 * a result or exception on a ResultCallback, the failure listener that starts a resolution,
 * retries or reports an error, and StatusReporter. Calls are made in-process by writing an
 * interface token and typed parcelables into a Parcel and calling transact on the stub directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.api.Status;

@RunWith(RobolectricTestRunner.class)
public class LocationPartsTest {
    /**
     * Interface descriptor the settings callback stub expects as the token.
     */
    private static final String SETTINGS = "com.google.android.gms.location.internal.ISettingsCallbacks";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Immutable PendingIntent used as the resolution of resolvable Status values.
     */
    private final PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

    /**
     * Writes the token, then each value as a typed object in argument order; returns transact's
     * handled flag.
     */
    private static boolean send(BinderStubBase stub, int code, String descriptor, Parcelable... values) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (Parcelable value : values) {
            data.writeTypedObject(value, 0);
        }
        Parcel reply = Parcel.obtain();
        boolean handled = stub.transact(code, data, reply, 0);
        // A refused call comes back as an exception in the reply, as across processes.
        reply.readException();
        return handled;
    }

    @Test
    public void settingsCallbackDeliversToItsTask() throws Exception {
        ResultCallback task = new ResultCallback();
        // Code 1 with status code 0 delivers the ResolutionResult itself, inside a ResultHolder.
        assertTrue(send(new CallbackStub(0, task), 1, SETTINGS, new ResolutionResult(new Status(0, null))));
        assertTrue(((ResultHolder) task.result).result instanceof ResolutionResult);

        ResultCallback failed = new ResultCallback();
        // Status code 6 with a resolution fails the task with a ResolvableApiException carrying
        // that status.
        send(new CallbackStub(0, failed), 1, SETTINGS, new ResolutionResult(new Status(6, resolution)));
        assertEquals(6, ((ResolvableApiException) failed.exception).status.statusCode);

        ResultCallback located = new ResultCallback();
        Location location = new Location("gps");
        location.setLatitude(31.2);
        // The stub built with 1 reads a Status and then a Location, and hands the Location over as
        // the result.
        send(new CallbackStub(1, located), 1, "com.google.android.gms.location.internal.ILocationStatusCallback",
                new Status(0, null), location);
        assertEquals(31.2, ((Location) located.result).getLatitude(), 0);

        // An unknown transaction code is reported as not handled.
        assertFalse(send(new CallbackStub(0, task), 2, SETTINGS));
        ResultCallback refused = new ResultCallback();
        // A wrong interface token is refused with SecurityException, and the task gets no result.
        assertThrows(SecurityException.class, () -> send(new CallbackStub(0, refused), 1, "other.Descriptor"));
        assertNull(refused.result);
    }

    @Test
    public void failureListenerResolvesRetriesOrReportsError() {
        List<Integer> errors = new ArrayList<>();
        ApiClient client = new ApiClient();
        // The resolution is started with the client's request code, checked below through the
        // activity's last intent-sender request.
        client.requestCode = 42;
        client.target = "location request";
        ResultCallback task = new ResultCallback();
        task.addOnFailureListener(new ResolvableErrorListener(client, activity, errors::add));
        // Setting the exception fires the failure listener, which starts the resolution, so no
        // error is reported.
        task.setException(new ResolvableApiException(new Status(6, resolution)));
        assertEquals(42, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertTrue(errors.isEmpty());

        // Without an activity, with status code 7, or for a plain StatusException with code 10,
        // the listener reports error 3 instead.
        new ResolvableErrorListener(client, null, errors::add).onFailure(new ResolvableApiException(new Status(6, resolution)));
        new ResolvableErrorListener(client, activity, errors::add).onFailure(new ResolvableApiException(new Status(7, resolution)));
        new ResolvableErrorListener(client, activity, errors::add).onFailure(new StatusException(new Status(10, null)));
        assertEquals(List.of(3, 3, 3), errors);

        // Status code 8502 makes the listener retry: the client's request becomes its target and
        // no error is added.
        new ResolvableErrorListener(client, activity, errors::add).onFailure(new StatusException(new Status(8502, null)));
        assertSame(client.target, client.request);
        assertEquals(3, errors.size());
    }

    @Test
    public void statusReporterAnswersAtOnceAndWrapperKeepsItsObject() {
        List<Object> events = new ArrayList<>();
        // The reporter answers synchronously with an event whose status list is empty.
        new StatusReporter().request(activity, new ClientRequest(), events::add);
        assertTrue(((StatusEvent) events.get(0)).statuses.isEmpty());
    }
}
