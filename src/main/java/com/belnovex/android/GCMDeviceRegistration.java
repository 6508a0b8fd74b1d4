/*
 * Decides which server call a push registration needs and keeps the registered state needed to
 * make that decision next time. register validates the app key, secret and token, saves them, and
 * compares them with the last successful values held in default SharedPreferences and with an XML
 * app record read through SPUtility. Depending on the result it sends set-device for a new device,
 * change-token for an update, or be-connected when nothing changed. Successful responses write the
 * sent values back, so the next call compares against them. A 404 on change-token clears the
 * stored identity and falls back to set-device. The static helpers let the anonymous listeners
 * reach private members.
 */
package com.belnovex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The Class GCMDeviceRegistration.
 */
public class GCMDeviceRegistration {

	private Context context = null;
	/**
	 * Holds the snapshot of the last successful registration (IDX, TOKEN, APPKEY, TIMEZONE,
	 * COUNTRY_CD, FINGER_SDK_INT, VERSION_CODE, VERSION_NAME, SDK) that register compares against.
	 */
	private SharedPreferences prefs = null;
	
	private SPUtility spUtility = null;
	
	/**
	 * 생성자
	 * @param _context
	 */
	protected GCMDeviceRegistration(Context _context) {
		this.context = _context;
		spUtility = SPUtility.getInstance(context);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Register.
	 *
	 * @param appId 
	 * @param appSecret 
	 * @param token 
	 * @param versionName 
	 * @param versionCode 
	 * @param osVersion 
	 * @param timezone 
	 * @param listener   
	 */
	protected void register(final String appId, final String appSecret, final String token,
			final String versionName, final int versionCode, final String osVersion,
			final int timezone, final NetworkUtility.ObjectListener listener) {
		// The checks run in a fixed order: app key (904), then secret (903), then token (901). The
		// first failure is reported through onError and returns before anything is saved or sent.
		if (!checkNotEmpty(appId, "904", "AppKey 정보가 없거나 잘못되었습니다.\nappKey [ " + appId + " ] | [ " + appSecret + " ]", listener)) {
			return;
		} else if (!checkNotEmpty(appSecret, "903", "AppSecretKey 정보가 없거나 잘못되었습니다.\nappKey [ " + appId + " ] | [ " + appSecret + " ]", listener)) {
			return;
		} else if (!checkNotEmpty(token, "901", "Push 토큰 정보가 없거나 잘못되었습니다.", listener)) {
			return;
		}

		// Runs before the XML lookups below.
		spUtility.initXmlFile(context);
		// These values must be saved before branching because requestSetDevice,
		// requestChangeDeviceToken and the other request builders read the token, key and secret
		// back through GCMConstants.
		GCMConstants.saveProjectToken(context, token);
		GCMConstants.saveAppKey(context, appId);
		GCMConstants.saveAppSecret(context, appSecret);

		GCMConstants.showLog("register contains idx : " + prefs.contains("IDX"));
		GCMConstants.showLog("register idx : " + getStringPref("IDX"));
		GCMConstants.showLog("register appkey : " + getStringPref("APPKEY"));
		GCMConstants.showLog("register token : " + getStringPref("TOKEN"));
		GCMConstants.showLog("register package name : " + spUtility.getPackageName(context));
		GCMConstants.showLog("register xml package name : " + spUtility.getXmlValue(context, appId, "PACKAGE", 2));
		GCMConstants.showLog("register xml appkey : " + spUtility.getXmlValue(context, appId, "APP", 3));
		GCMConstants.showLog("register xml idx : " + spUtility.getXmlValue(context, spUtility.getXmlValue(context, appId, "APP", 3), "IDX", 4));

		// 국가 코드
		int country = SPUtility.getCountryCode();
		// Stays false except in the branch where the XML record matches. There it adds active=A to
		// the change-token request and sends the install notification after success.
		boolean installApp = false;

		String sdk = GCMConstants.getSdkVersion();

		// token 또는 appKey가 변경되었을 경우..
		if (!token.equals(getStringPref("TOKEN")) || 
				!appId.equals(getStringPref("APPKEY"))) {

			// A device index already exists and the app key is unchanged, so only the token moved.
			// For example, stored TOKEN "a" and APPKEY "k" with a new token "b" and appId "k" lead
			// to change-token. On a first run TOKEN reads as "", so the outer test is always true,
			// and IDX is absent, so this branch is skipped.
			if (prefs.contains("IDX") && appId.equals(getStringPref("APPKEY")) && !token.equals(getStringPref("TOKEN"))) {
				//change_token
				GCMConstants.showLog("change token");
				GCMConstants.showLog("" + prefs.contains("IDX"));
				GCMConstants.showLog(getStringPref("IDX"));
				GCMConstants.showLog(getStringPref("APPKEY"));

				requestChangeDeviceToken(versionName, versionCode, osVersion, timezone, country, sdk, installApp, listener);

			} else if (!spUtility.getPackageName(context).equals(spUtility.getXmlValue(context, appId, "PACKAGE", 2)) ||
					!appId.equals(spUtility.getXmlValue(context, appId, "APP", 3))) {

				//set_device
				GCMConstants.showLog("set device");
					
				// Reached when the current package name or this app key does not match the XML
				// record. The device is then registered fresh and receives a new index.
				requestSetDevice(versionName, versionCode, osVersion, timezone, country, sdk, listener);

			} else {
				// xml 에 저장된 패키지명과 appkey 가 일치하는 경우
				installApp = true;
				GCMConstants.showLog("xml chg");
				// The package and key both match the XML record, so the existing index is reused.
				// requestChangeDeviceToken falls back to the XML IDX when prefs has none.
				requestChangeDeviceToken(versionName, versionCode, osVersion, timezone, country, sdk, installApp, listener);
			}

		} else {
			// token, appKey가 동일한 경우 check timezone, countryCode, fingerSDK, sdk, version 정보 변경 여부 체크...

			if (prefs.contains("TIMEZONE") && (timezone != getIntPref("TIMEZONE", -1))
					|| prefs.contains("COUNTRY_CD") && (country != getIntPref("COUNTRY_CD", -1))
					|| prefs.contains("FINGER_SDK_INT") && (!sdk.equals(getStringPref("FINGER_SDK_INT")))
					|| prefs.contains("VERSION_NAME") && (!versionName.equals(getStringPref("VERSION_NAME"))) 
					|| prefs.contains("VERSION_CODE") && (versionCode != getIntPref("VERSION_CODE", -1))
					|| prefs.contains("SDK") && (!osVersion.equals(getStringPref("SDK")))) { 
				// Each field is only compared when its key is stored, because && binds tighter
				// than ||. A missing key never counts as a change. For example, with TIMEZONE
				// stored as 540 and a timezone of 0 now, the condition is true and a change-token
				// request resends every field.
				requestChangeDeviceToken(versionName, versionCode, osVersion, timezone, country, sdk, installApp, listener);
			} else {
				// Nothing differs, so the XML record is refreshed and the listener receives
				// onError with code 504 rather than onComplete, followed by a be-connected call
				// whose result is not reported.
				spUtility.saveAppInfo(context, appId, spUtility.getPreferenceString("IDX"), token);
				if (listener != null) {
					listener.onError("504", "이미 등록된 토큰입니다.");
				}
				requestBeConnected(country);
				return;
			}
		}
	}

	/**
	 * 장치 정보를 가져온 뒤 성공하면 태그 목록도 가져온다.
	 **/
	private void fetchDeviceInfo() {
		// Errors are ignored. Only a 200 response goes on to request the device's tag list, with
		// no listener.
		BelnoVexManager.getInstance(context).getDeviceInfo(new NetworkUtility.ObjectListener() {
			@Override
			public void onError(String code, String msg) {

			}

			@Override
			public void onComplete(String code, String msg, JSONObject obj) {
				if (code.equals("200")) {
					BelnoVexManager.getInstance(getContext(GCMDeviceRegistration.this)).getDeviceTag(null);
				}
			}
		});
	}


	/**
	 * Sends the be-connected request.
	 *
	 * @param countryCode the country code
	 */
	private void requestBeConnected(int countryCode) {
		// Read from default prefs, so this is "" when no registration has succeeded yet.
		String deviceIdx = getStringPref("IDX");
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("appid", GCMConstants.getPushAppId(context));
		reqMap.put("appkey", GCMConstants.getPushAppSecretKey(context));
		reqMap.put("token_idx", deviceIdx);
		reqMap.put("device_type", "A");
		reqMap.put("country", countryCode);

		// Both callbacks are empty, so the caller never sees this request's outcome.
		new NetworkUtility(context).postBeConnected(GCMConstants.beConnectedUrl, reqMap, new NetworkUtility.ObjectListener() {
			@Override
			public void onError(String code, String msg) {

			}
			@Override
			public void onComplete(String code, String msg, JSONObject obj) {

			}
		});
	}

	/**
	 * Sets the device.
	 *
	 * @param versionName the version name
	 * @param versionCode the version code
	 * @param osVersion the os version
	 * @param timezone the timezone
	 * @param countryCode the country code
	 * @param fingerSdk the finger sdk
	 * @param listener the listener
	 */
	private void requestSetDevice(final String versionName,
			final int versionCode, final String osVersion, final int timezone,
			final int countryCode, final String fingerSdk,
			final NetworkUtility.ObjectListener listener) {

		// Unlike change-token, the timezone sent here comes from
		// SPUtility.getTimezoneOffsetMinutes(). The timezone parameter is used only for the
		// TIMEZONE value stored on success.
		final HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("appid", GCMConstants.getPushAppId(context));
		reqMap.put("appkey", GCMConstants.getPushAppSecretKey(context));
		reqMap.put("device",GCMConstants.getProjectToken(context));
		reqMap.put("device_type", "A");

		reqMap.put("appver", versionName);
		reqMap.put("appintver", versionCode);
		reqMap.put("osver", osVersion);
		reqMap.put("sdkver", fingerSdk);
		reqMap.put("timezone", SPUtility.getTimezoneOffsetMinutes());
		reqMap.put("country", countryCode);

		new NetworkUtility(context).postSetDevice(GCMConstants.setDeviceUrl, reqMap, new NetworkUtility.NetworkDeviceListener() {

			@Override
			public void onError(String code, String msg) {
				if (listener != null) {
					listener.onError(code, msg);
				}
			}

			@Override
			public void onComplete(String code, String msg, String obj) {
				// Codes 200, 201 and 504 are all treated as registered. obj is the index returned
				// by the server and becomes the new IDX.
				if (code.equals("200") || code.equals("201") || code.equals("504")) {

					// These writes form the snapshot that the next register call compares field by
					// field.
					putPref("IDX", obj);
					putPref("TOKEN",GCMConstants.getProjectToken(getContext(GCMDeviceRegistration.this)));
					putPref("APPKEY", GCMConstants.getPushAppId(getContext(GCMDeviceRegistration.this)));
					putPref("TIMEZONE", timezone);
					putPref("COUNTRY_CD", countryCode);
					putPref("FINGER_SDK_INT", fingerSdk);
					putPref("VERSION_CODE", versionCode);
					putPref("VERSION_NAME", versionName);
					putPref("SDK", osVersion);

					// Clears ENABLE, AD_ENABLE and IDENTITY left over from an earlier
					// registration. ENABLE is the flag that PushEnableListener writes after a 200
					// response.
					removePref("ENABLE");
					removePref("AD_ENABLE");
					removePref("IDENTITY");

					notifyInstallApp(GCMDeviceRegistration.this, countryCode);
					// Records the app key, the new index and the token in the XML record, so a
					// later register with the same package and key takes the reuse branch.
					getSpUtility(GCMDeviceRegistration.this).saveAppInfo(getContext(GCMDeviceRegistration.this), GCMConstants.getPushAppId(getContext(GCMDeviceRegistration.this)), obj, GCMConstants.getProjectToken(getContext(GCMDeviceRegistration.this)));
				}
				// The listener gets onComplete with a null object for every server code, including
				// failures. Only onError failures reach listener.onError.
				if (listener != null) {
					listener.onComplete(code, msg, null);
				}
			}
		});
	}

	/**
	 * Sets the device token.
	 *
	 * @param versionName the version name
	 * @param versionCode the version code
	 * @param osVersion the os version
	 * @param timezone the timezone
	 * @param countryCode the country code
	 * @param fingerSdk the finger sdk
	 * @param installApp whether to send the install notification
	 * @param listener the listener
	 */
	private void requestChangeDeviceToken(final String versionName,
			final int versionCode, final String osVersion, final int timezone,
			final int countryCode,
			final String fingerSdk, final boolean installApp,
			final NetworkUtility.ObjectListener listener) {
		// Read back from what register just saved, not passed in, which is why register must save
		// these values before calling.
		final String appKey = GCMConstants.getPushAppId(context);
		final String appSecret = GCMConstants.getPushAppSecretKey(context);
		final String token = GCMConstants.getProjectToken(context);

		// prefs 에 없으면 xml 에 저장된 idx 사용
		final String idx = prefs.getString("IDX", spUtility.getXmlValue(context, appKey, "IDX", 4));
                
		GCMConstants.showLog(appKey);
		GCMConstants.showLog(appSecret);
		GCMConstants.showLog(token);
		GCMConstants.showLog(idx);

		final HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("appid", appKey);
		reqMap.put("appkey", appSecret);
		reqMap.put("device", token);
		reqMap.put("token_idx", idx);

		reqMap.put("appver", versionName);
		reqMap.put("appintver", versionCode);
		reqMap.put("osver", osVersion);
		reqMap.put("sdkver", fingerSdk);
		reqMap.put("device_type", "A");
		// The timezone parameter is sent as given, whereas set-device sends the SPUtility offset.
		reqMap.put("timezone", timezone);
		reqMap.put("country", countryCode);

		if (installApp) {
			// Only the branch where the XML record matches sets installApp, so only that path
			// sends this field.
			reqMap.put("active", "A");
		}

		new NetworkUtility(context).postChangeDeviceToken(GCMConstants.changeDeviceTokenUrl, reqMap, new NetworkUtility.NetworkDeviceListener() {

			@Override
			public void onError( String code, String msg) {

				// On 404 the XML record and the stored IDX, TOKEN and APPKEY are removed, and
				// set-device is sent with the same values and listener. The listener then receives
				// set-device's result instead of this one.
				if (code.equals("404")) {
					getSpUtility(GCMDeviceRegistration.this).removeApp(getContext(GCMDeviceRegistration.this), appKey);
					removePref("IDX");
					removePref("TOKEN");
					removePref("APPKEY");
					callSetDevice(GCMDeviceRegistration.this, versionName, versionCode, osVersion, timezone, countryCode, fingerSdk, listener);
				} else if (listener != null) {
					listener.onError(code, msg);
				}
			}

			@Override
			public void onComplete(String code, String msg, String obj) {

				// Only 200 and 201 count as success here; 504 does not, unlike set-device. The
				// index saved is the one that was sent, because obj is not used.
				if (code.equals("200") || code.equals("201")) {

					putPref("IDX", idx);
					putPref("TOKEN", token);
					putPref("APPKEY", appKey);
					putPref("TIMEZONE", timezone);
					putPref("COUNTRY_CD", countryCode);
					putPref("FINGER_SDK_INT", fingerSdk);

					putPref("VERSION_CODE", versionCode);
					putPref("VERSION_NAME", versionName);
					putPref("SDK", osVersion);

					getSpUtility(GCMDeviceRegistration.this).saveAppInfo(getContext(GCMDeviceRegistration.this), appKey, idx, token);
					if (installApp) {
						notifyInstallApp(GCMDeviceRegistration.this, countryCode);
					}

				}
				// Runs for every response code, before the listener is told.
				fetchDeviceInfo(GCMDeviceRegistration.this);
				if (listener != null) {
					listener.onComplete(code, msg, null);
				}
			}
		});
	}

	/**
	 * Removes the pref.
	 *
	 * @param key the key
	 */
	protected final void removePref(String key) {
		// commit writes synchronously, so the contains check that follows already sees the
		// removal.
		prefs.edit().remove(key).commit();
		GCMConstants.showLog("saving pref " + prefs.contains(key));
	}


	/**
	 * Check not empty.
	 *
	 * @param textValue the text value
	 * @param errorCode the error code
	 * @param errorMsg the error message
	 * @param listener the listener
	 * @return true, if successful
	 */
	private boolean checkNotEmpty(String textValue, String errorCode, String errorMsg,
			Object listener) {
		// A value made only of whitespace counts as empty, the same as null.
		if (textValue != null && !textValue.trim().equals("")) {
			return true;
		} else {
			if (listener != null && listener instanceof NetworkUtility.ObjectListener) {
				((NetworkUtility.ObjectListener) listener).onError(errorCode, errorMsg);
			}
		}
		return false;
	}

	/**
	 * Lets the anonymous listeners trigger sendInstallApp after a registration succeeds.
	 */
	static void notifyInstallApp(GCMDeviceRegistration regist, int countryCode) {
		regist.sendInstallApp(countryCode);
	}

	/**
	 * Sends the install app notification.
	 *
	 * @param countryCode the country code
	 */
	private void sendInstallApp(int countryCode) {

		// Carries no token or device index, only the app key, secret, device type and country.
		// Both outcomes are only logged.
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("appid", GCMConstants.getPushAppId(context));
		reqMap.put("appkey", GCMConstants.getPushAppSecretKey(context));
		reqMap.put("device_type", "A");
		reqMap.put("country", countryCode);

		new NetworkUtility(context).postSetInstallApp(GCMConstants.setInstallAppUrl, reqMap, new NetworkUtility.ObjectListener() {

			@Override
			public void onError(String code, String msg) {
				GCMConstants.showLog("setInstallApp onError " + "code ::: " + code + "\n" + "msg ::: " + msg);
			}

			@Override
			public void onComplete(String code, String msg, JSONObject obj) {
				GCMConstants.showLog("setInstallApp onComplete " + "code ::: " + code + "\n" + "msg ::: " + msg);				
			}
		});

	}

	/**
	 * Gets the int pref.
	 *
	 * @param key the key
	 * @param defVal the def val
	 * @return the int pref
	 */
	protected final int getIntPref(String key, int defVal) {
		// The default of -1 only matters when the key is absent, and register checks contains
		// before comparing.
		return prefs.getInt(key, defVal);
	}

	/**
	 * Gets the string pref.
	 *
	 * @param key the key
	 * @return the string pref
	 */
	protected final String getStringPref(String key) {
		// Returns "" for a missing key, so an absent TOKEN or APPKEY never equals the non-empty
		// value that register has already validated.
		return prefs.getString(key, "");
	}

	/**
	 * Put pref.
	 *
	 * @param key the key
	 * @param obj the obj
	 */
	protected final void putPref(String key, Object obj) {
		// A null or blank key, or a null value, is silently ignored. Otherwise Integer and Boolean
		// get typed entries, and anything else is cast to String, so any other type throws
		// ClassCastException.
		if (key == null || key.trim().equals("")) {
			return;
		} else if (obj == null) {
			return;
		} else {
			SharedPreferences.Editor editor;
			if (obj instanceof Integer) {
				editor = prefs.edit().putInt(key, ((Integer) obj).intValue());
			} else if (obj instanceof Boolean) {
				editor = prefs.edit().putBoolean(key, ((Boolean) obj).booleanValue());
			} else {
				editor = prefs.edit().putString(key, (String) obj);
			}
			// Synchronous, so register sees the new values as soon as a callback returns.
			editor.commit();
		}
	}

	static Context getContext(GCMDeviceRegistration regist) {
		return regist.context;
	}

	static SPUtility getSpUtility(GCMDeviceRegistration regist) {
		return regist.spUtility;
	}

	static void fetchDeviceInfo(GCMDeviceRegistration regist) {
		regist.fetchDeviceInfo();
	}

	/**
	 * Lets the change-token 404 handler restart registration through set-device with the original
	 * arguments.
	 */
	static void callSetDevice(GCMDeviceRegistration regist, String versionName, int versionCode, String osVersion, int timezone, int countryCd, String fingerSdk, NetworkUtility.ObjectListener listener) {
		regist.requestSetDevice(versionName, versionCode, osVersion, timezone, countryCd, fingerSdk, listener);
	}
}
