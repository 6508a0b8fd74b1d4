/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The ReportLogHub listener hub (see lib.push.sdk.hub.Hub).
 */
package ib.ngm.report.e;

import lib.push.sdk.hub.Hub;

public class ReportLogHub extends Hub {
    private static final ReportLogHub INSTANCE = new ReportLogHub();

    public static ReportLogHub getInstance() {
        return INSTANCE;
    }
}
