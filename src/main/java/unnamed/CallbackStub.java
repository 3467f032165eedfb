/*
 * Receives a binder callback and hands its decoded payload to a ResultCallback through
 * MrdSingletons.deliverResult. The kind chosen at construction picks both the interface descriptor
 * passed to the base class and how onTransact reads the parcel.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class CallbackStub extends BinderStubBase {
    public final int kind;
    public final ResultCallback callback;

    public CallbackStub(int kind, ResultCallback resultCallback) {
        // Kind 1 uses the location-status descriptor; every other kind, including 0, uses the
        // settings descriptor.
        super(kind == 1 ? "com.google.android.gms.location.internal.ILocationStatusCallback" : "com.google.android.gms.location.internal.ISettingsCallbacks", 2);
        this.kind = kind;
        this.callback = resultCallback;
    }

    @Override
    public final boolean onTransact(Parcel data, int code) {
        // Only transaction code 1 is handled; any other code returns false without reading the
        // parcel.
        if (code != 1) {
            return false;
        }
        switch (this.kind) {
            case 0:
                // Kind 0 reads one ResolutionResult, wraps it in a ResultHolder, and delivers it
                // with the status taken from that same result.
                ResolutionResult result = (ResolutionResult) ParcelUtils.readTypedObject(data, ResolutionResult.CREATOR);
                ParcelUtils.finishReading(data);
                Status status = result.status;
                ResultHolder holder = new ResultHolder();
                holder.result = result;
                MrdSingletons.deliverResult(status, holder, this.callback);
                break;
            default:
                // Any other kind reads a Status and then a Location, in that order, and delivers
                // both together.
                Status st = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                Location location = (Location) ParcelUtils.readTypedObject(data, Location.CREATOR);
                ParcelUtils.finishReading(data);
                MrdSingletons.deliverResult(st, location, this.callback);
                break;
        }
        return true;
    }
}
