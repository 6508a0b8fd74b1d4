/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. A listener of the push session's state.
 */
package lib.push.base;

import android.os.Handler;

public abstract class BaseCallback {
    protected final Handler handler;

    public BaseCallback(Handler handler) {
        this.handler = handler;
    }

    public abstract void onChanged(boolean listenerChanged, State state, State previous);
}
