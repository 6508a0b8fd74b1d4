/*
 * Sends one HTTP request on its own thread and reports the outcome to this app's package through
 * broadcasts. The constructor puts the parcelled request into the request manager and keeps the
 * caller's outState bundle. run then sends the request, classifies the outcome by connectivity and
 * HTTP status, and either parses the body or broadcasts an error. Parsing uses SAX for XML or
 * reads JSON, depending on the response's data type. It then takes the result code, result message
 * and a confirm URL from the parsed data, under keys found by reflection. Each run ends by
 * finishing the task and removing itself from the task manager.
 */
package com.eltevia.core.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import logging.AppLog;
import com.F1.ShinSG.task.NetTaskManager;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.model.BaseRequest;
import com.eltevia.core.network.model.BaseResponse;
import com.eltevia.core.network.model.ITagArray;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.CReflect;
import com.eltevia.core.utility.Microlog;
import com.eltevia.core.xml.parser.FeedParserFactory;
import com.eltevia.core.xml.parser.ParserType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @comment : 네트워크태스크스레드
 */
public class NetworkTaskThread extends Thread implements INetworkService {

	private NetTaskManager mNetTaskMgr = null;
	private NetworkManager mNetworkMng = null;
    private RequestManager mRequestMng = null;
    private HttpResponse mHttpResponse = null;

    private Context mContext = null;
    private Bundle mOutState = null;
    /**
     * Transaction code this thread was made for; it appears in logs and causes parsed responses
     * with any other code to be dropped.
     */
    private int mTrCode = 0;
    /**
     * Package-private holder for the parcel parsed in the XML branch; it is also what the success
     * broadcasts send as "responseMessage".
     */
    Parcelable msgList = null;
    private String m_strResultCode = null;

    /**
     * run reads the request back from the request manager, so the params set here must be in place
     * before the thread starts. extrasBundle must not be null and must carry the request under
     * "requestMessage".
     */
    public NetworkTaskThread(Context context, Bundle extrasBundle, int trCode) {
        mContext = context;
        mTrCode = trCode;

        Microlog.Debug("NetworkTaskThread() %d", mTrCode);
        mNetTaskMgr = NetTaskManager.getInstance();
        mNetworkMng = NetworkManager.getInstance(mContext);
        mRequestMng = RequestManager.getInstance();

        RequestParcel requestMessage = extrasBundle.getParcelable("requestMessage");
        mOutState = extrasBundle.getBundle("outState");
        mRequestMng.createRequestParam(requestMessage);
    }

    /**
     * BasicResponseHandler returns the body as a string and throws for statuses of 300 and above;
     * any failure is logged and the method returns null.
     */
    public static String responseToString(HttpResponse response) {
        String result = null;
        try {
            result = new BasicResponseHandler().handleResponse(response);
            AppLog.debugLog("result.toString() >>>>>> " + result.toString());

        } catch (Exception e) {
            AppLog.logError(e);
        }
        return result;
    }

    /**
     * Reads only "resultCode"; invalid JSON or a missing key is logged and leaves the field at its
     * previous value, null for a fresh thread.
     */
    private void parsingJson(String sBuffer) {
        Microlog.Debug("========NetworkTaskThread parsingJson sBuffer:" + sBuffer);

        try {
            JSONObject json = new JSONObject(sBuffer);
            m_strResultCode = json.getString("resultCode");

        } catch (JSONException e) {
            Microlog.Error("JSON Parsing error : %s" + e.getMessage());
        }
    }

    @Override
    public void interrupt() {
        // The log carries mTrCode so each interrupt can be matched to its request.
        Microlog.Debug("NetworkTaskThread %d >> interrupt()", mTrCode);
        super.interrupt();
    }

    @Override
    public void run() {
        // The thread was created without a Runnable, so super.run() does nothing; all the work
        // follows.
        super.run();
        BaseRequest request = mRequestMng.getRequest();
        Message msg = new Message();
        boolean networkStatus = false;
        try {
            // A NullPointerException from the check is swallowed and leaves networkStatus false,
            // so it is reported like a missing connection, (1, 1).
            networkStatus = mNetworkMng.isConnection(mContext);
        } catch (NullPointerException npe) {
            npe.toString();
        }

        if (false == networkStatus) {
            // arg1 is 0 when the server answered, else 1; what is the HTTP status, or 1 for no
            // connection, or 2 when the request threw.
            msg.arg1 = 1;
            msg.what = 1;
        } else {
            try {
                Microlog.Debug("NetworkTaskThread %d requestMessage tr_cd -> %s", mTrCode, request.getTrCode());
                mHttpResponse = mNetworkMng.requestMessage(request.getTrCode(), request.getHttpMethod(), request.getUrl(), request.isSaveSession(), request.getCookie(),
                        request.getParams());
                msg.arg1 = 0;
                msg.what = mHttpResponse.getStatusLine().getStatusCode();

            } catch (RuntimeException ex) {
                Microlog.Error("NetworkTaskThread requestMessage Error Message -> %s", ex.getMessage());
                msg.arg1 = 1;
                msg.what = 2;
            }
        }

        Microlog.Info("Network Status (%d), Http Status(%d)", msg.arg1, msg.what);

        // Example: a 404 reply with isReturnToActivity false gives (0, 404) and goes to
        // sendBroadcastError(0, 404, "", "", ""); only a 200 reaches the parser.
        if (request.isReturnToActivity()) {
            if (msg.arg1 == 0) {
                if (msg.what == HttpStatus.SC_OK) {
                    sendBroadcastUpdateUI(msg.arg1, msg.what, true);
                } else {
                    sendBroadcastErrorToActivity(msg.arg1, msg.what);
                }
            } else {
                sendBroadcastErrorToActivity(msg.arg1, msg.what);
            }
        } else {
            if (msg.arg1 == 0) {
                if (msg.what == HttpStatus.SC_OK) {
                    sendBroadcastUpdateUI(msg.arg1, msg.what, false);
                } else {
                    sendBroadcastError(msg.arg1, msg.what, "", "", "");
                }
            } else {
                sendBroadcastError(msg.arg1, msg.what, "", "", "");
            }
        }
        // Reached on every outcome the branches above produce; interrupt here only sets the flag
        // on this thread, which then ends.
        mNetTaskMgr.finishTask();
        mNetTaskMgr.removeTask(this);
        interrupt();
    }

    /**
     * Releases the body and aborts the connection first; with no response these calls throw and
     * are just logged. It broadcasts an empty ResponseParcel and the fixed code
     * "rtnCode-2147483648" (the string "rtnCode" plus Integer.MIN_VALUE).
     */
    protected void sendBroadcastErrorToActivity(int errorCode, int errorMsgId) {
        BaseResponse response = mRequestMng.getResponse();
        try {
            mHttpResponse.getEntity().getContent().close();
            mHttpResponse.getEntity().consumeContent();
            mNetworkMng.abort();
        } catch (Exception e) {
            Microlog.Error("responseEntity.consumeContent error : %s", e.getMessage());
        }

        final String CUSTOM_INTENT_RESPONSE_LISTENER = "com.F1.ShinSG.net.response";
        Intent intent = new Intent();
        intent.setAction(CUSTOM_INTENT_RESPONSE_LISTENER);
        intent.putExtra("trCode", response.getTrCode());
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMsgId", errorMsgId);
        intent.putExtra("rtnCode", "rtnCode" + Integer.MIN_VALUE);
        intent.putExtra("responseMessage", new ResponseParcel());
        intent.putExtra("outState", mOutState);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Handles a 200 response; type true routes failures through sendBroadcastErrorToActivity,
     * false through sendBroadcastError. A data type of 0 means XML parsed by SAX into msgList; any
     * other means JSON.
     */
    private void sendBroadcastUpdateUI(int errorCode, int errorMsgId, boolean type) {
        Map<String, ArrayList<String>> messageList = null;

        HttpEntity responseEntity = mHttpResponse.getEntity();

        BaseResponse response = mRequestMng.getResponse();

        if (response.getDataType() == 0) {
            ITagArray tagData = response.getTagData();
            try {
                InputStream fis = responseEntity.getContent();

                // If parsing fails the error (2, 3) is broadcast and msgList is left as it was, so
                // a null msgList ends the method below without a second broadcast.
                msgList = FeedParserFactory.getParser(mContext, fis, mRequestMng.getTrCode(), tagData, ParserType.SAX).parse();
            } catch (Exception e) {
                Microlog.Error(e.getMessage());
                if (type == true)
                    sendBroadcastErrorToActivity(2, 3);
                else
                    sendBroadcastError(2, 3, "", "", "");
            }
        } else {
            /* Get Json view */
            byte[] sBuffer = null;
            try {
                InputStream fis = responseEntity.getContent();
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // Reads the body in 10 KB chunks until read returns -1, keeping every byte in
                // memory.
                byte[] jsonSBuffer = new byte[1024 * 10];
                int cnt = 0;
                while ((cnt = fis.read(jsonSBuffer)) >= 0)
                    bao.write(jsonSBuffer, 0, cnt);
                bao.flush();
                sBuffer = bao.toByteArray();
            } catch (Exception e) {
                Microlog.Error(e.getMessage());
                if (type == true)
                    sendBroadcastErrorToActivity(2, 3);
                else
                    sendBroadcastError(2, 3, "", "", "");
                // No body to parse, and the error broadcast has already released the entity.
                return;
            }

            // new String(byte[]) decodes with the platform default charset.
            parsingJson(new String(sBuffer));

            Bundle tagData = new Bundle();
            // Only the result code is stored, under "tagData" in the outState bundle.
            tagData.putString("resultCode", m_strResultCode);

            if (mOutState == null)
                mOutState = new Bundle();

            mOutState.putBundle("tagData", tagData);
        }

        try {
            // Consume response content
            responseEntity.consumeContent();
        } catch (Exception e) {
            Microlog.Error("responseEntity.consumeContent error : %s", e.getMessage());
        }

        try {
            // The JSON branch does not set msgList, so a JSON response normally ends at this null
            // check without a broadcast.
            ResponseParcel responseParcel = (ResponseParcel) msgList;
            if (responseParcel == null)
                return;

            messageList = responseParcel.getDataResources();
            int trCode = responseParcel.getTrCode();

            // A parcel for another transaction code is dropped silently: no broadcast and no saved
            // result.
            if (mTrCode != trCode)
                return;

            // The protocol class name is the package name plus the name mapped to trCode. Its
            // superclass's static RESULT_CODE, RESULT_MSG and memConfirmUrl fields hold the keys
            // under which the parsed data stores the code, message and URL.
            StringBuffer httpClassName = new StringBuffer();
            httpClassName.append(ApplicationManager.getInstance().getProtocolPackageName());
            httpClassName.append(".");
            httpClassName.append(ApplicationManager.getInstance().mMapProtocol.get(trCode));
            Class<?> httpClass = CReflect.findClassForName(httpClassName.toString());
            Class<?> httpSuperClass = httpClass.getSuperclass();
            Field field = CReflect.findFieldForName(httpSuperClass, "RESULT_CODE");
            Field fieldMsg = CReflect.findFieldForName(httpSuperClass, "RESULT_MSG");
            Field fieldResponseCode = CReflect.findFieldForName(httpSuperClass, "memConfirmUrl");

            // 반환 값 체크하기
            String responseCode = (String) CReflect.getObjectFromField(field);
            String responseUrl = (String) CReflect.getObjectFromField(fieldResponseCode);
            String responseMsg = (String) CReflect.getObjectFromField(fieldMsg);

            // A null list for the key throws a NullPointerException here, which is handled below
            // as failure (2, 3).
            if (messageList.get(responseCode).size() == 0) {
                throw new RuntimeException("Net Received data is EMPTY");
            }

            String rtnCode = messageList.get(responseCode).get(0).trim();
            // The RESULT_MSG key must have at least one value; otherwise the exception is caught
            // below and an error is broadcast.
            String rtnMsgCode = messageList.get(responseMsg).get(0).trim();

            // 값이 없으면 필드 값(키 이름)이 그대로 남는다
            if (messageList.get(responseUrl) != null && messageList.get(responseUrl).size() != 0) {
                // Example: if the field holds the key "url" and the data maps "url" to [" x "],
                // responseUrl becomes "x".
                responseUrl = messageList.get(responseUrl).get(0).trim();
            }

            Microlog.Info("RESPONSE %d getReqeustSize(%d) getResponseSize(%d)", mTrCode, mNetTaskMgr.getRequestSize(), mNetTaskMgr.getResponseSize());
            Microlog.Info("RESPONSE trCode(%d) Error Code (%d, %d) Return Code (%s) String (%s)", trCode, errorCode, errorMsgId, rtnCode, responseParcel.toString());
            Microlog.Info("RESPONSE trCode(%d) Error memConfirmUrl (%s)", trCode, responseUrl);

            // For any other return code, type true broadcasts it on the normal response action
            // with the parcel and message. Type false sends (0, 200, rtnCode, rtnMsgCode,
            // responseUrl) on the error action without the parcel.
            if (!rtnCode.equalsIgnoreCase("0000")) {
                if (type == true) {
                    if (mNetTaskMgr.isSaveResult()) {
                        mNetTaskMgr.addResult(responseParcel);
                    }
                    final String CUSTOM_INTENT_RESPONSE_LISTENER = "com.F1.ShinSG.net.response";
                    Intent intent = new Intent();
                    intent.setAction(CUSTOM_INTENT_RESPONSE_LISTENER);
                    intent.putExtra("trCode", response.getTrCode());
                    intent.putExtra("errorCode", errorCode);
                    intent.putExtra("errorMsgId", errorMsgId);
                    intent.putExtra("rtnCode", rtnCode);
                    intent.putExtra("rtnMsg", rtnMsgCode);
                    intent.putExtra("responseMessage", msgList);
                    intent.putExtra("outState", mOutState);
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                } else {
                    sendBroadcastError(0, HttpStatus.SC_OK, rtnCode, rtnMsgCode, responseUrl);
                }
            } else {
                // The parcel is saved only when the task manager asks for results, and only on
                // paths that broadcast it.
                if (mNetTaskMgr.isSaveResult()) {
                    mNetTaskMgr.addResult(responseParcel);
                }
                final String CUSTOM_INTENT_RESPONSE_LISTENER = "com.F1.ShinSG.net.response";
                Intent intent = new Intent();
                intent.setAction(CUSTOM_INTENT_RESPONSE_LISTENER);
                intent.putExtra("trCode", response.getTrCode());
                intent.putExtra("errorCode", errorCode);
                intent.putExtra("errorMsgId", errorMsgId);
                intent.putExtra("rtnCode", rtnCode);
                intent.putExtra("rtnMsg", rtnMsgCode);
                intent.putExtra("responseMessage", msgList);
                intent.putExtra("outState", mOutState);
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from the lookups or the broadcast is reported as failure (2, 3)
            // on the channel picked by type.
            Microlog.Error(ex.getMessage());
            if (type == true)
                sendBroadcastErrorToActivity(2, 3);
            else
                sendBroadcastError(2, 3, "", "", "");
        }
    }

    /**
     * Same cleanup as sendBroadcastErrorToActivity, but it broadcasts on the error action without
     * a response parcel. The code, message and confirm URL are empty strings except for a
     * non-"0000" code received with type false.
     */
    private void sendBroadcastError(int errorCode, int errorMsgId, String rtnCode, String rtnMsg, String memConfirmUrl) {
        BaseResponse response = mRequestMng.getResponse();
        try {
            mHttpResponse.getEntity().getContent().close();
            mHttpResponse.getEntity().consumeContent();
            mNetworkMng.abort();
        } catch (Exception e) {
            Microlog.Error("responseEntity.consumeContent error : %s", e.getMessage());
        }

        final String CUSTOM_INTENT_RESPONSE_LISTENER = "com.F1.ShinSG.net.response.error";
        Intent intent = new Intent();
        intent.setAction(CUSTOM_INTENT_RESPONSE_LISTENER);
        intent.putExtra("trCode", response.getTrCode());
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMsgId", errorMsgId);
        intent.putExtra("rtnCode", rtnCode);
        intent.putExtra("rtnMsg", rtnMsg);
        intent.putExtra("outState", mOutState);

        intent.putExtra("memConfirmUrl", memConfirmUrl);
        intent.setPackage(mContext.getPackageName());

        mContext.sendBroadcast(intent);
    }
}
