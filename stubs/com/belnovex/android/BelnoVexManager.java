/*
 * Stand-in for the BelnoVex push SDK manager (renamed SDK, not served). Device registration goes
 * through the tree's GCMDeviceRegistration, which keeps the registration state in
 * SharedPreferences; the other calls post the app key/secret and the device idx with their own
 * values to the push server (see NetworkUtility) and hand its reply to the listener. The push
 * token is the one BelnoVexFcmListener last received, else the one Firebase Messaging gives. The
 * external XML store of the SDK is not used: state stays in SharedPreferences.
 */
package com.belnovex.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BelnoVexManager {

    static final String KEY_PUSH_TOKEN = "belnovex_push_token";

    private static BelnoVexManager instance = null;
    private static String appKey = null;
    private static String appSecret = null;

    private final Context context;

    private BelnoVexManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BelnoVexManager getInstance(Context context) {
        if (instance == null) {
            instance = new BelnoVexManager(context);
        }
        return instance;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static boolean isXmlStorageEnabled() {
        return false;
    }

    public static String getPushMode(Bundle bundle) {
        return bundle.getString("data.mode");
    }

    public static String getMessageId(Bundle bundle) {
        return bundle.getString("data.msgTag");
    }

    public static String getMessageLabel(Bundle bundle) {
        return bundle.getString("data.lCode");
    }

    /**
     * Registers this device, or updates its registration, with the current push token.
     */
    public void setDevice(final NetworkUtility.ObjectListener listener) {
        String token = SPUtility.getInstance(context).getPreferenceString(KEY_PUSH_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            register(token, listener);
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task ->
                    register(task.isSuccessful() ? task.getResult() : null, listener));
        } catch (IllegalStateException e) {
            // Firebase is not set up in this process, so there is no token to register.
            register(null, listener);
        }
    }

    private void register(String token, NetworkUtility.ObjectListener listener) {
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = String.valueOf(info.versionName);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new GCMDeviceRegistration(context).register(appKey, appSecret, token, versionName, versionCode,
                Build.VERSION.RELEASE, SPUtility.getTimezoneOffsetMinutes(), listener);
    }

    /**
     * Reports that the push with this tag was opened.
     */
    public void checkPush(String msgTag, String mode, String lCode, NetworkUtility.ObjectListener listener) {
        HashMap<String, Object> reqMap = deviceRequest();
        reqMap.put("msgTag", msgTag);
        reqMap.put("mode", mode);
        if (lCode != null) {
            reqMap.put("lCode", lCode);
        }
        new NetworkUtility(context).post(GCMConstants.checkPushUrl, reqMap, listener);
    }

    public void setPushEnable(boolean enable, NetworkUtility.ObjectListener listener) {
        HashMap<String, Object> reqMap = deviceRequest();
        reqMap.put("isa", enable ? "Y" : "N");
        PushEnableListener result = new PushEnableListener();
        result.registration = new GCMDeviceRegistration(context);
        result.pushEnabled = enable;
        result.listener = listener;
        new NetworkUtility(context).post(GCMConstants.setBePushUrl, reqMap, result);
    }

    public void setAdvertisePushEnable(final boolean enable, final NetworkUtility.ObjectListener listener) {
        HashMap<String, Object> reqMap = deviceRequest();
        reqMap.put("isa", enable ? "Y" : "N");
        new NetworkUtility(context).post(GCMConstants.setBeAdPushUrl, reqMap, new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String msg, JSONObject obj) {
                if (code.equals("200")) {
                    SPUtility.getInstance(context).setPreference("AD_ENABLE", enable);
                }
                if (listener != null) listener.onComplete(code, msg, obj);
            }

            @Override
            public void onError(String code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    /**
     * Binds the identity to this device only; with notifyOthers the devices it leaves get message.
     */
    public void setUniqueIdentity(final String identity, boolean notifyOthers, String message,
                                  final NetworkUtility.ObjectListener listener) {
        HashMap<String, Object> reqMap = deviceRequest();
        reqMap.put("identity", identity);
        reqMap.put("isalert", notifyOthers ? "Y" : "N");
        reqMap.put("message", message);
        new NetworkUtility(context).post(GCMConstants.setIdentity4UniqUrl, reqMap, new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String msg, JSONObject obj) {
                if (code.equals("200")) {
                    SPUtility.getInstance(context).setPreference("IDENTITY", identity);
                }
                if (listener != null) listener.onComplete(code, msg, obj);
            }

            @Override
            public void onError(String code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    public void getDeviceInfo(NetworkUtility.ObjectListener listener) {
        new NetworkUtility(context).post(GCMConstants.getDeviceInfoUrl, deviceRequest(), listener);
    }

    /**
     * Fetches this device's tags and keeps them, comma separated, under DEVICE_TAG.
     */
    public void getDeviceTag(final NetworkUtility.ObjectListener listener) {
        new NetworkUtility(context).post(GCMConstants.getTagListUrl, deviceRequest(), new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String msg, JSONObject obj) {
                JSONArray tags = obj == null ? null : obj.optJSONArray("tags");
                if (code.equals("200") && tags != null) {
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < tags.length(); i++) {
                        names.add(tags.optString(i));
                    }
                    SPUtility.getInstance(context).setPreference("DEVICE_TAG", TextUtils.join(",", names));
                }
                if (listener != null) listener.onComplete(code, msg, obj);
            }

            @Override
            public void onError(String code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    private HashMap<String, Object> deviceRequest() {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("appid", GCMConstants.getPushAppId(context));
        reqMap.put("appkey", GCMConstants.getPushAppSecretKey(context));
        reqMap.put("token_idx", GCMConstants.getDeviceIDX(context));
        reqMap.put("device_type", "A");
        return reqMap;
    }
}
