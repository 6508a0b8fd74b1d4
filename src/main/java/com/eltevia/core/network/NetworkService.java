/*
 * Sends one HTTP request per start command on a background thread and reports the outcome to this
 * app's own package through broadcasts. onStart puts the parcelled request into the request
 * manager and keeps the caller's outState bundle. The sendMessage runnable then reads the request
 * back and sends it through the network manager. It routes the outcome either to
 * sendBroadcastUpdateUI or to one of two error broadcasts. The success path parses the body as XML
 * (SAX) or JSON, looks up the result-code key by reflection and picks the broadcast from its
 * value; the runnable finally tells the task manager the task is finished.
 */
package com.eltevia.core.network;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @comment : 네트워크 서비스
 */
public class NetworkService extends Service implements INetworkService {
	/**
	 * Static, so it is shared by every instance; onStart replaces it with
	 * NetworkManager.getInstance each time, so a value given through setNetworkMgr lasts only
	 * until the next start.
	 */
	private static NetworkManager mNetworkMng = null;
	private RequestManager mRequestMng = null;
	/**
	 * Response of the latest request; it stays null when there was no connection or the request
	 * threw, and then the cleanup in the error broadcasts throws and is only logged.
	 */
	private HttpResponse mHttpResponse = null;
	/**
	 * Caller's bundle, put back under "outState" in every broadcast; the JSON path adds a
	 * "tagData" bundle to it, creating the bundle if the caller sent none.
	 */
	private Bundle mOutState = null;
	/**
	 * Set in onCreate, which the platform runs before onStart, so it is ready when the runnable
	 * calls finishTask.
	 */
	private NetTaskManager mNetTaskMgr = null;
	/**
	 * These two values come from the last JSON body and persist in fields between requests.
	 */
	private String m_strUrl = null;
	private String m_strResultCode = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; they can only start the service, with the
		// request carried in the intent extras.
		return null;
	}

	/**
	 * 서비스 실행 시 실행한다.
	 * @param intent
	 * @param startId
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// Without an intent there is no request to send, so no thread is started.
		if (intent == null) {
			return;
		}

		Microlog.Debug("onStart()");
		mNetworkMng = NetworkManager.getInstance(this);
		mRequestMng = RequestManager.getInstance();

		Bundle bundle = intent.getExtras();
		RequestParcel requestMessage = bundle.getParcelable("requestMessage");
		mOutState = bundle.getBundle("outState");
		// The runnable reads the request back from mRequestMng, so the params must be created
		// before the thread starts.
		mRequestMng.createRequestParam(requestMessage);
		// Each start command gets its own thread, but mOutState and mHttpResponse are instance
		// fields shared by all of them.
		new Thread(sendMessage).start();
	}
	
	/**
	 * getString throws on a missing key, so a body without "nfcReturnTx" sets neither field and
	 * both keep their earlier values; the error is only logged.
	 */
	private void parsingJson(String sBuffer)
	{
		try
		{
			JSONObject json = new JSONObject(sBuffer);
            m_strUrl = json.getString("nfcReturnTx");
			m_strResultCode = json.getString("resultCode");
		}
		catch (JSONException e)
		{
			Microlog.Error("JSON Parsing error : %s" + e.getMessage());
		}
	}

	public static void setNetworkMgr(NetworkManager m) {
		mNetworkMng = m;
	}

	/**
	 * Returns whatever request the request manager currently holds, normally the one stored by the
	 * last onStart.
	 */
	public BaseRequest getBaseRequest() {
		return mRequestMng.getRequest();
	}

	/**
	 * 서비스 실행을 위한 스레드 메소드이다.
	 */
	private Runnable sendMessage = new Runnable() {
		@Override
		public void run() {
			BaseRequest request = mRequestMng.getRequest();
			// msg only carries two codes: arg1 is 0 when the server answered, else 1; what is the
			// HTTP status, or 1 for no connection, or 2 when the request threw.
			Message msg = new Message();
            if (mNetworkMng.isConnection(NetworkService.this) == false) {
                msg.arg1 = 1;
                msg.what = 1;
            } else {
                try {
                    Microlog.Debug("NetworkService requestMessage tr_cd -> %s", request.getTrCode());
                    mHttpResponse = mNetworkMng.requestMessage(request.getTrCode(), request.getHttpMethod(), request.getUrl(), request.isSaveSession(), request.getCookie(),
                            request.getParams());
                    msg.arg1 = 0;
                    // Example: a server reply of 500 gives arg1 0 and what 500, which goes to an
                    // error broadcast rather than to sendBroadcastUpdateUI.
                    msg.what = mHttpResponse.getStatusLine().getStatusCode();
                } catch (RuntimeException ex) {
                    Microlog.Error("NetworkService requestMessage Error Message -> %s", ex.getMessage());
                    msg.arg1 = 1;
                    msg.what = 2;
                }
            }
            Microlog.Info("Network Status (%d), Http Status(%d)", msg.arg1, msg.what);
            
            // isReturnToActivity chooses the failure channel: true sends failures on the normal
            // response action with an empty parcel, false on the error action. Example: no
            // connection gives (1, 1) and then sendBroadcastErrorToActivity(1, 1).
            if(request.isReturnToActivity()) {
                if(msg.arg1 == 0) {
                    if(msg.what == HttpStatus.SC_OK) {
                        sendBroadcastUpdateUI(msg.arg1, msg.what, true);    
                    } else {
                        sendBroadcastErrorToActivity(msg.arg1, msg.what);   
                    }
                } else {
                    sendBroadcastErrorToActivity(msg.arg1, msg.what);
                }
            } else {
                if(msg.arg1 == 0) {
                    if(msg.what == HttpStatus.SC_OK) {
                        sendBroadcastUpdateUI(msg.arg1, msg.what, false);   
                    } else {
                        sendBroadcastError(msg.arg1, msg.what, ""); 
                    }
                } else {
                    sendBroadcastError(msg.arg1, msg.what, "");
                }
            }
            
            // Reached on every outcome the branches above produce, failures included.
            mNetTaskMgr.finishTask();
        }
    };

    /**
     * Releases the response body and aborts the connection before broadcasting. The broadcast goes
     * on the normal response action with an empty ResponseParcel. Its return code is the fixed
     * string "rtnCode" plus Integer.MIN_VALUE, i.e. "rtnCode-2147483648".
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
        // setPackage limits delivery to receivers inside this app's package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Handles a 200 response; type picks the failure channel as in the runnable. A data type of 0
     * means XML parsed by SAX into a ResponseParcel; any other type means JSON, whose values are
     * only stored in mOutState.
     */
    private void sendBroadcastUpdateUI(int errorCode, int errorMsgId, boolean type) {
        Map<String, ArrayList<String>> messageList = null;
        ResponseParcel responseParcel = null;

        HttpEntity responseEntity = mHttpResponse.getEntity();

        BaseResponse response = mRequestMng.getResponse();

        if (response.getDataType() == 0) {
            ITagArray tagData = response.getTagData();
            try {
                InputStream fis = responseEntity.getContent();

                // On a parse failure the error (2, 3) is broadcast and responseParcel stays null,
                // so the method later returns without a second broadcast.
                responseParcel = FeedParserFactory.getParser(this, fis, mRequestMng.getTrCode(), tagData, ParserType.SAX).parse();
            } catch (Exception e) {
                Microlog.Error(e.getMessage());
                if (type == false)
                    sendBroadcastError(2, 3, "");
                else
                    sendBroadcastErrorToActivity(2, 3);
            }
        } else {
            /* Get Json view  */
            byte[] sBuffer = null;
            try {
                InputStream fis = responseEntity.getContent();
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // Reads the body in 10 KB chunks until read returns -1, collecting all bytes in
                // memory.
                byte[] jsonSBuffer = new byte[1024 * 10];
                int cnt = 0;
                while ((cnt = fis.read(jsonSBuffer)) >= 0)
                    bao.write(jsonSBuffer, 0, cnt);
                bao.flush();
                sBuffer = bao.toByteArray();
            } catch (Exception e) {
                Microlog.Error(e.getMessage());
                if (type == false)
                    sendBroadcastError(2, 3, "");
                else
                    sendBroadcastErrorToActivity(2, 3);
                // There is no body to parse, and the error broadcast has already released the
                // entity.
                return;
            }

            // new String(byte[]) decodes with the platform default charset.
            parsingJson(new String(sBuffer));

            Bundle tagData = new Bundle();
            tagData.putString("nfcReturnTx", m_strUrl);
            tagData.putString("resultCode", m_strResultCode);

            if (mOutState == null)
                mOutState = new Bundle();
            mOutState.putBundle("tagData", tagData);
        }

        try {
            // Runs for both branches and drains whatever body remains; a failure here is only
            // logged.
            responseEntity.consumeContent();
        } catch (Exception e) {
            Microlog.Error("responseEntity.consumeContent error : %s", e.getMessage());
        }

        // Only the XML branch sets responseParcel, so a JSON response ends here without a
        // broadcast.
        if (responseParcel == null)
            return;

        try {
            messageList = responseParcel.getDataResources();
            int trCode = responseParcel.getTrCode();

            // The class name is the protocol package plus the name mapped to trCode, e.g. package
            // "a.b" and mapped name "Login" give "a.b.Login". Its superclass's RESULT_CODE, read
            // without an instance, is the key of the result code. A null from any lookup raises a
            // NullPointerException, caught below as failure (2, 3).
            StringBuffer httpClassName = new StringBuffer();
            httpClassName.append(ApplicationManager.getInstance().getProtocolPackageName());
            httpClassName.append(".");
            httpClassName.append(ApplicationManager.getInstance().mMapProtocol.get(trCode));
            Class<?> httpClass = CReflect.findClassForName(httpClassName.toString());
            Class<?> httpSuperClass = httpClass.getSuperclass();
            Field field = CReflect.findFieldForName(httpSuperClass, "RESULT_CODE");
            
            // 반환 값 체크하기 
            // RESULT_CODE가 0000이면 정상 수신
            String responseCode = (String) CReflect.getObjectFromField(field);
            // An empty value list for the result-code key is thrown and then caught below, where
            // it is reported as a parse failure.
            if (messageList.get(responseCode).size() == 0) {
                throw new RuntimeException("Net Received data is EMPTY");
            }
            
            // The first value under the result-code key, trimmed, is the return code; a missing
            // key throws and is handled as a failure.
            String rtnCode = messageList.get(responseCode).get(0).trim();
            
            Microlog.Info("RESPONSE getReqeustSize(%d) getResponseSize(%d)", mNetTaskMgr.getRequestSize(), mNetTaskMgr.getResponseSize());
            Microlog.Info("RESPONSE trCode(%d) Error Code (%d, %d) Return Code (%s) String (%s)", trCode, errorCode, errorMsgId, rtnCode, responseParcel.toString());
            
            // For any other return code, type true broadcasts it with the parcel on the normal
            // response action so the receiver decides. Type false sends (0, 200, rtnCode) on the
            // error action without the parcel.
            if(!rtnCode.equalsIgnoreCase("0000")) {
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
                    intent.putExtra("responseMessage", responseParcel);
                    intent.putExtra("outState", mOutState);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                } else {
                    sendBroadcastError(0, HttpStatus.SC_OK, rtnCode);
                }
            } else {
                // Results are stored only when the task manager asks for them, and only on paths
                // that broadcast the parcel.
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
                intent.putExtra("responseMessage", responseParcel);
                intent.putExtra("outState", mOutState);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from the lookups or the broadcast is reported as failure (2, 3)
            // on the channel chosen by type.
            Microlog.Error(ex.getMessage());
            if (type == false)
                sendBroadcastError(2, 3, "");
            else
                sendBroadcastErrorToActivity(2, 3);
        }
    }
    
    /**
     * Same cleanup as sendBroadcastErrorToActivity, but it broadcasts on the error action without
     * a response parcel. rtnCode is empty except for a non-"0000" code received with type false.
     */
    private void sendBroadcastError(int errorCode, int errorMsgId, String rtnCode) {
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
        intent.putExtra("outState", mOutState);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 서비스 실행 시작 시 실행한다.
     */
    @Override
    public void onCreate() {
        Microlog.Debug("onCreate()");
        // Must be ready before any onStart, since every request thread ends with finishTask on it.
        mNetTaskMgr = NetTaskManager.getInstance();
        super.onCreate();
    }

    /**
     * 서비스 실행 종료 시 실행한다.
     */
    @Override
    public void onDestroy() {
        Microlog.Debug("onDestroy()");
        super.onDestroy();
    }
}
