// Stand-in for Play services' ApiException: a failure with its status.
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super("status " + status.statusCode);
        this.status = status;
    }
}
