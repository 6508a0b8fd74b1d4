/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SessionHub listener hub (see Hub).
 */
package lib.push.sdk.hub;

public class SessionHub extends Hub {
    private static final SessionHub INSTANCE = new SessionHub();

    public static SessionHub getInstance() {
        return INSTANCE;
    }
}
