/*
 * Keeps one process-wide instance that caches app and device facts and wraps several system
 * lookups. setContext must run before any telephony, package or preference method, because they
 * all read mContext. setActivity fills the version fields and screen size, and it must run before
 * the store page is opened. Each preference getter and setter pair uses its own named preferences
 * file and key, and the setters write with commit. Operator detection builds on the SIM serial and
 * the network operator code, and both NFC checks build on operator detection in turn.
 */
package com.eltevia.core.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.eltevia.core.utility.Microlog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApplicationManager {

	private static ApplicationManager _inst = null;
	
	/**
	 * Starts as an empty string while mVersionName starts as null, so the two defaults differ
	 * before either value is set.
	 */
	private String mServerVersionName = "";
	private String mVersionName = null;
	/**
	 * Stays zero, as mVersionName stays null, until setActivity reads the package info.
	 */
	private int mVersionCode = 0;
	private Activity mActivity = null;
	private Context mContext = null;
	/**
	 * Screen size in pixels; both stay zero until setActivity reads the display metrics.
	 */
	private int mDeviceWidth = 0;
	private int mDeviceHeight = 0;
	private String mProtocolPackageName = null;	// package name
	
	public static final String NET_OPERATOR_NONE = "NONE";
	public static final String NET_OPERATOR_SKT = "SKT";
	public static final String NET_OPERATOR_KT = "KT";
	public static final String NET_OPERATOR_LGU = "LGU";	
	
	public Map<Integer, String> mMapProtocol = null;
		
	private ApplicationManager() {
		Microlog.Debug("CONSTRUCT ApplicationManager()");
		mMapProtocol = new HashMap<Integer, String>();
	}
	
	public static ApplicationManager getInstance() {
		if(_inst == null) {
			// The lock and the second null check stop two threads that both saw null from each
			// building an instance.
			synchronized(ApplicationManager.class) {
				if(_inst == null)
					_inst = new ApplicationManager();
			}
		}
        return _inst;
    }
	
	@Override
	protected void finalize() throws Throwable {
		Microlog.Debug("FINISH finalize()");
		super.finalize();
	}
	
	public Context getContext() {
		return mContext;
	}
	
	// SharedPreferences 로부터 신용카드 데이터 버전을 불러온다
	public String getCreditcardVersion()	{
		// Mode 0 is private mode. The point-card version uses the same key in a different file, so
		// the two values never overwrite each other. Returns null until a version is stored.
		SharedPreferences pref = getContext().getSharedPreferences("CreditcardVersion", 0);  
		return pref.getString("CardVersion", null);
	}

	public int getDeviceHeight() {
		return mDeviceHeight;
	}
	
	@SuppressWarnings("deprecation")
	public String getDeviceID() {
		String strReturn = "0000";
		
		try {
			TelephonyManager telManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);  
			String tmDevice, tmSerial;  
			  
			// Joining with an empty string turns a null id into the text null instead of throwing,
			// so the hash code can still be taken.
			tmDevice = "" + telManager.getDeviceId();  
			tmSerial = "" + telManager.getSimSerialNumber();  
			  
			// The high 64 bits are the serial hash, and the low 64 bits are the device hash
			// shifted left 32 OR-ed with the serial hash, so the same device and SIM give the same
			// string on every call.
			strReturn = new UUID(tmSerial.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode()).toString();  
			
		} catch(Exception e) {
			// Any exception while reading telephony data falls back to the fixed value.
			strReturn = "0000";
		}
		
		return strReturn;
	}

	public String getDeviceModelName() {
		return Build.MODEL.replace(" ", "_");
	}
	
	public int getDeviceWidth() {
		return mDeviceWidth;
	}
	
	// 메인화면 캐러샐 상태 불러오는 함수
	public int getHomeCarouselMode() {
		SharedPreferences pref = getContext().getSharedPreferences("MainMode", 0);  
		// Defaults to 0 when no mode has been stored.
		return pref.getInt("HomeCarousel", 0);
	}
	
	// 통신사 정보를 가져오는 부분 (MCC, MNC 가 정보로 통신사를 확인한다)
	public String getNetworkOperator() {
		// Stays an empty string when there is no telephony service or when the lookup throws.
		String strResult = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonyManager != null) {
				strResult = telephonyManager.getNetworkOperator(); // MCC + MNC 45005 는 SKT 이다
			}
			
		} catch(Exception e) {
			
		}
		return  strResult;
	}
	
	public String getNetworkOperatorName() {
		String strReturn = NET_OPERATOR_NONE;
		
		try {
			ApplicationManager appMgr = _inst;
			String uiccId = appMgr.getUiccId();
			
			PackageManager packageManager = mContext.getPackageManager();

			PackageInfo smartcardClientInfo = null;
			boolean	isInstalledSmartcardService = false;
			try
			{
				// Only whether this package exists matters here. A NameNotFoundException leaves
				// the flag false.
				smartcardClientInfo = packageManager.getPackageInfo("com.sktelecom.smartcard.SmartcardService",	PackageManager.GET_META_DATA);
				isInstalledSmartcardService = true;
			}
			catch (android.content.pm.PackageManager.NameNotFoundException ex) { }
	
			// A null SIM serial, or one of at most one character, leaves the result NONE.
			if(uiccId != null && uiccId.length()>1)
			{
				String mcc = getNetworkOperator();
				if (mcc != null) {
					// Code 45005 maps to SKT only when that package is installed; otherwise the
					// method returns NONE at once.
					if (mcc.equals("45005")) {
						if (isInstalledSmartcardService == false) {
							return strReturn;
						} else {
							strReturn = NET_OPERATOR_SKT;
						}
					}
					else if (mcc.equals("45008") || mcc.equals("45002") || mcc.equals("45004")) {
						strReturn = NET_OPERATOR_KT;
					}
					else if (mcc.equals("45006")) {
						strReturn = NET_OPERATOR_LGU;
					}
				}
			}
		} catch(Exception e) {
			// Any exception, such as one from a null context, gives NONE.
			strReturn = NET_OPERATOR_NONE;
		}
		return strReturn;
	}
		
	// NFC 설정 화면을 여는 Intent 를 찾는다. 없으면 null
	public Intent getNfcSettingsIntent(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
		// Tries the standard NFC settings action first, then the settings app's explicit NFC
		// screen. An empty list of matching activities means that intent cannot be opened.
		if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
			return intent;
		}
		intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.NfcSettings"));
		if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
			return intent;
		}
		return null;
	}

	// SharedPreferences 로부터 유심멤버쉽 데이터를 불러온다 
	public String getNfcUsimMembership() {
		SharedPreferences pref = getContext().getSharedPreferences("NfcUsimMembership", 0);  
		return pref.getString("Membership", null);
	}

	// 운영체제의 버전을 가져온다
	public String getOsVersion() {
		// Returns the build ID string, not the numeric SDK level.
		return Build.ID;
	}
	
	public String getPhoneNumber() {
		TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		String strNumber = mgr.getLine1Number();
		// The +82 prefix is swapped for 0, so a number like +8210... becomes 010.... replace swaps
		// every occurrence of +82, not only the one at the start.
		if((strNumber != null) && (strNumber.startsWith("+82"))) {    
            strNumber = strNumber.replace("+82", "0"); 
        }
		// A null line number becomes an empty string, so callers never get null.
		if(strNumber == null)
			strNumber = "";
		
		return strNumber;
	}

	// SharedPreferences 로부터 포인트 카드 데이터 버전을 불러온다
	public String getPointcardVersion()	{
		SharedPreferences pref = getContext().getSharedPreferences("PointcardVersion", 0);  
		return pref.getString("CardVersion", null);
	}

	public String getProtocolPackageName() {
		return mProtocolPackageName;
	}

	// SharedPreferences 로부터 모바일터치앱 설치여부 조회
	public String getQueryMobileTouchApplet()	{
		SharedPreferences pref = getContext().getSharedPreferences("MTAppletCheck", 0);  
		// Returns the stored string as it is, or null if it was never set; no boolean conversion
		// takes place.
		return pref.getString("IsInstalledApplet", null);
	}

	public String getServerVersionName() {
		return mServerVersionName;
	}
	
	public String getUiccId()
	{
		String strReturn = "";
		try
		{
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns whatever the telephony call gives. Only a thrown exception leaves the empty
			// string.
			strReturn = tm.getSimSerialNumber();
		}
		catch(Exception e)
		{
		}
		
		return strReturn;
	}

	public int getVersionCode() {
		return mVersionCode;
	}

	public String getVersionName() {
		return mVersionName;
	}
	
	public void goDownloadPageToMarket(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packageName) );
		// Adds the current time as the extra s, so each intent carries a different value.
		intent.putExtra("s", System.currentTimeMillis());
		// setActivity must have run first, because mActivity starts as null.
		mActivity.startActivity(intent);
	}

	public boolean isCreditcardDataDownloadDone() {
		SharedPreferences pref = getContext().getSharedPreferences("isCreditcardDataDownloadDone", 0);  
		// False until setCreditcardDataDownloadDone stores true.
		return pref.getBoolean("CreditCardDataDone", false);
	}
	
	public boolean isNfcDevice() {
		String operatorName = getNetworkOperatorName();
		// Only SKT counts; any other operator, NONE included, returns false before the hardware
		// check.
		if(!operatorName.equalsIgnoreCase("SKT")) {
			return false;
		}
		boolean isNfc = false;
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		// SDK 9 is Gingerbread. Both later branches do the same thing: they report true whenever a
		// default adapter exists, even if NFC is switched off.
		if(sdkVersion < 9) {
			return isNfc;
		} else if(sdkVersion == android.os.Build.VERSION_CODES.GINGERBREAD) {
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
			if(nfcAdapter != null) {
				isNfc = true;
			}
		} else if (sdkVersion > android.os.Build.VERSION_CODES.GINGERBREAD) {
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
			if(nfcAdapter != null) {
				isNfc = true;
			}
		}
		return isNfc;
	}
	
	public boolean isNfcSupportedDevice(boolean checkOperator) {
		if(checkOperator) {
			String operatorName = getNetworkOperatorName();
			// With checkOperator true, any non-SKT result, NONE included, counts as supported
			// without looking at the adapter. With false, the operator is not checked.
			if(!operatorName.equalsIgnoreCase("SKT")) {
				// SKT가 아니면 지원하는 것으로 본다
				return true;
			}
		}
		
		boolean isNfc = false;
		
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		if(sdkVersion < 9) {
			return isNfc;
		}
		try {
			if(sdkVersion == android.os.Build.VERSION_CODES.GINGERBREAD) {
				NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
				if(nfcAdapter != null) {
					// Unlike isNfcDevice, this needs the adapter to be enabled, not just present.
					isNfc = nfcAdapter.isEnabled();
				}
				
			} else if (sdkVersion > android.os.Build.VERSION_CODES.GINGERBREAD) {
				NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
				if(nfcAdapter != null) {
					isNfc = nfcAdapter.isEnabled();
				}
			}
		}catch(Exception e) {
			// The failure is logged and the method reports false.
			Microlog.Error(e.getMessage());
		}
		
		return isNfc;
	}
		
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void setActivity(Activity activity) {
		mActivity = activity;
		try {
			// If the package lookup fails, the error is logged and the earlier version values
			// stay; the screen size is still read.
			PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
			mVersionName = info.versionName;
			mVersionCode = info.versionCode;
		} catch(PackageManager.NameNotFoundException e) {
			Microlog.Error(e.toString());
		}
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		mDeviceWidth = displayMetrics.widthPixels;
		mDeviceHeight = displayMetrics.heightPixels;
	}
	
	public void setContext(Context context) {
		// Must be set before any preference, telephony or package method runs, since they all read
		// this context.
		mContext = context;
	}
	
	// SharedPreferences에 신용 카드 데이터 다운로드 여부를 저장한다
	public void setCreditcardDataDownloadDone(boolean done)	{
		SharedPreferences pref = getContext().getSharedPreferences("isCreditcardDataDownloadDone", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("CreditCardDataDone", done);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}
	
	// SharedPreferences에 신용 카드 데이터 버전을 저장한다
	public void setCreditcardVersion(String version)	{
		SharedPreferences pref = getContext().getSharedPreferences("CreditcardVersion", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("CardVersion", version);
		editor.commit();
	}
	
	// SharedPreferences에 메인화면 캐러셀 상태를 저장한다
	public void setHomeCarouselMode(int mode) {
		SharedPreferences pref = getContext().getSharedPreferences("MainMode", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("HomeCarousel", mode);
		editor.commit();
	}
	
	// SharedPreferences에 유심 멤버 데이터를 저장한다
	public void setNfcUsimMembership(String value)	{
		SharedPreferences pref = getContext().getSharedPreferences("NfcUsimMembership", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("Membership", value);
		editor.commit();
	}
	
	// SharedPreferences에 포인트 카드 데이터 버전을 저장한다
	public void setPointcardVersion(String version)	{
		SharedPreferences pref = getContext().getSharedPreferences("PointcardVersion", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("CardVersion", version);
		editor.commit();
	}

	public void setProtocolPackageName(String packageName) {
		// Stored only; no lookup or validation is done.
		mProtocolPackageName = packageName;
	}
	
	// SharedPreferences애 모바일터치갭 설치여부 저장
	public void setQueryMobileTouchApplet(String isInstalledApplet)	{
		SharedPreferences pref = getContext().getSharedPreferences("MTAppletCheck", 0);  
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("IsInstalledApplet", isInstalledApplet);
		editor.commit();
	}

	public void setServerVersionName(String serverVersionName) {
		mServerVersionName = serverVersionName;
	}
	
}
