/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The session for the push messages stored on the push server: gets one or a list and
 * removes one or a list (the push server's ContentsGet, ContentsList, ContentsRemove,
 * ContentsRemoveList), for the device of the app access token. It shares the report session's
 * token.
 */
package lib.sea.contents.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ib.ngm.report.session.ReportSessionClient;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.ContentsGetRequest;
import lib.protocol.message.ContentsListRequest;
import lib.protocol.message.ResponseBody;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.UuidFormatter;
import lib.sea.client.SeaClient;

public class ContentsSession {
    private static final ContentsSession INSTANCE = new ContentsSession();

    public static ContentsSession getInstance() {
        return INSTANCE;
    }

    public ReportSessionClient.Session getSession() {
        return ReportSessionClient.getInstance().getSession();
    }

    private void send(Context context, AppAccessToken token, String command, Map<String, String> params, ResultCallback listener) {
        final Map<String, String> all = new HashMap<>(params);
        all.put("device_id", DeviceInfo.getDeviceId(context));
        all.put("push_uuid", token == null ? "" : UuidFormatter.format(token.getPayload().getInfo().getValue()));
        SeaClient.run(() -> {
            String[] reply = SeaClient.postForReply(command, all);
            boolean ok = reply != null && "0000".equals(reply[0]);
            ResponseData data = reply == null ? null : new ResponseData(reply[0], new ResponseBody(reply[1]));
            listener.notifyResult(ok, data, data);
        });
    }

    public void getContent(Context context, AppAccessToken token, ContentsGetRequest request, ResultCallback listener) {
        send(context, token, "ContentsGet", Map.of("msg_key", request.getMessageKey()), listener);
    }

    public void getContentList(Context context, AppAccessToken token, ContentsListRequest request, ArrayList<String> messageIds, ResultCallback listener) {
        send(context, token, "ContentsList", Map.of("sort", request.isSortAsc() ? "asc" : "desc",
                "count", String.valueOf(request.getCount()), "msg_ids", messageIds == null ? "" : String.join(",", messageIds)), listener);
    }

    public void removeContent(Context context, AppAccessToken token, String messageKey, ResultCallback listener) {
        send(context, token, "ContentsRemove", Map.of("msg_key", messageKey), listener);
    }

    public void removeContentsList(Context context, AppAccessToken token, ArrayList<String> messageIds, ResultCallback listener) {
        send(context, token, "ContentsRemoveList", Map.of("msg_ids", String.join(",", messageIds)), listener);
    }
}
