/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's own actions.
 */
package ib.push.service;

public class PushServiceActions {
    /** Sent by the service's alarm to check the packages again (see PackageChangeReceiver). */
    public static final String ACTION_PACKAGE_REPLACED = "ib.push.service.PACKAGE_REPLACED";
}
