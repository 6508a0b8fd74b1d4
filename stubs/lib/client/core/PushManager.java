/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Holds the listener of the push session's state; a new listener is told the current state.
 */
package lib.client.core;

import android.content.Context;

import lib.push.base.BaseCallback;
import lib.push.base.State;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private BaseCallback listener;
    private State state = State.DISCONNECTED;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(Context context, BaseCallback listener) {
        boolean changed = this.listener != listener;
        this.listener = listener;
        if (listener != null) listener.onChanged(changed, state, state);
    }
}
