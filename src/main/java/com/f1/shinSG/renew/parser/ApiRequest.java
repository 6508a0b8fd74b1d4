/*
 * Sends one legacy request in three steps: setRequest stamps the trCode onto the parcel,
 * setCallback or its aliases supply the receiver, and whichever call completes the pair starts a
 * background thread. That thread checks connectivity, sends through NetworkManager and reads the
 * whole body. It then parses the body by reflection and sorts the outcome into success or error,
 * both posted to the main looper. Each instance sends at most once.
 */
package com.F1.ShinSG.renew.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.NetworkManager;
import com.eltevia.core.network.RequestManager;
import com.eltevia.core.network.model.BaseRequest;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.Microlog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * One legacy protocol request: the trCode names the protocol class (ApplicationManager's map,
 * e.g. 468 -> TagFilterSS368) that gives command, parameter names, method and server; the reply
 * is read by the class of the same name + "Handler" in this package (XML, SAX) or, where there is
 * none, as JSON into a TagFilterJsonObj. It is sent once both the request and the callback are
 * set, on its own thread; the callback runs on the main thread.
 */
public class ApiRequest {

    /** Result of one request. */
    public interface ApiCallback {
        /** resultCode "0000": the parsed reply. */
        void onNewNetworkSuccess(int trCode, ApiResponse response);

        /**
         * errorCode: the server's result code as a number (-1 when not numeric), or -1 for no
         * connection / a failed exchange; httpStatus 0 when no reply came; message: the server's
         * resultMsg, else "".
         */
        void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message);
    }

    private static final String OK = "0000";

    private final Context mContext;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread created this
     * object.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RequestParcel mParcel = null;
    private ApiCallback mCallback = null;
    /**
     * Set once the thread starts, so later setRequest or setCallback calls never send again.
     */
    private boolean mSent = false;

    public ApiRequest(Context context) {
        mContext = context;
    }

    public void setRequest(int trCode, RequestParcel parcel) {
        // The trCode travels inside the parcel, and exchange reads it back from there.
        parcel.setTrCode(trCode);
        mParcel = parcel;
        sendWhenReady();
    }

    public void setCallback(ApiCallback callback) {
        mCallback = callback;
        sendWhenReady();
    }

    /** The callback of an SSO request (455). */
    public void setSsoCallback(ApiCallback callback) {
        setCallback(callback);
    }

    /**
     * Only sets the callback; nothing is sent until setRequest has also been called.
     */
    public void execute(ApiCallback callback) {
        setCallback(callback);
    }

    /**
     * Synchronized so that two threads completing the pair at the same moment cannot both pass the
     * mSent check and send twice.
     */
    private synchronized void sendWhenReady() {
        if (mSent || mParcel == null || mCallback == null) {
            return;
        }
        mSent = true;
        final RequestParcel parcel = mParcel;
        new Thread(new Runnable() {
            @Override
            public void run() {
                exchange(parcel);
            }
        }).start();
    }

    private void exchange(RequestParcel parcel) {
        int trCode = parcel.getTrCode();
        NetworkManager network = NetworkManager.getInstance(mContext);
        // With no connection the callback gets error -1 with status 0, and no request is made.
        if (!network.isConnection(mContext)) {
            deliverError(trCode, -1, 0, "");
            return;
        }
        byte[] body;
        int status;
        try {
            BaseRequest request = RequestManager.getInstance().createRequestParam(parcel);
            HttpResponse response = network.requestMessage(trCode, request.getHttpMethod(), request.getUrl(),
                    request.isSaveSession(), request.getCookie(), request.getParams(), request.getFileNames(), request.getByteArrayOutputStreams());
            status = response.getStatusLine().getStatusCode();
            body = readAll(response.getEntity().getContent());
        } catch (Exception e) {
            Microlog.Error("ApiRequest %d : %s", trCode, e.toString());
            deliverError(trCode, -1, 0, "");
            return;
        }
        // A non-200 reply is not parsed; errorCode -1 comes with the real status, e.g. 500.
        if (status != HttpStatus.SC_OK) {
            deliverError(trCode, -1, status, "");
            return;
        }
        ApiResponse result;
        try {
            result = parse(trCode, body);
        } catch (Exception e) {
            Microlog.Error("ApiRequest %d parse : %s", trCode, e.toString());
            deliverError(trCode, -1, status, "");
            return;
        }
        // A missing code counts as empty, and spaces are trimmed: " 0000 " succeeds, "9001"
        // reports 9001, and "E01" or an empty code reports -1, each with the server's message.
        String code = result.getResultCode() == null ? "" : result.getResultCode().trim();
        if (OK.equals(code)) {
            deliverSuccess(trCode, result);
        } else {
            int errorCode;
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                errorCode = -1;
            }
            deliverError(trCode, errorCode, status, result.getResultMsg());
        }
    }

    /**
     * The handler named after the protocol class parses the reply (XML, or JSON where it has
     * setParsingJsonObject); without one the body is JSON.
     */
    private ApiResponse parse(int trCode, byte[] body) throws Exception {
        // The trCode must be in the protocol map; a missing entry makes the class name end in
        // nullHandler, and when no such class exists the reply is read as JSON.
        String protocol = ApplicationManager.getInstance().mMapProtocol.get(trCode);
        Class<?> handlerClass = null;
        try {
            handlerClass = Class.forName(ApiRequest.class.getPackage().getName() + "." + protocol + "Handler");
        } catch (ClassNotFoundException e) {
            handlerClass = null;
        }
        if (handlerClass != null) {
            ApiResponse handler;
            try {
                // Some handlers (e.g. TagFilterSS332Handler) are made with the caller's context.
                handler = (ApiResponse) handlerClass.getConstructor(Context.class).newInstance(mContext);
            } catch (NoSuchMethodException e) {
                // A handler without a Context constructor is made with its no-argument one; the
                // cast requires every handler to be an ApiResponse.
                handler = (ApiResponse) handlerClass.newInstance();
            }
            try {
                // A handler that reads JSON (e.g. TagFilterSS069Handler) is given the body as text.
                handlerClass.getMethod("setParsingJsonObject", String.class).invoke(handler, new String(body, "UTF-8"));
                // The handler parses the text itself inside setParsingJsonObject; an exception
                // thrown there reaches exchange as a parse failure.
                return handler;
            } catch (NoSuchMethodException e) {
                // an XML (SAX) handler
            }
            // Reached only by handlers without setParsingJsonObject; with namespace awareness on,
            // their startElement receives local names.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new ByteArrayInputStream(body), handler);
            return handler;
        }
        // Without a handler class the body must be a JSON object, and jsonResultParsing is run on
        // it before it is returned.
        TagFilterJsonObj json = new TagFilterJsonObj();
        json.jsonData = new JSONObject(new String(body, "UTF-8"));
        json.jsonResultParsing();
        return json;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, and the whole body is held in memory before
        // parsing starts.
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void deliverSuccess(final int trCode, final ApiResponse response) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read when this runs, so a callback set after sending but before
                // delivery receives the result.
                mCallback.onNewNetworkSuccess(trCode, response);
            }
        });
    }

    private void deliverError(final int trCode, final int errorCode, final int httpStatus, final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null server message reaches the callback as an empty string.
                mCallback.onNewNetworkError(trCode, errorCode, httpStatus, message == null ? "" : message);
            }
        });
    }
}
