package com.F1.ShinSG;

import lib.core.web.UrlOpener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.F1.ShinSG.data.TagFilterSS362;
import com.F1.ShinSG.data.TagFilterSS377;
import com.F1.ShinSG.common.CardInfoManager;
import com.F1.ShinSG.common.ResponseListener;
import com.F1.ShinSG.renew.dialog.PopupDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS362Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS377Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppInitializer;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.quavifen.api.Property;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.nfc.NfcController;
import com.eltevia.core.utility.Microlog;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

@SuppressLint("NewApi")
public class IntroActivity extends IActivityCommon implements ResponseListener {

	private ImageView backgroundImage;
	private ImageView loadingImage;

	// Starts LoginActivity with the collected push/link data and closes the intro
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Later steps overwrite earlier ones, so for the same extra key callReceiptExtras wins
			// over extrasBundle, which wins over intentExtras. linkUri replaces pushUri as the
			// data when both are set.
			Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
			if (!TextUtils.isEmpty(pushMessage)) {
				intent.putExtra("IBPUSH_MSG_KEY", pushMessage);
			}
			if (!TextUtils.isEmpty(mIbPushType)) {
				intent.putExtra("IBPUSH_PUSH_TYPE", mIbPushType);
			}
			if (!TextUtils.isEmpty(mIbPushPayloadContent)) {
				intent.putExtra("IBPUSH_PAYLOAD_CONTENT", mIbPushPayloadContent);
			}
			// bPushType is always put, even when no push data was collected.
			intent.putExtra("PUSH_TYPE", bPushType);
			if (intentExtras != null) {
				intent.putExtras(intentExtras);
			}
			if (pushUri != null) {
				intent.setData(pushUri);
			}
			if (extrasBundle != null) {
				intent.putExtras(extrasBundle);
			}
			if (callReceiptExtras != null) {
				intent.putExtras(callReceiptExtras);
			}
			if (linkUri != null) {
				intent.setData(linkUri);
			}
			intent.addFlags(603979776);
			startActivity(intent);
			Microlog.Debug("ykj TimeCheck::IntroActivity finish()!!");
			// The intro finishes only after LoginActivity has been started, so this message must
			// be sent at most once per intro.
			finish();
			return true;
		}
	});
	private String pushMessage; // Info push를 통해서 받은 메시지
	private Bundle intentExtras;
	private Bundle extrasBundle;
	private Uri pushUri;
	private Uri linkUri;

	private final int requestCodeBase = 50;
	private final int retryLimit = 1;
	private final int retryDelay = 1;
	private final int initialDelay = 2;
	private final int maxWaitTime = 1;
	private final int checkRequestCode = 2;

	private final int pollCount = 3;
	private CardInfoManager cardManager = null;

	private LinearLayout contentLayout = null;
	private boolean isLoading = false;
	private int cardCount = 0;
	private int errorCount = 0;

	private NfcController nfcController = null;

	private NetErrorReceiver netErrorReceiver = null;
	private boolean isVersionChecked = false;
	private boolean isFinishing = false;

	private Context appContext;
	private Bundle callReceiptExtras = null;

	private final int notFoundCode = 9999;

	private Bundle savedBundle = null;

	public class DeviceInfo {
		public String deviceModel = "", osVersion = "", deviceId="";

	}

	private void sendDelayedMessage() {
		// A zero delay still posts through the message queue, so the switch to LoginActivity runs
		// after the current callback returns rather than inside it.
		handler.sendEmptyMessageDelayed(0, 0);
	}

	/**
	 * Decides whether an update popup is shown before moving on to fetchStoreList. The local
	 * version name must have at least three numeric parts split by dots, or parsing throws.
	 */
	private void checkAppVersion(final String versionCode, String installYn, String forceYn) {
		boolean bUpdate = false;
		String mVersionName = mAppMgr.getVersionName();
		String[] str = mVersionName.split("\\.");
		int app_major_ver = Integer.parseInt(str[0]);
		int app_minor_ver = Integer.parseInt(str[1]);
		int app_release_ver = Integer.parseInt(str[2]);

		// The server version is read as single digits at fixed positions 0, 2 and 4. For example
		// "2.3.1" gives 2, 3 and 1, while a two-digit part such as "2.10.0" would be read as 2, 1
		// and 0.
		int server_major_ver = Integer.parseInt(versionCode.substring(0, 1)); // Major.Minor.Release
		int server_minor_ver = Integer.parseInt(versionCode.substring(2, 3)); // Major.Minor.Release
		int server_release_ver = Integer.parseInt(versionCode.substring(4, 5)); // Major.Minor.Release

		mAppMgr.setServerVersionName(versionCode);

		// Worked example: app "2.2.9" against server "2.3.1" gives equal majors and minor 2 < 3,
		// so an update is flagged even though the release part 9 is greater than 1.
		if (app_major_ver == server_major_ver) {
			if (app_minor_ver == server_minor_ver) {
				if (app_release_ver < server_release_ver) {
					bUpdate = true;
				}
			} else if (app_minor_ver < server_minor_ver) {
				bUpdate = true;
			}
		} else if (app_major_ver < server_major_ver) {
			bUpdate = true;
		}

		if (bUpdate == true) {
			boolean CheckOrNot = true;
			// 인스톨 체크가 아닌경우 업데이트 유무만 판단하여 로딩처리만하고 끝낸다.
			if(!forceYn.isEmpty() && !forceYn.equals("Y")) {
				fetchStoreList();
			} else {
				// The login token and user id are cleared before the popup appears, so either
				// button leaves the user signed out.
				getUserDataMgr().setUserToken(null);
				getUserDataMgr().setUserId("");
				String title = getResources().getText(R.string.version_title).toString();
				int resource_message = R.drawable.popup_not_mandatory_update;
				// 최신 버전으로 업데이트가 필수 인지?
				if (installYn.equalsIgnoreCase("Y")) {
					getUserDataMgr().setMandatoryUpdate(true);
					resource_message = R.drawable.popup_mandatory_update;
					CheckOrNot = false;
				} else {
					getUserDataMgr().setMandatoryUpdate(false);
				}

				final PopupDialog dialog = new PopupDialog(this, resource_message, CheckOrNot, false);
				dialog.setButtons(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAppMgr.goDownloadPageToMarket(getPackageName());
						appFinish(IntroActivity.this);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The second button only goes on loading when nobody is logged in.
						// Otherwise it ends the app.
						if (getUserDataMgr().isLoggedIn()) {
							appFinish(IntroActivity.this);
						} else {
							dialog.dismiss();
							fetchStoreList();
						}
					}
				});
				dialog.show();
			}
		} else {
			fetchStoreList();
		}
	}

	/**
	 * Uses the same digit-position comparison as checkAppVersion. Returns true when the mandatory
	 * dialog is shown, and false when no update is needed, so the caller can continue.
	 */
	private boolean checkMandatoryUpdate(final String versionCode) {
		boolean bUpdate = false;
		String mVersionName = mAppMgr.getVersionName();
		String[] str = mVersionName.split("\\.");
		int app_major_ver = Integer.parseInt(str[0]);
		int app_minor_ver = Integer.parseInt(str[1]);
		int app_release_ver = Integer.parseInt(str[2]);

		int server_major_ver = Integer.parseInt(versionCode.substring(0, 1)); // Major.Minor.Release
		int server_minor_ver = Integer.parseInt(versionCode.substring(2, 3)); // Major.Minor.Release
		int server_release_ver = Integer.parseInt(versionCode.substring(4, 5)); // Major.Minor.Release

		mAppMgr.setServerVersionName(versionCode);

		if (app_major_ver == server_major_ver) {
			if (app_minor_ver == server_minor_ver) {
				if (app_release_ver < server_release_ver) {
					bUpdate = true;
				}
			} else if (app_minor_ver < server_minor_ver) {
				bUpdate = true;
			}
		} else if (app_major_ver < server_major_ver) {
			bUpdate = true;
		}

		if (bUpdate == true) {
			getUserDataMgr().setUserToken(null);
			getUserDataMgr().setUserId("");
			String title = getResources().getText(R.string.version_title).toString();
			String msg = getResources().getText(R.string.version_mandatory_msg).toString();
			final MessageDialog2 messageDialog = new MessageDialog2(title, msg);
			messageDialog.showWithButtons(this, true, "\ucde8\uc18c", new View.OnClickListener() {
				public void onClick(View v) {
					appFinish(IntroActivity.this);
				}
			}, "", new View.OnClickListener() {
				public void onClick(View v) {
					mAppMgr.goDownloadPageToMarket(getPackageName());
					appFinish(IntroActivity.this);
				}
			}, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					appFinish(IntroActivity.this);
					return true;
				}
			});
		} else {
			return false;
		}

		return true;
	}

	private void restartFlow() {
		moveToStep(1);
	}

	/*
	 * 이미 다운로드한 프로비전 버전정보와 비교하여 다운로드 유무를 결정
	 */
	private int checkProvisionVersions(String creditProvisionVersion, String pointCardProvisionVersion) {
		// Returns a bit mask: 1 means credit card provision data must be downloaded and 2 means
		// point card data must be. For example, when both are needed the result is 3.
		int result = 0;
		Microlog.Info("Provision version check\n\t\tCredit card ver : %s\n\t\tPoint card ver : %s\n", creditProvisionVersion, pointCardProvisionVersion);

		String creditVersion = mAppMgr.getCreditcardVersion();
		String pointVersion;

		// With no stored version, the server version is saved before any download has happened.
		// After that, a failed download is caught only for the credit side, through
		// isCreditcardDataDownloadDone.
		if (creditVersion == null) {
			mAppMgr.setCreditcardVersion(creditProvisionVersion);
			result |= 1;
		} else {
			// Both versions must be decimal integer strings; otherwise parseInt throws out of this
			// method.
			if (Integer.parseInt(creditProvisionVersion) > Integer.parseInt(creditVersion)) {
				result |= 1;
			} else if (!mAppMgr.isCreditcardDataDownloadDone()) {
				result |= 1;
			}
		}

		pointVersion = mAppMgr.getPointcardVersion();
		if (pointVersion == null) {
			result |= 2;
			mAppMgr.setPointcardVersion(pointCardProvisionVersion);
		} else if (Integer.parseInt(pointCardProvisionVersion) > Integer.parseInt(pointVersion)) {
			result |= 2;
		}

		return result;
	}

	private void checkQuavifen() {
		Microlog.Debug("ykj TimeCheck::getCheckQuavifen Start!!");
		showLoading(true, 0);
		ApiRequest req = new ApiRequest(this);

		Random rand = new Random();
		// nextInt(9) yields 0 to 8. Five of those nine values are even, so the first file is
		// chosen about 5 in 9 times rather than half the time.
		int random = rand.nextInt(9);
		
		Microlog.Debug("[xml 다중화]getCheckQuavifen random = " + random);
		if(random%2==0)
		{
			// COMMAND is static and is set before setRequest, so the request built next uses the
			// chosen file.
			TagFilterSS377.COMMAND = "quavifen/quavifen.xml";
		}
		else
		{
			TagFilterSS377.COMMAND = "quavifen/quavifen2.xml";
		}
		
		Microlog.Debug("[xml 다중화]getCheckQuavifen TagFilterSS377.COMMAND = " + TagFilterSS377.COMMAND);
		
		req.setRequest(477, RequestBuilder.getInstance(this).getQuavifenParams());

		req.setCallback(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkError(int requestCode, int errorCode, int statusCode, String message) {
				showLoading(false);
				Microlog.Debug("getCheckQuavifen ERROR ::");
				//getCheckNetfunnel에서 에러가 발생된 경우에도 무조건 Quavifen 체크를 하도록 한다.
				//해당 옵션을 통해서 무조건적으로 알수 없는 에러 발생시에도 네크워크 대기열에 걸릴수 있도록 한다. 
				getUserDataMgr().setQuavifenUse("Y");
				startQuavifenCheck();

			}

			@Override
			public void onNewNetworkSuccess(int requestCode, ApiResponse response) {
				Microlog.Debug("ykj TimeCheck::getCheckQuavifen End!!");
				TagFilterSS377Handler responseHandler = (TagFilterSS377Handler) response;
				String strUseQuaviFen = "";
				if(responseHandler != null)
	        	{
				strUseQuaviFen = responseHandler.useYn;
	        	String strRetryCnt = responseHandler.retryCnt;	
	        	String strTimeout = responseHandler.timeout;
	        	Microlog.Debug("IntroActivity::quavifen setting start");	
	        	Microlog.Debug("IntroActivity::quavifen retryCnt = "+strRetryCnt);	
	        	Microlog.Debug("IntroActivity::quavifen timeout = "+strTimeout);	
	        	Microlog.Debug("IntroActivity::quavifen useYn = "+strUseQuaviFen);	
	        	// The flag is stored before the numeric settings are parsed, so a bad retry or
	        	// timeout value does not stop it from being used.
	        	getUserDataMgr().setQuavifenUse(strUseQuaviFen);
	        	try{
	        		Property property = Property.getDefaultInstance();			
	        		// If the timeout fails to parse, the retry count set just before it remains
	        		// applied.
	        		property.setRetry(Integer.parseInt(strRetryCnt));
	        		property.setTimeout(Integer.parseInt(strTimeout));
	        	}catch(Exception e)
	        	{
	        		Microlog.Error(e.getMessage());
	        	}
	        	Microlog.Debug("IntroActivity::quavifen setting end");	
	        	
	        	}
				
				// Only an exact "N" skips the queue. A null response leaves the string empty, so
				// the queue check runs.
				if ("N".equals(strUseQuaviFen)) {
					checkServerError();
				} else {
					startQuavifenCheck();
				}
			}
		});

	}

	public static String getPushTimeSpecialCoupon(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("pushTimeSpecialCoupon", "");
	}

	public static String getPushTimeVoucher(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("pushTimeVoucher", "");
	}

	private void checkServerError() {
		Microlog.Debug("ykj TimeCheck::getServerError Start!!");
		ApiRequest req = new ApiRequest(this);
		
		Random rand = new Random();
		// Same 5-in-9 split between the two error files as in checkQuavifen.
		int random = rand.nextInt(9);
		
		Microlog.Debug("[xml 다중화]getServerError random = " + random);
		if(random%2==0)
		{
			TagFilterSS362.COMMAND = "error/error.xml";
		}
		else
		{
			TagFilterSS362.COMMAND = "error/error2.xml";
		}
		
		Microlog.Debug("[xml 다중화]getServerError TagFilterSS362.COMMAND = " + TagFilterSS362.COMMAND);
		
		req.setRequest(462, RequestBuilder.getInstance(this).getServerErrorParams());

		req.setCallback(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkError(int requestCode, int errorCode, int statusCode, String message) {
				showLoading(false);
				Microlog.Debug("getServerError ERROR ::");
				// Both buttons close only this activity. The flow does not retry from here.
				final PopupDialog dialog = new PopupDialog(IntroActivity.this, R.drawable.popup_network_error, false, false);
				dialog.setButtons(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
					}
				});
				dialog.show();
			}

			@Override
			public void onNewNetworkSuccess(int requestCode, ApiResponse response) {
				Microlog.Debug("ykj TimeCheck::getServerError End!!");
				TagFilterSS362Handler responseHandler = (TagFilterSS362Handler) response;
				if (responseHandler != null) {
					// The notice link is considered only when dispFlg is "DSP_Y" and linkUrl is
					// non-empty; every other case continues to checkNewUpdate.
					if ("DSP_Y".equals(responseHandler.dispFlg)) {
						String link;
						if ((link = responseHandler.linkUrl) != null && !("".equals(link))) {

							try {
								Date currentTime = AppInitializer.getServerTime();
								// Dates may come with seconds (14 characters, e.g.
								// "20240101093000") or without (12 characters). Both are read in
								// Asia/Seoul time.
								SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
								SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
								dateFormat1.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
								dateFormat2.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
								Date startTime = null;
								Date endTime = null;
								if (responseHandler.startDate.length() == 14) {
									startTime = dateFormat1.parse(responseHandler.startDate);
								} else if (responseHandler.startDate.length() == 12) {
									startTime = dateFormat2.parse(responseHandler.startDate);
								} else {
									Microlog.Debug("getServerError::startDate = " + responseHandler.startDate + " not format go url");
									UrlOpener.openUrl(IntroActivity.this, responseHandler.linkUrl);
									finish();
									return;
								}
								if (responseHandler.endDate.length() == 14) {
									endTime = dateFormat1.parse(responseHandler.endDate);
								} else if (responseHandler.endDate.length() == 12) {
									endTime = dateFormat2.parse(responseHandler.endDate);
								} else {
									Microlog.Debug("getServerError::endDate = " + responseHandler.endDate + " not format go url");
									UrlOpener.openUrl(IntroActivity.this, responseHandler.linkUrl);
									finish();
									return;
								}

								int startTimeCheck = currentTime.compareTo(startTime);
								int endTimeCheck = currentTime.compareTo(endTime);

								Microlog.Debug("getServerError::currentTime = " + dateFormat1.format(currentTime) + " / startTime = " + responseHandler.startDate
										+ " / endTime = " + responseHandler.endDate);
								Microlog.Debug("getServerError::startCompare = " + startTimeCheck + " / endCompare = " + endTimeCheck);
								// The display window includes both ends: a server time equal to
								// startTime or endTime still opens the link.
								if (startTimeCheck >= 0 && endTimeCheck <= 0) {
									UrlOpener.openUrl(IntroActivity.this, responseHandler.linkUrl);
									finish();
								} else {
									checkNewUpdate();
								}

							} catch (Exception e) {
								Microlog.Error(e.getMessage());
								UrlOpener.openUrl(IntroActivity.this, responseHandler.linkUrl);
								finish();
							}
						} else {
							checkNewUpdate();
						}
					} else {
						checkNewUpdate();
					}
				} else {
					checkNewUpdate();
				}

			}
		});
	}

	/**
	 * Despite the field names, deviceModel, osVersion and deviceId receive the MD5, SHA-1 and
	 * SHA-256 fingerprints of the first signing certificate. If a lookup fails, the fields not yet
	 * set keep "".
	 */
	private DeviceInfo getSignInfo()
	{
		DeviceInfo result = new DeviceInfo();
		Context originContext = this.getApplicationContext();
		PackageManager pm = originContext.getPackageManager(); 
	    
	    try {
	       PackageInfo packageInfo = pm.getPackageInfo(
	    		   				originContext.getPackageName(), PackageManager.GET_SIGNATURES);
	       Signature[] signatures = packageInfo.signatures;
	       MessageDigest client_md5 = MessageDigest.getInstance("MD5");
	       // Only signatures[0] is hashed; any further signing certificates are ignored.
	       client_md5.update(signatures[0].toByteArray());

	       Formatter formatter = new Formatter();
	       for (byte b : client_md5.digest()) {
	    	   // Each byte becomes two upper-case hex digits followed by a colon, e.g. bytes 0x0A
	    	   // and 0xFF give "0A:FF:".
	    	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_md5 = "+formatter.toString());

	       // Drops the trailing colon, so "0A:FF:" becomes "0A:FF". MD5 yields 16 bytes, giving 47
	       // characters.
	       result.deviceModel=formatter.toString().substring(0, formatter.toString().length()-1); 
	       
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo1_MD5 = "+result.deviceModel);

	       MessageDigest client_sha1 = MessageDigest.getInstance("SHA1");
	       client_sha1.update(signatures[0].toByteArray());

	       formatter = new Formatter();

	       for (byte b : client_sha1.digest()) {
	     	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_sha1 = "+formatter.toString());
	       
	       // SHA-1 yields 20 bytes, giving 59 characters after the trailing colon is removed.
	       result.osVersion=formatter.toString().substring(0, formatter.toString().length()-1);
	      
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo2_SHA1 = "+result.osVersion);

	       MessageDigest client_sha256 = MessageDigest.getInstance("SHA256");
	       client_sha256.update(signatures[0].toByteArray());

	       formatter = new Formatter();

	       for (byte b : client_sha256.digest()) {
	     	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_sha256 = "+formatter.toString());
	       // SHA-256 yields 32 bytes, giving 95 characters after the trailing colon is removed.
	       result.deviceId=formatter.toString().substring(0, formatter.toString().length()-1);
	       
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo3_SHA256 = "+result.deviceId);
	       
	    }catch (PackageManager.NameNotFoundException e) {
	       e.printStackTrace();
	    }catch (NoSuchAlgorithmException e) {
	       e.printStackTrace();
	    }
	    
	    return result;
	}
	
}
