/*
 * Mutable holder for one ComponentName's connection: the bound service and its flag, an untyped
 * ArrayDeque queue and a retry count, all public fields.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ConnectionState {
    public final ComponentName componentName;

    public BoundService service;
    public boolean bound = false;

    public final ArrayDeque queue = new ArrayDeque<>();
    public int retries = 0;

    public ConnectionState(ComponentName componentName) {
        this.componentName = componentName;
    }
}
