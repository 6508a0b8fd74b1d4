/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The result callback of ReportReceiver's click report (the SDK gave it this name): a report
 * the server refused drops the report session's token, so the next report asks for it again.
 */
package ib.ngm.report;

import ib.ngm.report.session.ReportSessionClient;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;

class GifView extends ResultCallback {

    GifView(ReportReceiver receiver, android.os.Handler handler) {
        super(handler);
    }

    @Override
    public void onResult(boolean success, ResponseData request, ResponseData response) {
        if (!success) {
            ReportSessionClient.getInstance().getSession().accessToken.set(null);
            ReportSessionClient.getInstance().getSession().accessToken.setStatus(-1);
        }
    }
}
