/*
 * Answers every request at once by sending a StatusEvent with an empty list to the sink, ignoring
 * the context and the request; cancel does nothing.
 */
package unnamed;

import android.content.Context;

import kotlin.collections.EmptyList;

public final class StatusReporter implements LocationService {

    @Override
    public final void request(Context context, ClientRequest request, EventSink eventSink) {
        eventSink.accept(new StatusEvent(EmptyList.INSTANCE));
    }

    @Override
    public final void cancel(EventSink eventSink) {
    }
}
