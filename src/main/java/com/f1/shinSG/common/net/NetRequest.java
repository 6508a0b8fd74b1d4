/*
 * Constructing an instance is the whole call. The constructor starts a worker thread that checks
 * connectivity, builds the parameter map through RequestManager, sends it with NetworkManager and
 * parses the body as UTF-8 JSON, then posts two messages to the handler in a fixed order.
 */
package com.F1.ShinSG.common.net;

import android.content.Context;
import android.os.Handler;

import com.eltevia.core.network.NetworkManager;
import com.eltevia.core.network.RequestManager;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.Microlog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * One request to a full URL whose reply is JSON: the values are named by the PARAM of the
 * trCode's protocol class. It is sent at once, on its own thread; the reply comes to handler as
 * message what, with the JSON object (null when no JSON reply came or its resultCode is not
 * "0000") as obj, then message 1000 (close the loading indicator).
 */
public class NetRequest {

    public NetRequest(final Context context, final int trCode, final int httpMethod, final boolean saveSession,
                      final BasicCookieStore cookie, final String url, final String[] values,
                      final Handler handler, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null with no connection, a non-200 status, a body that is not JSON, or any
                // exception; the handler sees all of these alike.
                JSONObject json = null;
                try {
                    NetworkManager network = NetworkManager.getInstance(context);
                    if (network.isConnection(context)) {
                        HashMap<String, String> params = RequestManager.getInstance()
                                .createRequestParam(new RequestParcel(trCode, values)).getParams();
                        HttpResponse response = network.requestMessage(trCode, httpMethod, url, saveSession, cookie, params);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
                            // A reply of {"resultCode":"9999"} becomes null, and so does one
                            // lacking resultCode, because optString then gives "".
                            if (!"0000".equals(json.optString("resultCode"))) json = null;
                        }
                    }
                } catch (Exception e) {
                    Microlog.Error("NetRequest %d : %s", trCode, e.toString());
                }
                // Both messages are sent even after an exception, so the loading indicator always
                // closes; the result goes first, so it is handled before 1000.
                handler.obtainMessage(what, json).sendToTarget();
                handler.sendEmptyMessage(1000);
            }
        }).start();
    }
}
