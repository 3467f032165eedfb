/*
 * Handles a failed API call by launching the failure's resolution, reconnecting the client, or
 * reporting error 3 through the callback. A ResolvableApiException is resolved only when there is
 * an activity and the status code is 6, by starting its PendingIntent for result with the client's
 * request code. Any other exception is read as a StatusException, and code 8502 reconnects to
 * client.target.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public final class ResolvableErrorListener implements FailureListener {
    public final ApiClient client;
    public final Activity activity;
    public final ErrorCallback callback;

    public ResolvableErrorListener(ApiClient client, Activity activity, ErrorCallback callback) {
        this.client   = client;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            Activity activity = this.activity;
            if (activity == null) {
                callback.onError(3);
                return;
            }

            Status status = ((ResolvableApiException) e).status;
            if (status.statusCode != 6) {
                callback.onError(3);
                return;
            }
            try {
                int requestCode = client.requestCode;
                PendingIntent pendingIntent = status.resolution;
                // A missing resolution returns without calling the callback, unlike the other
                // failure paths.
                if (pendingIntent != null) {
                    Checks.checkNotNull(pendingIntent);
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
                    return;
                }
                return;
            } catch (IntentSender.SendIntentException sendException) {
                callback.onError(3);
                return;
            }
        }

        // An exception that is not a StatusException makes this cast throw ClassCastException.
        int code = ((StatusException) e).status.statusCode;
        if (code == 8502) {
            client.connect(client.target);
        } else {
            callback.onError(3);
        }
    }
}
