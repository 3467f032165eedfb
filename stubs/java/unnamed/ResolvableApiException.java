// Stand-in for Play services' ResolvableApiException: a failure the user can resolve.
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResolvableApiException extends StatusException {
    public ResolvableApiException(Status status) {
        super(status);
    }
}
