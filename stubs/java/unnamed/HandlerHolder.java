// Stand-in for kotlinx.coroutines' HandlerContext: a Handler and whether it is immediate.
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final boolean immediate;

    public HandlerHolder(Handler handler, boolean immediate) {
        this.handler = handler;
        this.immediate = immediate;
    }
}
