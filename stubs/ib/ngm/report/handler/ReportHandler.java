/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Reports a delivered message (its key in the message extras) to the push server, once the
 * SDK has an app id and this device an app access token; else the report is dropped.
 */
package ib.ngm.report.handler;

import android.content.Context;
import android.content.Intent;

import ib.ngm.report.session.ReportSessionClient;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.PushUtils;

public class ReportHandler {

    public static void handleReport(Context context, Intent intent) {
        PushInitializer.init(context);
        String pushMsgKey = PushUtils.getMessageKey(intent.getExtras());
        if (pushMsgKey == null || !PushUtils.isReportable(intent) || PushPrefs.getAppId() == null) return;
        if (TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)) == null) return;
        ReportSessionClient.getInstance().uploadReport(context, pushMsgKey, null);
    }
}
