package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The plugin's shared encoder and dispatcher, and the hand-over of a Play-services status to its
 * task.
 */
public final class MrdSingletons {
    public static CommandBase encoder;
    public static ByteUtils dispatcher;

    // A status code of 0 or below is success; a failure is resolvable when it carries an intent.
    public static void deliverResult(Status status, Object result, ResultCallback callback) {
        if (status.statusCode <= 0) {
            callback.setResult(result);
        } else if (status.resolution != null) {
            callback.setException(new ResolvableApiException(status));
        } else {
            callback.setException(new StatusException(status));
        }
    }
}
