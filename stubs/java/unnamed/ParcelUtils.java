// Stand-in for Play services' parcel helpers.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    // An int 0 stands for null; anything else is followed by the object.
    public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void finishReading(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new IllegalStateException("Parcel has " + parcel.dataAvail() + " unread bytes");
        }
    }
}
