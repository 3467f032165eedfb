// Stand-in for Play services' task source: takes a result or a failure, and tells failure listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResultCallback {
    public Object result;
    public Exception exception;
    private final List<FailureListener> failureListeners = new ArrayList<>();

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        for (FailureListener listener : failureListeners) {
            listener.onFailure(exception);
        }
    }

    public ResultCallback addOnFailureListener(FailureListener listener) {
        failureListeners.add(listener);
        return this;
    }
}
