/*
 * Receives Firebase data messages, filters them by the user's push and marketing settings, and
 * turns them into system notifications and stored push records. onMessageReceived passes each
 * message to handleDataMessage, which checks the T, K and msg keys and the opt-in settings before
 * calling processMessage. A message without msg carries a key plus URL-encoded JSON in D.
 * handleNotificationData fetches that JSON from the server when D is empty, and
 * sendJsonNotification posts either a text notification or, after a background image download, a
 * big-picture one. A message with msg carries JSON that wraps an XML receipt reference;
 * processMessage parses it, skips an immediate repeat of the same transaction, and saveReceipt
 * fetches, stores and opens the receipt.
 */
package com.F1.ShinSG.renew.fcm;

import app.common.banner.config.Banner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.F1.ShinSG.R;
import com.F1.ShinSG.SWalletApplication;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.db.ReceiptDbHelper;
import com.F1.ShinSG.renew.NewNotiReceiptActivity;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS010Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS367Handler;
import com.F1.ShinSG.renew.db.BundleLogger;
import com.F1.ShinSG.renew.push.PushMessage;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppInitializer;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Extends the Firebase messaging service so the platform delivers messages to onMessageReceived.
 * The instance fields below carry state from one message to the next for as long as the same
 * service instance handles them.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Assigned only in handleNotificationData and sendNotification. sendBigPictureNotification and
     * sendJsonNotification use it without fetching it, so they depend on handleNotificationData
     * having run earlier in this instance.
     */
    private NotificationManager notificationManager;
    /**
     * Reset at the start of each handleDataMessage call and read there for the general push opt-in
     * and the two marketing opt-in checks.
     */
    private UserDataManager settings = null;

    /**
     * The one channel every notification here is posted to. On API 26 and above, each send path
     * creates it with high importance if it does not exist yet, so whichever path runs first
     * creates it.
     */
    private final String defaultChannelId = "default_notification_channel_id";
    private final String defaultChannelName = "Default Channel";

    public final int flagNone = 0;
    public final int flagDefault = 1;

    /**
     * Receipt parsed from the latest detail response in saveReceipt, then filled in with grade and
     * event fields before it is stored and shown. Because it is a field, a parse that throws
     * leaves whatever value it held before.
     */
    private Receipt receiptDetail;
    /**
     * Identity of the last receipt push handled. processMessage compares a new receipt against
     * these five values and skips saveReceipt when all of them match case-insensitively, so a
     * back-to-back repeat delivery of the same transaction is dropped. They start empty and last
     * only as long as this instance.
     */
    private String lastGroupKind = "";
    private String lastStoreNo = "";
    private String lastPosNo = "";
    private String lastTranNo = "";
    private String lastSaleDate = "";
    /**
     * Set in processMessage before any notification is built, and read by all three builders as
     * the small icon.
     */
    private int smallIconRes = 0;

    public FirebaseMessagingService() {
    }

    /**
     * Downloads the banner image on a new thread so the network read does not run on the caller's
     * thread. sendBigPictureNotification is then called in every case; it gets a null bitmap when
     * the download or decoding fails, so a notification without a picture is still posted.
     */
    private void loadImageAndNotify(final JSONObject jsonData, final PendingIntent pending) {
        new Thread(new Runnable() {
            private Bitmap spBitmap = null;

            @Override
            public void run() {
                try {
                    // The value is read with get, so a missing open_img_file key throws
                    // JSONException; the catch below then leaves the bitmap null.
                    String img_file = (String) jsonData.get("open_img_file");
                    Microlog.Debug("sendBigNotification loadFCMImage[1] = " + img_file);

                    if (img_file != null || !"".equals(img_file)) {
                        // A value that does not contain http is treated as a path relative to the
                        // banner domain. For example, /img/a.jpg becomes Banner_Domain followed by
                        // /img/a.jpg.
                        if (!img_file.contains("http")) {
                            img_file = Banner.Banner_Domain + img_file;
                        }
                    }
                    Microlog.Debug("sendBigNotification loadFCMImage[2] = " + img_file);

                    URL img_url = new URL(img_file);
                    URLConnection conn = img_url.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    BufferedInputStream isb = new BufferedInputStream(is);
                    // decodeStream returns null for data it cannot decode, which also leads to the
                    // no-picture path.
                    spBitmap = BitmapFactory.decodeStream(isb);
                    isb.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try/catch whatever the outcome, so a notification is always
                // attempted.
                sendBigPictureNotification(pending, jsonData, spBitmap);
            }
        }).start();
    }

    /**
     * Sends two separate server requests. The first, code 3, logs that the push was received, and
     * its result is only written to the log. The second, code 110, asks for the receipt detail,
     * and its success callback parses, stores, notifies and opens the receipt. The bundle comes
     * from processMessage and holds the message id and the five transaction fields.
     */
    private void saveReceipt(final String fcmTitle, final String fcmMessage, final Bundle bundle) {

        SWalletApplication.initAppDefinition();

        String msgID = bundle.getString("msgID");
        String strGroupkind = bundle.getString("groupKind");
        String strStoreno = bundle.getString("storeNo");
        String strPosNo = bundle.getString("posNo");
        String strTranNo = bundle.getString("tranNo");
        String strSaleDate = bundle.getString("saleDate");

        ApiRequest request = new ApiRequest(FirebaseMessagingService.this);


        final UserDataManager userData = UserDataManager.getInstance(getApplicationContext());
        String userId = userData.getUserId();

        // Replaces the empty custID that processMessage put in, so the bundle later attached to
        // the notification intent carries the stored user id.
        bundle.putString("custID", userId);
        ApplicationManager applicationManager = ApplicationManager.getInstance();
        String deviceID = applicationManager.getDeviceID();
        String phoneNumber = userData.getPhoneNumber();
        String osType = userData.getOsType();

        Microlog.Debug("FirebaseMessagingService saveReceipt TagFilterPS003.TR_CODE=3");
        // The log request is built from the device id, phone number, message id and OS type. Its
        // callbacks only write to the log, so a failure here does not affect the receipt lookup
        // below.
        request.setRequest(3, RequestBuilder.getInstance(this).buildPushLog(deviceID, phoneNumber, msgID, osType));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int id, int resultCode, int otpType, String errorMsg) {
                Microlog.Debug("FirebaseMessagingService saveReceipt sendPushLog onNewNetworkError ::::::::::" + resultCode);
            }

            @Override
            public void onNewNetworkSuccess(int id, ApiResponse result) {
                Microlog.Debug("FirebaseMessagingService saveReceipt sendPushLog onNewNetworkError ::::::::::");
            }
        });


        // Request the receipt transaction detail
        Microlog.Debug("FirebaseMessagingService saveReceipt TagFilterSS010.TR_CODE=110");
        Microlog.Debug("leehs FirebaseMessagingService saveReceipt start ::::::");
        Microlog.Debug("yuna="+userId);
        ApiRequest request1 = new ApiRequest(FirebaseMessagingService.this);
        // The receipt lookup is keyed by the five transaction fields from the push XML plus the
        // user id.
        request1.setRequest(110, RequestBuilder.getInstance(this).buildReceiptDetail(strGroupkind, strStoreno, strPosNo, strTranNo, strSaleDate, userId));
        request1.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int id, int resultCode, int otpType, String errorMsg) {
                Microlog.Debug("FirebaseMessagingService saveReceipt onNewNetworkError ::::::::::" + resultCode);
                // The menu-refresh broadcast is sent on both the error and the success path, so
                // listeners refresh even when the lookup fails.
                Intent intent = new Intent("com.F1.ShinSG.gcm.setMenurefresh");
                sendBroadcast(intent);
            }

            @Override
            public void onNewNetworkSuccess(int id, ApiResponse result) {
                // 거래 내역 조회
                Microlog.Debug("leehs FirebaseMessagingService saveReceipt onNewNetworkSuccess ::::::::::");
                Intent intent = new Intent("com.F1.ShinSG.gcm.setMenurefresh");
                sendBroadcast(intent);

                if (result != null) {
                    // The response to request 110 is cast to the SS010 handler; a response of any
                    // other type would throw ClassCastException here.
                    TagFilterSS010Handler handler = (TagFilterSS010Handler) result;

                    Receipt pushReceipt = handler.getReceipt();
                    if(pushReceipt != null && !TextUtils.isEmpty(pushReceipt.getTransFulltext())){
                        try {
                            // The full transaction text is turned into EUC-KR bytes and parsed
                            // into a Receipt. An encoding or parse exception is caught below, and
                            // in that case receiptDetail keeps its previous value.
                            receiptDetail = ReceiptUtil.parseReceiptData(pushReceipt.getTransFulltext().getBytes("EUC-KR"));
                            if(receiptDetail != null){

                                // The grade fields come from the handler and replace the parsed
                                // values only when they are non-empty, so an empty server field
                                // keeps what the receipt text produced.
                                if(!TextUtils.isEmpty(handler.getStartDt())){
                                    receiptDetail.setStartDt(handler.getStartDt());
                                }
                                if(!TextUtils.isEmpty(handler.getEndDt())){
                                    receiptDetail.setEndDt(handler.getEndDt());
                                }
                                if(!TextUtils.isEmpty(handler.getUseGrade())){
                                    receiptDetail.setUseGrade(handler.getUseGrade());
                                }
                                if(!TextUtils.isEmpty(handler.getValGrade())){
                                    receiptDetail.setValGrade(handler.getValGrade());
                                }
                                if(!TextUtils.isEmpty(handler.getGradeMsg())){
                                    receiptDetail.setGradeMsg(handler.getGradeMsg());
                                }
                                if(!TextUtils.isEmpty(handler.getGradeDt())){
                                    receiptDetail.setGradeDt(handler.getGradeDt());
                                }
                                // 이벤트 관련 정보
                                if(!TextUtils.isEmpty(pushReceipt.getEventDispYn())){
                                    // The event, card and grade-view fields are taken from the
                                    // pushed receipt under the same non-empty rule.
                                    receiptDetail.setEventDispYn(pushReceipt.getEventDispYn());
                                }
                                if(!TextUtils.isEmpty(pushReceipt.getEventUrl())){
                                    receiptDetail.setEventUrl(pushReceipt.getEventUrl());
                                }
                                if(!TextUtils.isEmpty(pushReceipt.getEventPartcpYn())){
                                    receiptDetail.setEventPartcpYn(pushReceipt.getEventPartcpYn());
                                }
                                if(!TextUtils.isEmpty(pushReceipt.getCardNm())){
                                    receiptDetail.setCardNm(pushReceipt.getCardNm());
                                }

                                if(!TextUtils.isEmpty(pushReceipt.getReceiptGradeViewUrl())){
                                    receiptDetail.setReceiptGradeViewUrl(pushReceipt.getReceiptGradeViewUrl());
                                    Microlog.Debug(" :: FCM StarRating  pushReceipt.getReceiptGradeViewUrl() : "+pushReceipt.getReceiptGradeViewUrl());
                                }

                            }
                            Microlog.Debug("leehs FirebaseMessagingService saveReceipt onNewNetworkSuccess:::::: mReceiptDetail=" + receiptDetail.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a receipt that has line details is checked, stored and shown;
                        // otherwise the flow ends with a log line.
                        if (receiptDetail != null && receiptDetail.getReceiptDetails() != null) {

                            final ReceiptDbHelper receiptDBControl = ReceiptDbHelper.getInstance(getApplicationContext());

                            // 영수증이 있나 검사
                            if (!receiptDBControl.hasReceipt(receiptDetail)) {
                                //Pushdata를 저장후 notification

                                PushMessage pushData = new PushMessage();
                                pushData.setTitle(fcmTitle);
                                pushData.setMessage(fcmMessage);
                                // The bundle's toString output becomes the message key of the
                                // stored push record, and receipt pushes are stored with type 00.
                                pushData.setMsgKey(bundle.toString());
                                pushData.setMsgType("00");
                                pushData.setReceivedDate(AppUtils.getCurrentDate("yyyy.MM.dd HH:mm:ss"));

                                BundleLogger pushDBControl = new BundleLogger(getApplicationContext());
                                pushDBControl.insertIBPushData(pushData);

                                //영수증을 저장
                                receiptDBControl.insertReceipt(receiptDetail, "", receiptDetail.getTransFulltext());
                                // dataType 2 tells sendNotification to copy this bundle into the
                                // activity intent as extras. The null PendingIntent is replaced
                                // inside sendNotification.
                                sendNotification(fcmTitle, fcmMessage, null, 2, bundle);

                                // Besides posting the notification, the receipt detail screen is
                                // opened at once. Starting an activity from a service context
                                // needs FLAG_ACTIVITY_NEW_TASK, which is added below.
                                Intent summeryIntent = new Intent(getApplicationContext(), NewReceiptDetailActivity.class);
                                summeryIntent.putExtra("receipt_data", receiptDetail.getTransFulltext());
                                summeryIntent.putExtra("total_amt", receiptDetail.getTotalAmt());
                                summeryIntent.putExtra("eventDispYn", receiptDetail.getEventDispYn());
                                summeryIntent.putExtra("eventUrl", receiptDetail.getEventUrl());
                                summeryIntent.putExtra("eventPartcpYn", receiptDetail.getEventPartcpYn());
                                summeryIntent.putExtra("cardNm", receiptDetail.getCardNm());
                                summeryIntent.putExtra("call_noti", true);
                                summeryIntent.putExtra("receiptGradeViewUrl", receiptDetail.getReceiptGradeViewUrl());
                                Microlog.Debug(" :: FCM StarRating mReceiptDetail.getReceiptGradeViewUrl() : "+receiptDetail.getReceiptGradeViewUrl());

                                summeryIntent.putExtra("custID", userId);
                                summeryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(summeryIntent);
                            } else {
                                Microlog.Debug("receiptDBControl.hasReceipt() is true");
                            }
                        } else {
                            Microlog.Debug("leehs FirebaseMessagingService mReceiptDetail is null or details is null");
                        }
                    }else{
                        Microlog.Debug("leehs FirebaseMessagingService saveReceipt empty pushReceipt");
                    }

                }
            }
        });
    }

    /**
     * Resolves the JSON body for a key-based push. It uses pushJson directly when it is non-empty;
     * otherwise it asks the server for the contents with request code 467 and passes the returned
     * JSON on. An empty reply or a network error ends with no notification. It also stores the
     * notification manager that the JSON and big-picture paths rely on.
     */
    private void handleNotificationData(String msgKey, String pushTYPE, String pushJson) {

        SWalletApplication.initAppDefinition();

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        getString(R.string.app_name);

        if(TextUtils.isEmpty(pushJson)){
            ApiRequest request = new ApiRequest(FirebaseMessagingService.this);
            // Request the push contents for the message key
            request.setRequest(467, RequestBuilder.getInstance(FirebaseMessagingService.this).buildPushContents(msgKey));
            request.execute(new ApiRequest.ApiCallback() {
                @Override
                public void onNewNetworkError(int id, int resultCode, int otpType, String errorMsg) {
                    // Receive network error
                    Microlog.Debug("sendBigNotification onNewNetworkError ::::::::::");
                }

                @Override
                public void onNewNetworkSuccess(int id, ApiResponse result) {
                    Microlog.Debug("sendBigNotification onContentsReceive ::::::: result=" + result);

                    if (result != null) {
                        // The response is cast to the SS367 handler, whose JSON parameter is the
                        // same JSON format that D carries.
                        TagFilterSS367Handler handler = (TagFilterSS367Handler)result;

                        Microlog.Debug("sendBigNotification onContentsReceive ::::::: result=" + result.toString());
                        String jsonParam = handler.getJsonParm();
                        if(!TextUtils.isEmpty(jsonParam))
                            sendJsonNotification(jsonParam, msgKey, pushTYPE);
                    }
                }
            });
        } else{
            // The msgKey and push type passed in here become intent extras in
            // sendJsonNotification.
            sendJsonNotification(pushJson, msgKey, pushTYPE);
        }

    }

    //비트맵 추가 Push
    private void sendBigPictureNotification(PendingIntent pending, JSONObject data, Bitmap bitmap) {
        // Builds the notification from push_tit and push_txt. If either key is missing, get throws
        // JSONException, which is caught at the end, and nothing is posted.
        try {
            final UserDataManager userData= UserDataManager.getInstance(this);

            // Oreo 버전 이상
            if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(defaultChannelId) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(defaultChannelId, defaultChannelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), defaultChannelId)
                    .setSmallIcon(smallIconRes)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_noti))
                    .setTicker((String) data.get("push_tit"))
                    .setContentTitle((String) data.get("push_tit"))
                    .setContentIntent(pending)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentText((String) data.get("push_txt"))
                    .setAutoCancel(true);

            // With a bitmap, the BigPictureStyle shows it; without one, the notification stays
            // plain text.
            if (bitmap != null) {
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle(builder);
                s.bigPicture(bitmap);

                try {
                    String bnrTxt = (String) data.get("img_txt");
                    // A missing img_txt only drops the summary line. The inner catch lets the
                    // picture notification go ahead.
                    if (!"".equals(bnrTxt)) {
                        s.setSummaryText(bnrTxt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                builder.setStyle(s);
            }
            // The counter value serves both as the id to cancel and as the id to notify, and the
            // counter is then stored as id+1. For example, counter 7 posts notification 7 and
            // leaves 8 for the next message, so successive pushes stack instead of replacing one
            // another.
            int iDCode = userData.getNotificationId();
            notificationManager.cancel(iDCode);
            notificationManager.notify(iDCode, builder.build());
            int reqCode = iDCode + 1;
            userData.setNotificationId(reqCode);
            Microlog.Debug("sendBigPictureNotification reqCode = " + reqCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a big-text notification that opens NewNotiReceiptActivity. dataType chooses the
     * extras: 3 marks a reserve message, 1 puts data as the message key string, and 2 copies data
     * as a Bundle. Other values, or null data with 1 or 2, add no extras. The pendingIntent
     * argument is always replaced.
     */
    private void sendNotification(String msgTitle, String message, PendingIntent pendingIntent, int dataType, Object data) {
        // Receipt Notification receipt data type == 2
        final UserDataManager userData = UserDataManager.getInstance(this);
        // The counter is read first because it is also the PendingIntent request code below.
        int nIDCode = userData.getNotificationId();

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String mtitle = getString(R.string.app_name);

        Intent summaryIntent = new Intent(this, NewNotiReceiptActivity.class);

        Microlog.Debug("leehs sendNotification data=" + data);

        if (dataType == 3) {
            summaryIntent.putExtra("IBPUSH_MSG_TYPE_RESERVE", true);
        } else if (data != null) {
            if (dataType == 1) {
                summaryIntent.putExtra("IBPUSH_MSG_KEY", (String) data);
            } else if (dataType == 2) {
                summaryIntent.putExtras((Bundle) data);
            }
        }
        summaryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the notification id as the request code keeps each notification's PendingIntent
        // separate. With FLAG_UPDATE_CURRENT, a shared request code would overwrite the extras of
        // an earlier notification.
        pendingIntent = PendingIntent.getActivity(this, nIDCode, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // msgTitle must be non-null; an empty title falls back to the app name.
        if (msgTitle.isEmpty()) msgTitle = mtitle;

        // Oreo 버전 이상
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if( notificationManager.getNotificationChannel(defaultChannelId) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(defaultChannelId, defaultChannelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, defaultChannelId)
                .setSmallIcon(smallIconRes)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_noti))
                .setTicker(msgTitle)
                .setContentTitle(msgTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentText(message)
                .setAutoCancel(true);

        // Cancelling the same id first removes any notification still shown under that id before
        // the new one is posted. The counter then advances as in the other send paths.
        notificationManager.cancel(nIDCode);
        notificationManager.notify(nIDCode /* ID of notification */, notificationBuilder.build());
        int reqCode = nIDCode + 1;
        userData.setNotificationId(reqCode);

    }

    /**
     * Checks every incoming message before any work is done. It reads the data map and sets the
     * message type and key, drops messages that have none of T, K or msg, and applies either the
     * general push opt-in or the marketing opt-ins. Only a message that passes these checks is
     * handed to processMessage.
     */
    private void handleDataMessage(RemoteMessage remoteMessage) {
        this.settings = UserDataManager.getInstance(getApplicationContext());

        if (remoteMessage.getData() != null) {
            Microlog.Debug("FirebaseMessagingService :::::: bundle=" + remoteMessage.getData().toString());

            Iterator<Map.Entry<String, String>> it = remoteMessage.getData().entrySet().iterator();

            PushMessage pushData = new PushMessage();

            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();

                String mKey = pair.getKey();       // 키 : 엘리먼트 명
                String mValue = pair.getValue();   // 값 : 엘리먼트 값

                // Keys are matched by their last letter, so T, K and D, and any other key ending
                // in those letters, set fields. A type of 4 is stored as 20, the marketing type
                // tested below.
                if (mKey.endsWith("T")) {
                    // T로 끝나는 것. message type 구분자
                    pushData.setPushFlag(true);
                    Microlog.Debug("FirebaseMsgService FirebaseMessagingService... New Push [ msgType : " + mValue + " ]");

                    if ("4".equals(mValue)) {
                        pushData.setMsgType("20");
                    } else {
                        pushData.setMsgType(mValue);
                    }
                } else if (mKey.endsWith("K")) {
                    // K로 끝나는 것. 메세지 KEY
                    pushData.setPushFlag(true);
                    Microlog.Debug("FirebaseMsgService FirebaseMessagingService... New Push [ msgKey : " + mValue + " ]");
                    pushData.setMsgKey(mValue);
                } else if (mKey.endsWith("D")) {
                    // D로 끝나는 것. 컨텐츠 정보
                    pushData.setPushFlag(true);
                    Microlog.Debug("FirebaseMsgService FirebaseMessagingService... New Push [ detail : " + mValue + " ]");
                }
            }

            // 메시지 키값이 둘다 없으며, 로그를 남기고 메시지도 없으면 무시한다.
            if (TextUtils.isEmpty((CharSequence) remoteMessage.getData().get("T")) &&
                    TextUtils.isEmpty((CharSequence) remoteMessage.getData().get("K")) &&
                    TextUtils.isEmpty((CharSequence) remoteMessage.getData().get("msg"))) {
                Microlog.Debug("FirebaseMsgService FirebaseMessagingService... 'T', 'K', 'msg' is Empty");

                return;
            } else {
                // 수신 거부, 설정값에 따른 무시여부 체크
                String pushType = remoteMessage.getData().get("T");
                // Marketing messages (type 20) skip the general push opt-in. When the type came
                // from a key other than exactly T, the message key is taken from the push
                // message's data value.
                if ("20".equals(pushData.getMsgType())) {
                    if (pushType == null) pushData.setMsgKey(pushData.getMsgData());

                } else {
                    // Every other type is dropped when push is turned off in the settings.
                    if (!settings.isPushEnabled()) return;
                }

                // Store Data
                SQLiteDatabase.loadLibs(getApplicationContext());

                // Set the global information in SWallet
                AppInitializer.init(getApplicationContext());

                // Marketing pushes without msg return on five combinations: both empty; marketing
                // empty and login N; marketing Y and login N; marketing N and login empty;
                // marketing N and login N. For example, marketing Y with login Y, or marketing
                // empty with login Y, passes, and the receipt of the marketing push is reported.
                if( remoteMessage.getData().get("msg") == null && "20".equals(pushData.getMsgType()) ){
                    String loginYN = settings.getLoginMarketingYn();
                    String MarketYN = settings.getMarketingYn();

                    Microlog.Debug("kangmj FirebaseMessagingService isLoginMarketing = "+loginYN);
                    Microlog.Debug("kangmj FirebaseMessagingService isMarketing = "+MarketYN);


                    if(MarketYN.isEmpty() && loginYN.isEmpty()){
                        Microlog.Debug("kangmj FirebaseMessagingService DD return");
                        return;

                    }else if(MarketYN.isEmpty() && loginYN.equals(AppUtils.NO)){
                        Microlog.Debug("kangmj FirebaseMessagingService DN return");
                        return;
                    }else if(MarketYN.equals(AppUtils.YES) && loginYN.equals(AppUtils.NO)){
                        Microlog.Debug("kangmj FirebaseMessagingService YN return");
                        return;
                    }else if(MarketYN.equals(AppUtils.NO) && loginYN.isEmpty()){
                        Microlog.Debug("kangmj FirebaseMessagingService ND return");
                        return;
                    }else if(MarketYN.equals(AppUtils.NO) && loginYN.equals(AppUtils.NO)){
                        Microlog.Debug("kangmj FirebaseMessagingService NN return");
                        return;
                    }
                    AppUtils.sendMarketingPushReceived(getApplicationContext(), pushData.getMsgKey());

                }
                // Receipt messages (those with msg) never go through the marketing checks; they
                // reach this line once the general push opt-in allows them.
                processMessage(remoteMessage);
            }
        }
    }

    /**
     * Parses the push JSON and picks the title, text, key and style, then skips keys already
     * stored. For style 03 it saves the record and hands off to the image download; for styles 01
     * and 02 it posts a text notification and saves the record. Any exception, including a missing
     * JSON key, is caught at the end, and nothing more happens.
     */
    private void sendJsonNotification(String pushJson, String msgKey, String pushTYPE){
        final UserDataManager userData= UserDataManager.getInstance(this);

        try {
            String jsonType = "";
            String pushType = "";
            String mtitle = "";
            String message = "";
            JSONObject sDetail = new JSONObject(pushJson);
            String mstId = msgKey;

            jsonType = (String) sDetail.get("type");

            // Type 20 JSON supplies its own style, title, text and key (mrk_push_seq). Any other
            // type is shown as style 01, with the app name as title and msg as text.
            if ("20".equals(jsonType)) {
                pushType = (String) sDetail.get("push_type");
                mtitle = (String) sDetail.get("push_tit");
                message = (String) sDetail.get("push_txt");
                mstId = (String) sDetail.get("mrk_push_seq");
                String menuId1 = (String) sDetail.get("menuId1");
            } else {
                pushType = "01";
                mtitle = getString(R.string.app_name);
                message = (String) sDetail.get("msg");
            }

            final BundleLogger pushDB = new BundleLogger(getApplicationContext());

            Intent intent = new Intent(getApplicationContext(), NewNotiReceiptActivity.class);

            // The counter is read before the duplicate check, because it is the request code of
            // the PendingIntent that every style uses.
            int nIDCode = userData.getNotificationId();
            Microlog.Debug("sendBigNotification mstId=" + mstId);
            intent.putExtra("IBPUSH_MSG_KEY", mstId);
            intent.putExtra("IBPUSH_PAYLOAD_CONTENT", mstId);
            intent.putExtra("IBPUSH_PUSH_TYPE", pushTYPE);
            intent.putExtra("PUSH_TYPE",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), nIDCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Skip messages whose key is already stored
            if (pushDB.checkMarketingMsgKey(mstId)) {
                Microlog.Debug("pushDB.checkMarketingMsgKey() is true");
                return;
            }

            PushMessage pushData = new PushMessage();
            // 이미지와 텍스트가 있는 프로토 버전으로 push 받을때
            if ("03".equals(pushType)) {
                pushData.setTitle(mtitle);
                pushData.setMessage(message);
                pushData.setMsgKey(mstId);
                pushDB.insertIBPushData(pushData);

                Microlog.Debug("sendBigNotification pushDB.insertIBPushData");
                loadImageAndNotify(sDetail, pending);
            } else {
                // Oreo 버전 이상
                if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(defaultChannelId) == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(defaultChannelId, defaultChannelName, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), defaultChannelId)
                        .setSmallIcon(smallIconRes)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_noti))
                        .setTicker(mtitle)
                        .setContentTitle(mtitle)
                        .setContentIntent(pending)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setContentText(message)
                        .setAutoCancel(true);

                //일반 STYlE
                if ("01".equals(pushType)) {
                    // Type 20 pushes with style 01 keep the default single-line text; other types
                    // get the expanded BigTextStyle.
                    if (!"20".equals(jsonType)) {
                        NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle(builder);
                        s.bigText(message);
                        builder.setStyle(s);
                    }
                    notificationManager.cancel(nIDCode);
                    notificationManager.notify(nIDCode, builder.build());
                    int reqCode = nIDCode + 1;
                    userData.setNotificationId(reqCode);
                    pushData.setTitle(mtitle);
                    pushData.setMessage(message);
                    pushData.setMsgKey(mstId);
                    pushDB.insertIBPushData(pushData);
                    Microlog.Debug("sendBigNotification pushDB.insertIBPushData");
                } else if ("02".equals(pushType)) {
                    // Style 02 expands to open_txt, which is also the text stored as the message.
                    // A style other than 01, 02 or 03 posts nothing and stores nothing.
                    NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle(builder);
                    s.bigText((String) sDetail.get("open_txt"));
                    builder.setStyle(s);
                    notificationManager.cancel(nIDCode);
                    notificationManager.notify(nIDCode, builder.build());
                    int reqCode = nIDCode + 1;
                    userData.setNotificationId(reqCode);

                    pushData.setTitle(mtitle);
                    pushData.setMessage((String) sDetail.get("open_txt"));
                    pushData.setMsgKey(mstId);
                    pushDB.insertIBPushData(pushData);
                    Microlog.Debug("sendBigNotification pushDB.insertIBPushData");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the small icon, then splits on the msg key. Without msg, the K value and the
     * URL-decoded D value go to handleNotificationData with push type 4. With msg, the value is
     * URL-decoded JSON whose MSG field holds XML that names a receipt transaction.
     */
    protected void processMessage(RemoteMessage remoteMessage) {
        smallIconRes = R.drawable.ic_launcher_new_small;
        // Devices whose lowercased manufacturer name contains the vendor string in the check use
        // ic_noti as the small icon; all others use the launcher small icon.
        if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
            smallIconRes = R.drawable.ic_noti;
        }

        SQLiteDatabase.loadLibs(getApplicationContext());

        Microlog.Debug("FirebaseMsgServiceCompleted work @ " + SystemClock.elapsedRealtime());

        if (remoteMessage.getData() != null) {
            String bundle_message = remoteMessage.getData().get("msg");

            if (bundle_message == null) {
                String msgKey = remoteMessage.getData().get("K");

                String msgData = remoteMessage.getData().get("D");
                try {
                    // A missing D makes decode throw. The exception is caught and msgData stays
                    // null, which handleNotificationData treats as empty, so it fetches the
                    // contents from the server.
                    msgData = URLDecoder.decode(msgData,"UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handleNotificationData(msgKey, "4", msgData);

            } else {
                String decoder = null;
                try {
                    decoder = java.net.URLDecoder.decode(bundle_message, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Microlog.Debug("FirebaseMsgServiceReceived: bundle_message : " + decoder);
                String msgXml = null;
                String msgID = null;
                String eventID = null;
                String msgTitle = "";
                String msgContents = "";

                // msgTitle 정의 및 처리
                try {
                    // getString throws at the first missing key, so the later fields keep their
                    // defaults. For example, a JSON without title still has MSG and MSG_ID set,
                    // but the title and contents stay empty.
                    JSONObject msgJson = new JSONObject(decoder);
                    msgXml = msgJson.getString("MSG");
                    msgID = msgJson.getString("MSG_ID");

                    msgTitle = msgJson.getString("title");
                    msgContents = msgJson.getString("contents");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // An empty title or empty contents falls back to fixed default text. The literal
                // string null, in any letter case, drops the message.
                if (TextUtils.isEmpty(msgTitle)) {
                    msgTitle = "예시몰";
                } else {
                    if ("null".equals(msgTitle.toLowerCase())) {
                        Microlog.Debug("FirebaseMsgServiceReceived: title is null");
                        return;
                    }
                }

                if (TextUtils.isEmpty(msgContents)) {
                    msgContents = "전자영수증이 수신 되었습니다.";
                } else {
                    if ("null".equals(msgContents.toLowerCase())) {
                        Microlog.Debug("FirebaseMsgServiceReceived: contents is null");
                        return;
                    }
                }

                Microlog.Debug("FirebaseMsgServiceReceived: msg : " + msgXml);

                String groupKind = "";
                String storeNo = "";
                String posNo = "";
                String tranNo = "";
                String saleDate = "";
                String type = "";

                int isTypeReceipt = 0;

                if (msgXml != null) {
                    try {
                        // getBytes uses the platform default charset. The null encoding lets the
                        // pull parser detect the encoding from the input itself.
                        ByteArrayInputStream bais = new ByteArrayInputStream(msgXml.getBytes());
                        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                        parser.setInput(bais, null);

                        String tagName = "";

                        int eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    tagName = parser.getName();
                                    break;

                                case XmlPullParser.END_TAG:
                                    tagName = "";
                                    break;

                                case XmlPullParser.TEXT:
                                    // The open start tag names the text; text after an end tag is ignored
                                    if (tagName.compareTo("type") == 0) {
                                        type = parser.getText();
                                        // The type is compared without regard to case, so RECEIPT
                                        // also marks a receipt push. Any other value leaves the
                                        // message unhandled below.
                                        if (type.equalsIgnoreCase("Receipt")) {
                                            isTypeReceipt = 1;
                                        }
                                    } else if (tagName.compareTo("groupKind") == 0) {
                                        groupKind = parser.getText();
                                    } else if (tagName.compareTo("storeNo") == 0) {
                                        storeNo = parser.getText();
                                    } else if (tagName.compareTo("posNo") == 0) {
                                        posNo = parser.getText();
                                    } else if (tagName.compareTo("tranNo") == 0) {
                                        tranNo = parser.getText();
                                    } else if (tagName.compareTo("saleDate") == 0) {
                                        saleDate = parser.getText();
                                    } else if (tagName.compareTo("eventId") == 0) {
                                        eventID = parser.getText();
                                    }
                                    break;

                                default:
                                    break;
                            }

                            eventType = parser.next();
                        }
                    } catch (XmlPullParserException e) {
                        Microlog.Error(e.getMessage());
                    } catch (IOException e) {
                        Microlog.Error(e.getMessage());
                    }
                }// end if

                ///////////////////////////////////////////////////////////////////////////////////////////
                if (isTypeReceipt == 1) {
                    // A change in any of the five fields counts as a new transaction. For example,
                    // the same store, POS and date with tranNo 0002 after 0001 is processed, while
                    // a second delivery of 0001 right after the first is skipped.
                    if (!lastGroupKind.equalsIgnoreCase(groupKind) || !lastStoreNo.equalsIgnoreCase(storeNo)
                            || !lastPosNo.equalsIgnoreCase(posNo) || !lastTranNo.equalsIgnoreCase(tranNo) || !lastSaleDate.equalsIgnoreCase(saleDate)) {
                        Microlog.Info("PUSH 처리. groupKind(%s) stroeNo(%s) posNo(%s) tranNo(%s) saleDate(%s)", groupKind, storeNo, posNo, tranNo, saleDate);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("C2DM", true);
                        // msgID must be non-null here. All the fields are trimmed, so the server
                        // request and the stored bundle get values without surrounding whitespace.
                        bundle.putString("msgID", msgID.trim());
                        bundle.putString("groupKind", groupKind.trim());
                        bundle.putString("storeNo", storeNo.trim());
                        bundle.putString("posNo", posNo.trim());
                        bundle.putString("tranNo", tranNo.trim());
                        bundle.putString("saleDate", saleDate.trim());
                        bundle.putString("custID", "");
                        // The receipt push is reported before saveReceipt starts its requests.
                        AppUtils.onReceiptPushReceived(getApplicationContext());
                        saveReceipt(msgTitle, msgContents, bundle);

                    }
                    // These are updated even when the message was skipped as a repeat, so they
                    // always hold the last receipt seen.
                    lastGroupKind = groupKind;
                    lastStoreNo = storeNo;
                    lastPosNo = posNo;
                    lastTranNo = tranNo;
                    lastSaleDate = saleDate;
                }
            }
        }
    }

    /**
     * Platform entry point for each message. All filtering and processing happen in
     * handleDataMessage.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleDataMessage(remoteMessage);
    }
}
