/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The MessageHub listener hub (see Hub).
 */
package lib.push.sdk.hub;

public class MessageHub extends Hub {
    private static final MessageHub INSTANCE = new MessageHub();

    public static MessageHub getInstance() {
        return INSTANCE;
    }
}
