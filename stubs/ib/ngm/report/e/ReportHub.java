/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The ReportHub listener hub (see lib.push.sdk.hub.Hub).
 */
package ib.ngm.report.e;

import lib.push.sdk.hub.Hub;

public class ReportHub extends Hub {
    private static final ReportHub INSTANCE = new ReportHub();

    public static ReportHub getInstance() {
        return INSTANCE;
    }
}
