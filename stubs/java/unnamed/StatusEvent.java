// Stand-in for a location-status event: the statuses it reports.
package unnamed;

import java.util.List;

public final class StatusEvent {
    public final List statuses;

    public StatusEvent(List statuses) {
        this.statuses = statuses;
    }
}
