// Stand-in for Play services' location-settings result: the status it carries.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Carries only the status, unlike Play services' LocationSettingsResult, which also holds the
 * location settings states.
 */
public final class ResolutionResult implements Parcelable {
    public final Status status;

    public ResolutionResult(Status status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(status, flags);
    }

    public static final Creator<ResolutionResult> CREATOR = new Creator<ResolutionResult>() {
        @Override
        public ResolutionResult createFromParcel(Parcel source) {
            return new ResolutionResult((Status) ParcelUtils.readTypedObject(source, Status.CREATOR));
        }

        @Override
        public ResolutionResult[] newArray(int size) {
            return new ResolutionResult[size];
        }
    };
}
