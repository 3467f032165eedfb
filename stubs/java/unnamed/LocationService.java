// Stand-in for the location plugin's service interface.
package unnamed;

import android.content.Context;

public interface LocationService {
    void request(Context context, ClientRequest request, EventSink eventSink);

    void cancel(EventSink eventSink);
}
