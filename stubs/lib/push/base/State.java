/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The state of the push session a listener is told about.
 */
package lib.push.base;

public enum State {
    DISCONNECTED, CONNECTED
}
