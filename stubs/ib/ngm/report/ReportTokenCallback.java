/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. ReportReceiver's callback once the push server has checked the app access token: then the
 * click report is sent.
 */
package ib.ngm.report;

import android.content.Context;

import ib.ngm.report.session.ReportSessionClient;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;

class ReportTokenCallback extends ResultCallback {
    private final Context context;
    private final String pushMsgKey;
    private final ResultCallback reportCallback;

    ReportTokenCallback(ReportReceiver receiver, android.os.Handler handler, Context context, String pushMsgKey, ResultCallback reportCallback) {
        super(handler);
        this.context = context;
        this.pushMsgKey = pushMsgKey;
        this.reportCallback = reportCallback;
    }

    @Override
    public void onResult(boolean success, ResponseData request, ResponseData response) {
        if (success) {
            ReportSessionClient.getInstance().uploadReport(context, pushMsgKey, reportCallback);
        }
    }
}
