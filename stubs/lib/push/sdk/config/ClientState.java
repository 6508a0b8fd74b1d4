/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The client's in-memory state: reset drops the report session's token, so the next request
 * asks the push server again.
 */
package lib.push.sdk.config;

import ib.ngm.report.session.ReportSessionClient;

public class ClientState {

    public static void reset() {
        ReportSessionClient.getInstance().getSession().accessToken.set(null);
    }
}
