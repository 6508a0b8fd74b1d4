/*
 * Builds the push server's REST endpoint URLs and stores or reads the push credentials. Every
 * endpoint is the same base path followed by a .jsp name. The save methods write the project
 * token, app key and app secret through SPUtility under fixed keys, and the getters read them back
 * under the same keys. Registration saves these values first, and the request builders then read
 * them back instead of taking them as parameters.
 */
package com.belnovex.android;

import android.content.Context;

/**
 * The Class GCMConstants.
 */
public class GCMConstants {

	protected static String protocol = "https://";
	protected static String host = "push-api.example";
	/**
	 * Computed once, when the class is initialised, from the current protocol and host. Assigning
	 * protocol or host later changes neither baseUrl nor any of the final URLs built from it.
	 */
	protected static String baseUrl = protocol + host;
	/**
	 * Every endpoint below appends a .jsp name to this value, so setDeviceUrl is baseUrl followed
	 * by "/rest/v3/setDevice.jsp".
	 */
	protected static final String apiBaseUrl = baseUrl + "/rest/v3/";

	protected static final String setDeviceUrl = apiBaseUrl + "setDevice.jsp";
	protected static final String changeDeviceTokenUrl = apiBaseUrl + "chgDeviceToken.jsp";
	protected static final String getPushListUrl = apiBaseUrl + "getPushList.jsp";
	protected static final String getPushListPageUrl = apiBaseUrl + "getPushListPage.jsp";
	protected static final String getPushContentUrl = apiBaseUrl + "getPushContent.jsp";
	protected static final String checkPushUrl = apiBaseUrl + "checkPush.jsp";
	protected static final String setBePushUrl = apiBaseUrl + "setBePush.jsp";
	protected static final String setBeAdPushUrl = apiBaseUrl + "setBeAdPush.jsp";
	protected static final String getDeviceInfoUrl = apiBaseUrl + "getDeviceInfo.jsp";
	protected static final String getPushImgUrl = apiBaseUrl + "getPushImg.jsp";
	protected static final String setTagUrl = apiBaseUrl + "setTag.jsp";
	protected static final String removeTagUrl = apiBaseUrl + "removeTag.jsp";
	protected static final String removeAllTagUrl = apiBaseUrl + "removeAllTag.jsp";
	protected static final String getTagListUrl = apiBaseUrl + "getTagList.jsp";
	protected static final String setIdentityUrl = apiBaseUrl + "setIdentity.jsp";
	protected static final String setIdentity4UniqUrl = apiBaseUrl + "setIdentity4Uniq.jsp";
	protected static final String removeIdentityUrl = apiBaseUrl + "removeIdentity.jsp";
	protected static final String getAppInfoUrl = apiBaseUrl + "getAppInfo.jsp";
	protected static final String getAppReportUrl = apiBaseUrl + "getAppReport.jsp";
	protected static final String setInstallAppUrl = apiBaseUrl + "setInstallApp.jsp";
	protected static final String beConnectedUrl = apiBaseUrl + "beConnected.jsp";

	private static boolean loggingEnabled = false;
	protected static boolean defaultEnabled = true;
	private static String logTag = "Finger Push Log TAB";

	public static void showLog(String msg) {
	}

	
	/**
	 * Written under the same key that getProjectToken reads. The request builders send that value
	 * as "device", so it must be saved before any request is built.
	 */
	protected static void saveProjectToken(Context context, String token) {
		SPUtility.getInstance(context).setPreference("belnovex_project_token", token);
	}
	
	/**
	 * The app key is returned by getPushAppId and sent in requests under the parameter name
	 * "appid".
	 */
	protected static void saveAppKey(Context context, String appKey) {
		SPUtility.getInstance(context).setPreference("belnovex_app_key", appKey);
	}
	
	/**
	 * The secret is returned by getPushAppSecretKey and sent in requests under the parameter name
	 * "appkey", not "appsecret".
	 */
	protected static void saveAppSecret(Context context, String secret) {
		SPUtility.getInstance(context).setPreference("belnovex_app_secret", secret);
	}
	
	/**
	 * Sent as "sdkver" and stored as FINGER_SDK_INT after a successful registration. If this value
	 * differs from the stored one, the next register call with an unchanged token and key triggers
	 * a change-token request.
	 */
	protected static String getSdkVersion() {
		return "3105";
	}

	// deviceIDX
	public static String getDeviceIDX(Context context) {
        // Reads the IDX key through SPUtility. When nothing has changed, register passes this
        // value to saveAppInfo.
        return SPUtility.getInstance(context).getPreferenceString("IDX");
	}

	//projectId
	public static String getProjectID(Context context) {
		return SPUtility.getInstance(context).getPreferenceString("belnovex_project_id");
	}

	// projectToken
	public static String getProjectToken(Context context){
		return SPUtility.getInstance(context).getPreferenceString("belnovex_project_token");
	}

	//appKey
	public static String getPushAppId(Context context) {
		return SPUtility.getInstance(context).getPreferenceString("belnovex_app_key");
	}

	//appSecretKey
	public static String getPushAppSecretKey(Context context){
		return SPUtility.getInstance(context).getPreferenceString("belnovex_app_secret");
	}
}
