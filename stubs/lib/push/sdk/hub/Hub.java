/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The base of the SDK's listener hubs (session, message, event, report, report log): each
 * holds the one listener the app set (null: none).
 */
package lib.push.sdk.hub;

public abstract class Hub {
    private volatile Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
