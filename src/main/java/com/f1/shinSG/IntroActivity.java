/*
 * Runs the launch screen: after permission, root and debugger gates it reads push and link data
 * from the launching intent, then walks a chain of server calls, each started from the previous
 * one's callback: queue settings and an optional Quavifen wait, a server notice, an update check,
 * the splash image, menu codes and a version check answered in handlingSequence, and the store
 * list. checkState then hands the collected extras to LoginActivity through handler. Notice,
 * update and store-list failures end the activity, while queue and splash failures carry on. Steps
 * share fields such as isLoading and cardCount.
 */
package com.F1.ShinSG;

import app.common.util.UrlOpener;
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
import com.F1.ShinSG.card.CardInfoManager;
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
import logging.AppLog;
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
import android.app.Activity;
import android.os.AsyncTask;
import com.F1.ShinSG.card.CardFileManager;
import com.F1.ShinSG.card.CardImageLoader;
import com.F1.ShinSG.renew.fcm.FirebaseInstanceIDService;
import com.F1.ShinSG.renew.parser.TagFilterSS332Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS363Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.DialogActivity;
import com.F1.ShinSG.view.root.CardAidEntry;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eltevia.core.utility.DateUtility;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.F1.ShinSG.cache.image.ImageCacheUtil;
import com.F1.ShinSG.manager.ImageSaver;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.database.FitFollowDb;
import com.F1.ShinSG.renew.quavifen.QuavifenHelper;
import com.F1.ShinSG.renew.parser.TagFilterSS349Handler;
import com.bumptech.glide.Glide;
import com.google.android.gms.security.ProviderInstaller;
import com.quavifen.api.ContinueData;
import com.quavifen.api.Quavifen;
import com.eltevia.core.utility.AppUtility;
import android.os.Parcelable;
import android.widget.Toast;
import app.security.ServerConfig;
import com.F1.ShinSG.data.ITagArrayPS;
import com.F1.ShinSG.manager.CardInfoUpdateProcess;
import com.F1.ShinSG.renew.model.NoticeItem;
import com.F1.ShinSG.view.root.CardItem;
import com.eltevia.core.network.model.ResponseParcel;
import java.io.FileNotFoundException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import com.F1.ShinSG.renew.dialog.PermissionPopupDialog;
import java.util.List;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * IntroActivity builds on IActivityCommon, whose queue (addNetTask, startNetTask) delivers replies
 * to handlingSequence keyed by request id; requests sent through ApiRequest answer in their own
 * ApiCallback instead. The NewApi suppression covers calls such as checkSelfPermission,
 * requestPermissions and RECEIVER_NOT_EXPORTED, which this class only makes inside SDK_INT checks
 * in onCreate and checkAndStart.
 */
@SuppressLint("NewApi")
public class IntroActivity extends IActivityCommon implements ResponseListener {
    /**
     * Created in checkAndStart and given either the default splash drawable or the cached splash
     * bitmap by loadSplashImage; a freshly downloaded splash is only saved for later and is never
     * set on this view.
     */
    private ImageView backgroundImage;

	/**
	 * Created in checkAndStart and used by checkState only as the target of its postDelayed
	 * reposts, so it must be assigned before any step other than 1 reaches checkState.
	 */
	private ImageView		loadingImage = null;

	// Starts LoginActivity with the collected push/link data and closes the intro
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
			// Only non-empty push strings are copied, so LoginActivity sees these keys absent
			// rather than empty when the launch did not come from a push.
			if (!TextUtils.isEmpty(pushMessage)) {
				intent.putExtra("IBPUSH_MSG_KEY", pushMessage);
			}
			if (!TextUtils.isEmpty(mIbPushType)) {
				intent.putExtra("IBPUSH_PUSH_TYPE", mIbPushType);
			}
			if (!TextUtils.isEmpty(mIbPushPayloadContent)) {
				intent.putExtra("IBPUSH_PAYLOAD_CONTENT", mIbPushPayloadContent);
			}
			// PUSH_TYPE is put on every hand-off, false unless checkAndStart read true from the
			// launching intent.
			intent.putExtra("PUSH_TYPE", bPushType);
			// The three bundles are merged in this order, so where keys repeat, extrasBundle
			// overrides intentExtras and callReceiptExtras overrides both. checkAndStart fills at
			// most one of intentExtras and callReceiptExtras for a launch, because they sit in the
			// two arms of one if-else.
			if (intentExtras != null) {
				intent.putExtras(intentExtras);
			}
			// Each setData replaces the previous data, so when both pushUri and linkUri are set
			// the intent ends up carrying linkUri.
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
			// finish follows startActivity, so this screen closes only once the login screen has
			// been requested; returning true tells the Handler the message was consumed.
			finish();
			return true;
		}
	});
	private String pushMessage; // Info push를 통해서 받은 메시지
	/**
	 * Read from the IBPUSH_PUSH_TYPE and IBPUSH_PAYLOAD_CONTENT extras in checkAndStart and
	 * forwarded under the same keys by handler.
	 */
	private String mIbPushType;
	private String mIbPushPayloadContent;
	private boolean bPushType = false;
	/**
	 * Launch extras kept only when they carry all six receipt keys or mark a reserve push;
	 * otherwise checkAndStart sets this back to null before handler can forward it.
	 */
	private Bundle intentExtras;
	/**
	 * Built field by field in checkAndStart when the launching intent has a non-empty notiType,
	 * with -1 standing for any missing int or long extra.
	 */
	private Bundle extrasBundle;
	/**
	 * Set only when the launching intent's data URI has a non-empty host; handler passes it on
	 * with setData.
	 */
	private Uri pushUri;
	private Uri linkUri;

	private final int requestCodeBase = 50;
	private final int retryLimit = 1;
	private final int retryDelay = 1;
	private final int initialDelay = 2;
	private final int maxWaitTime = 1;
	private final int checkRequestCode = 2;

	private final int pollCount = 3;
	/**
	 * Supplies the stored card list that processCardList prunes against the server's AIDs;
	 * assigned in checkAndStart, well before any card reply can reach handlingSequence.
	 */
	private CardInfoManager cardManager = null;

	private LinearLayout contentLayout = null;
	/**
	 * Set true by startWork and not reset anywhere in this class; checkState keeps reposting
	 * itself until it sees true, and only then looks at the smartcard callback.
	 */
	private boolean isLoading = false;
	/**
	 * Counts card images still expected: processCardList sets it to the number of cards from the
	 * server, onImageMade takes one off per image made, and the call that reaches zero marks
	 * credit card data as downloaded and continues the start.
	 */
	private int cardCount = 0;
	/**
	 * Threshold read by checkState while it waits for the smartcard callback: at most 50 keeps
	 * waiting, above 50 the wait is abandoned and the login hand-off starts.
	 */
	private int errorCount = 0;

	/**
	 * Assigned in checkAndStart and used by startWork to classify the launching intent as an NFC
	 * receipt or a normal start.
	 */
	private NfcController nfcController = null;

	/**
	 * Registered in checkAndStart for the net error broadcast and unregistered in onDestroy; stays
	 * null when checkAndStart exits early, which onDestroy allows for.
	 */
	private NetErrorReceiver netErrorReceiver = null;
	/**
	 * True when checkAndStart found ActivityGroupActivity.instance already set; startWork then
	 * finishes this activity instead of asking for the menu codes.
	 */
	private boolean isVersionChecked = false;
	private boolean isFinishing = false;

	/**
	 * Application context used by loadSplashImage for the device id and for Glide, so the splash
	 * download is tied to the application rather than to this activity.
	 */
	private Context appContext;
	/**
	 * The whole launch extras bundle when CALL_RECEIPT_DETAIL is true; handler merges it last, so
	 * its keys win over the other bundles.
	 */
	private Bundle callReceiptExtras = null;

	/**
	 * Request code for the runtime permission request; onRequestPermissionsResult acts only on
	 * results carrying this code.
	 */
	private final int permissionRequestCode = 9999;

	private Bundle savedBundle = null;

    /**
     * Carries the three signing-certificate fingerprints built by getSignInfo to the update
     * request: deviceModel receives the MD5, osVersion the SHA-1 and deviceId the SHA-256
     * fingerprint. Each starts as an empty string, and that empty string is what checkNewUpdate
     * sends for any digest getSignInfo could not compute.
     */
    public class DeviceInfo {
        public String deviceModel = "";
        public String osVersion = "";
        public String deviceId = "";
    }

	/**
	 * Posts message 0 with zero delay. Because the handler takes it from the message queue, the
	 * LoginActivity hand-off runs after the caller has returned, never inside it; a caller that
	 * also calls finish, as checkState does, still gets the hand-off.
	 */
	private void sendDelayedMessage() {
		handler.sendEmptyMessageDelayed(0, 0);
	}

	/**
	 * Compares the installed versionName with the server's versionCode and either shows an update
	 * popup or continues to fetchStoreList. installYn equal to Y in any case makes the popup
	 * mandatory. forceYn, the update popup flag, decides whether any popup appears: only an empty
	 * value or exactly Y shows it, any other value goes straight on. For example forceYn N with a
	 * newer server version skips the popup, while an empty forceYn shows it.
	 */
	private void checkAppVersion(final String versionCode, String installYn, String forceYn) {
		boolean bUpdate = false;
		String mVersionName = mAppMgr.getVersionName();
		// The installed name is split on dots and its first three parts parsed as integers, so it
		// must have at least three numeric parts; a name 3.4.2 yields 3, 4 and 2, and a name with
		// fewer parts throws ArrayIndexOutOfBoundsException.
		String[] str = mVersionName.split("\\.");
		int app_major_ver = Integer.parseInt(str[0]);
		int app_minor_ver = Integer.parseInt(str[1]);
		int app_release_ver = Integer.parseInt(str[2]);

		// The server code is read one character per part at offsets 0, 2 and 4, so each part must
		// be a single digit with one separator between, as in 3.5.0; a code shorter than five
		// characters makes substring throw, and a non-digit there makes parseInt throw
		// NumberFormatException.
		int server_major_ver = Integer.parseInt(versionCode.substring(0, 1)); // Major.Minor.Release
		int server_minor_ver = Integer.parseInt(versionCode.substring(2, 3)); // Major.Minor.Release
		int server_release_ver = Integer.parseInt(versionCode.substring(4, 5)); // Major.Minor.Release

		// The server version is recorded before the comparison, whatever its outcome, so it is
		// stored even when no update is due.
		mAppMgr.setServerVersionName(versionCode);

		// Lexicographic comparison of major, minor and release: an update is due when the app is
		// lower at the first part that differs. App 3.4.2 against server 3.5.0: majors equal,
		// minor 4 < 5, update. Against 3.4.1: release 2 is not below 1, no update. Against 2.9.9:
		// major 3 is above 2, no update, even though the later parts are higher.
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
				// The stored token and user id are cleared before the popup appears, so the
				// session is dropped whether the user then updates, skips or leaves.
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
						// The first button opens the store page for this package and then ends the
						// app through appFinish, so the user is not left on the intro screen.
						mAppMgr.goDownloadPageToMarket(getPackageName());
						appFinish(IntroActivity.this);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The second button ends the app when the user data manager reports a
						// login; otherwise it closes the popup and carries on to fetchStoreList,
						// as if no update were pending.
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
	 * Runs the same version comparison as checkAppVersion, against the compulsory version. Returns
	 * true after showing a blocking dialog, false when no update is needed, in which case the
	 * caller runs checkAppVersion. Because setServerVersionName is also called here,
	 * checkAppVersion's later call overwrites the stored server version with the regular app
	 * version.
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
			// The first button ends the app; the second, whose label is an empty string, opens the
			// store page and then ends the app. Either way the start goes no further.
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

	/**
	 * Goes on with the start at the given step of checkState (1: straight on to the login step; 3:
	 * once the splash and the smartcard callback are done).
	 */
	private void proceed(int step) {
		checkState(step);
	}

	/**
	 * Which card provision data the server has newer than the device's (bit 1: credit cards, bit
	 * 2: point cards), as checkProvisionVersions finds.
	 */
	private int checkCardInfoVersion(String creditCardInfoVer, String pointCardInfoVer) {
		return checkProvisionVersions(creditCardInfoVer, pointCardInfoVer);
	}

	/**
	 * Reached from onActivityResult with request code 1; step 1 skips both waits in checkState and
	 * goes straight to the LoginActivity hand-off.
	 */
	private void restartFlow() {
		proceed(1);
	}

	/*
	 * 이미 다운로드한 프로비전 버전정보와 비교하여 다운로드 유무를 결정
	 */
	private int checkProvisionVersions(String creditProvisionVersion, String pointCardProvisionVersion) {
		int result = 0;
		Microlog.Info("Provision version check\n\t\tCredit card ver : %s\n\t\tPoint card ver : %s\n", creditProvisionVersion, pointCardProvisionVersion);

		String creditVersion = mAppMgr.getCreditcardVersion();
		String pointVersion;

		if (creditVersion == null) {
			mAppMgr.setCreditcardVersion(creditProvisionVersion);
			result |= 1;
		} else {
			// Versions are compared as integers, so 10 counts above 9; both must be numeric
			// strings, and a non-numeric one throws NumberFormatException up through
			// handlingSequence case 105.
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

	/**
	 * Fetches the waiting-room settings (request 477) and decides whether the Quavifen queue runs
	 * before checkServerError. A network error forces use to Y and starts the queue anyway. A
	 * reply stores useYn and applies its retry count and timeout; only useYn exactly N skips the
	 * queue. With a null reply useYn stays empty, which is not N, so the queue is started.
	 */
	private void checkQuavifen() {
		Microlog.Debug("ykj TimeCheck::getCheckQuavifen Start!!");
		showLoading(true, false);
		ApiRequest req = new ApiRequest(this);

		// nextInt(9) yields 0 to 8; the five even values 0, 2, 4, 6 and 8 pick the first settings
		// file and the four odd values 1, 3, 5 and 7 pick the second, a 5-to-4 split.
		Random rand = new Random();
		int random = rand.nextInt(9);
		
		Microlog.Debug("[xml 다중화]getCheckQuavifen random = " + random);
		if(random%2==0)
		{
			// COMMAND is a static field, so the chosen file stays set for the rest of the process
			// and any later TagFilterSS377 use sees it too.
			TagFilterSS377.COMMAND = "quavifen/quavifen.xml";
		}
		else
		{
			TagFilterSS377.COMMAND = "quavifen/quavifen2.xml";
		}
		
		Microlog.Debug("[xml 다중화]getCheckQuavifen TagFilterSS377.COMMAND = " + TagFilterSS377.COMMAND);
		
		req.setRequest(477, RequestBuilder.getInstance(this).getEmptyParams());

		req.setCallback(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkError(int requestCode, int errorCode, int statusCode, String message) {
				// Loading is hidden before the queue starts, so the Quavifen screen is not covered
				// by the intro spinner.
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
				// useYn is stored through setQuavifenUse even when it is null or empty, replacing
				// any earlier value.
				strUseQuaviFen = responseHandler.useYn;
	        	String strRetryCnt = responseHandler.retryCnt;	
	        	String strTimeout = responseHandler.timeout;
	        	Microlog.Debug("IntroActivity::quavifen setting start");	
	        	Microlog.Debug("IntroActivity::quavifen retryCnt = "+strRetryCnt);	
	        	Microlog.Debug("IntroActivity::quavifen timeout = "+strTimeout);	
	        	Microlog.Debug("IntroActivity::quavifen useYn = "+strUseQuaviFen);	
	        	getUserDataMgr().setQuavifenUse(strUseQuaviFen);
	        	// Retry and timeout go to Property's default instance in that order; a missing or
	        	// non-numeric value throws inside parseInt and is only logged, so a bad timeout
	        	// still leaves the new retry applied, and the flow below continues either way.
	        	try{
	        		Property property = Property.getDefaultInstance();			
	        		property.setRetry(Integer.parseInt(strRetryCnt));
	        		property.setTimeout(Integer.parseInt(strTimeout));
	        	}catch(Exception e)
	        	{
	        		Microlog.Error(e.getMessage());
	        	}
	        	Microlog.Debug("IntroActivity::quavifen setting end");	
	        	
	        	}
				
				// The comparison is case-sensitive, so n, an empty value or a null value all start
				// the queue; only N goes straight to the notice check.
				if ("N".equals(strUseQuaviFen)) {
					checkServerError();
				} else {
					startQuavifenCheck();
				}
			}
		});

	}

	/**
	 * Returns the yyyyMMddHH stamp written by savePushTimeSpecialCoupon, or an empty string when
	 * nothing was saved or the last save was with enabled false.
	 */
	public static String getPushTimeSpecialCoupon(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("pushTimeSpecialCoupon", "");
	}

	/**
	 * Counterpart of getPushTimeSpecialCoupon for the pushTimeVoucher key, with the same
	 * empty-string default.
	 */
	public static String getPushTimeVoucher(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("pushTimeVoucher", "");
	}

	/**
	 * Requests the server notice (request 462) and decides between showing it and moving on to
	 * checkNewUpdate. A network failure shows a popup whose two buttons both finish. A reply with
	 * dispFlg DSP_Y and a non-empty linkUrl hands the link to UrlOpener and finishes when the
	 * current time lies inside the notice window; any other reply, or a time outside the window,
	 * continues to checkNewUpdate.
	 */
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
		
		req.setRequest(462, RequestBuilder.getInstance(this).getEmptyParams());

		req.setCallback(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkError(int requestCode, int errorCode, int statusCode, String message) {
				// Loading is hidden before the error popup so the spinner does not stay over it;
				// both buttons end the activity, so a failed notice check stops the start.
				showLoading(false);
				Microlog.Debug("getServerError ERROR ::");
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
					// DSP_Y must match exactly; any other flag, null included, skips the notice
					// and continues to checkNewUpdate.
					if ("DSP_Y".equals(responseHandler.dispFlg)) {
						String link;
						if ((link = responseHandler.linkUrl) != null && !("".equals(link))) {

							try {
								Date currentTime = AppInitializer.getServerTime();
								// Both formats use the Korean locale and the Asia/Seoul zone, so
								// window bounds are read as Seoul wall-clock times whatever the
								// device's zone. The value's length picks the format: 14
								// characters for second precision, 12 for minute precision.
								SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
								SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
								dateFormat1.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
								dateFormat2.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
								Date startTime = null;
								Date endTime = null;
								// A start or end value of any other length, such as 13 characters,
								// cannot be parsed and the notice is shown without a time check:
								// the link opens and the activity finishes. A null value throws on
								// length and reaches the catch below, with the same outcome.
								if (responseHandler.startDate.length() == 14) {
									startTime = dateFormat1.parse(responseHandler.startDate);
								} else if (responseHandler.startDate.length() == 12) {
									startTime = dateFormat2.parse(responseHandler.startDate);
								} else {
									Microlog.Debug("getServerError::startDate = " + responseHandler.startDate + " not format go url");
									UrlOpener.open(IntroActivity.this, responseHandler.linkUrl);
									finish();
									return;
								}
								if (responseHandler.endDate.length() == 14) {
									endTime = dateFormat1.parse(responseHandler.endDate);
								} else if (responseHandler.endDate.length() == 12) {
									endTime = dateFormat2.parse(responseHandler.endDate);
								} else {
									Microlog.Debug("getServerError::endDate = " + responseHandler.endDate + " not format go url");
									UrlOpener.open(IntroActivity.this, responseHandler.linkUrl);
									finish();
									return;
								}

								// compareTo returns 0 for equal instants, so the window includes
								// both ends: a current time equal to startTime or to endTime still
								// shows the notice.
								int startTimeCheck = currentTime.compareTo(startTime);
								int endTimeCheck = currentTime.compareTo(endTime);

								Microlog.Debug("getServerError::currentTime = " + dateFormat1.format(currentTime) + " / startTime = " + responseHandler.startDate
										+ " / endTime = " + responseHandler.endDate);
								Microlog.Debug("getServerError::startCompare = " + startTimeCheck + " / endCompare = " + endTimeCheck);
								if (startTimeCheck >= 0 && endTimeCheck <= 0) {
									UrlOpener.open(IntroActivity.this, responseHandler.linkUrl);
									finish();
								} else {
									// Outside the window the notice is skipped and the start
									// continues exactly as if no notice were set.
									checkNewUpdate();
								}

							} catch (Exception e) {
								// Any failure while parsing or comparing, such as a ParseException
								// on malformed digits, falls back to showing the notice and
								// finishing rather than skipping it.
								Microlog.Error(e.getMessage());
								UrlOpener.open(IntroActivity.this, responseHandler.linkUrl);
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
	 * Fingerprints the first signing certificate of this package with MD5, SHA-1 and SHA-256, each
	 * as upper-case hex bytes joined by colons. A lookup or algorithm failure is printed and stops
	 * the sequence, leaving that digest and any later ones empty: if SHA256 were unavailable,
	 * deviceModel and osVersion would be filled and deviceId would stay empty; if the package
	 * lookup failed, all three would.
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
	       // Only signatures[0] is hashed, so when the package has several signers the others do
	       // not change any fingerprint.
	       client_md5.update(signatures[0].toByteArray());

	       Formatter formatter = new Formatter();
	       for (byte b : client_md5.digest()) {
	    	   // Each byte becomes two hex digits and a colon: bytes 0x0A and 0xFF give 0A:FF:,
	    	   // and the substring below drops the final colon to leave 0A:FF.
	    	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_md5 = "+formatter.toString());

	       // toString is taken again for the length; a digest always has bytes, so the last
	       // character removed is always the trailing colon.
	       result.deviceModel=formatter.toString().substring(0, formatter.toString().length()-1); 
	       
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo1_MD5 = "+result.deviceModel);

	       MessageDigest client_sha1 = MessageDigest.getInstance("SHA1");
	       client_sha1.update(signatures[0].toByteArray());

	       // A fresh Formatter is needed for each digest, because the previous one still holds its
	       // text; reusing it would put the MD5 hex in front of the SHA-1 result.
	       formatter = new Formatter();

	       for (byte b : client_sha1.digest()) {
	     	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_sha1 = "+formatter.toString());
	       
	       result.osVersion=formatter.toString().substring(0, formatter.toString().length()-1);
	      
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo2_SHA1 = "+result.osVersion);

	       MessageDigest client_sha256 = MessageDigest.getInstance("SHA256");
	       client_sha256.update(signatures[0].toByteArray());

	       formatter = new Formatter();

	       for (byte b : client_sha256.digest()) {
	     	   formatter.format("%02X:", b);
	       }

	       Microlog.Debug("ykj getSignEncInfoData::client_sha256 = "+formatter.toString());
	       result.deviceId=formatter.toString().substring(0, formatter.toString().length()-1);
	       
	       Microlog.Debug("ykj getSignEncInfoData::result.signEncInfo3_SHA256 = "+result.deviceId);
	       
	    }catch (PackageManager.NameNotFoundException e) {
	       e.printStackTrace();
	    }catch (NoSuchAlgorithmException e) {
	       e.printStackTrace();
	    }
	    
	    return result;
	}

	/**
	 * Looks up the advertising id off the main thread, since
	 * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws IllegalStateException if called
	 * on it. Both branches of startFcm start this task after the token step, and the result
	 * reaches the rest of the app only through the static AppConstants.adid.
	 */
	private class AdIdTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				AdvertisingIdClient.Info adInfo = null;
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				// Stores the advertising id globally; if lookup throws, the previous value of
				// AppConstants.adid is kept.
				AppConstants.adid = adInfo.getId();
				Microlog.Debug("adid : " +  AppConstants.adid);
			} catch ( IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
		}
	}

    /**
     * Loads the store list (request 432, with an empty store code) and brings the saved favourite
     * store in line with it before calling checkState(1). A network error shows a dialog whose
     * close button finishes the activity. On success both lists go to the store manager; a null
     * reply skips that and the favourite handling but still reaches checkState(1).
     */
    private void fetchStoreList() {

        Microlog.Debug("getStoreListApi start ::::::");
        Microlog.Debug("tmk TimeCheck::getStoreListApi Start!!");

        ApiRequest req = new ApiRequest(IntroActivity.this);
        String storeCode ="";
        req.setRequest(432,
                RequestBuilder.getInstance(IntroActivity.this).getStoreListParams(storeCode));
        req.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int resultCode, int errorMode, int trCode, String errorMessage) {

                Microlog.Debug("getStoreListApi onNewNetworkError ::::::::::");
                final MessageDialog2 dialog = new MessageDialog2(
                        IntroActivity.this.getResources().getText(R.string.msg_network_notification).toString(),
                        IntroActivity.this.getResources().getText(R.string.msg_network_notification_detail4).toString()
                );
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button dismisses the dialog and finishes; the dialog cannot be
                        // closed to continue, so a failed store list ends the start.
                        dialog.getDialog().dismiss();
                        IntroActivity.this.finish();
                    }
                };
                dialog.show(IntroActivity.this, false, IntroActivity.this.getString(R.string.msg_close), listener);
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse resData) {
                Microlog.Debug("getStoreListApi onNewNetworkSuccess ::::::::::");

                if (resData != null) {
                    TagFilterSS332Handler res = (TagFilterSS332Handler) resData;

                    // The manager's lists are replaced before the favourite is checked, so the
                    // name lookup further down reads this reply's list.
                    getStoreManager().setStoreList(res.getStoreList());
                    getStoreManager().setChangeStoreList(res.getChangeStoreList());

                    // The favourite code comes from preferences; an empty value means none was
                    // chosen, and then both the rename handling and the name refresh are skipped.
                    String strCurrentStoreCd = AppUtils.getFavorStoreCd(IntroActivity.this);

                    Microlog.Debug("getStoreListApi getFavorStoreCd = " + strCurrentStoreCd);

                    if (!TextUtils.isEmpty(strCurrentStoreCd)) {
                        // 기존선택가맹점 비교
                        //빈값이 아닐경우 실행
                        for (int i = 0; i < res.getChangeStoreList().size(); ++i) {

                            // Only the first change entry whose old code equals the favourite is
                            // acted on: the break after the if-else ends the scan, so later
                            // entries for the same code are ignored.
                            StoreInfo changeItem = res.getChangeStoreList().get(i);
                            Microlog.Debug("getStoreListApi getChangeStoreList = " + changeItem.getStoreCd());

                            if (!strCurrentStoreCd.equals(changeItem.getStoreCd())) {
                                continue;
                            }

                            // 가맹점 코드가 변경되었다면
                            if (!TextUtils.isEmpty(changeItem.getNewStoreCd())) {

                                // The favourite moves to the new code only if that code appears in
                                // the store list. Favourite A, change entry A to B, store list
                                // containing B named X: the manager's favourite becomes that item
                                // and the saved code and name become B and X. If B is not listed,
                                // the saved code stays A.
                                for (int j = 0; j < res.getStoreList().size(); ++j) {

                                    StoreInfo item = res.getStoreList().get(j);

                                    Microlog.Debug("getStoreListApi getChangeStoreList = " + changeItem.getStoreCd());

                                    if (changeItem.getNewStoreCd().equals(item.getStoreCd())) {

                                        Microlog.Debug("getStoreListApi changeItem.getStoreCd = " + item.getStoreCd());
                                        Microlog.Debug("getStoreListApi changeItem.getStoreNm = " + item.getStoreNm());

                                        getStoreManager().setFavorStore(item);

                                        AppUtils.setFavorStoreNm(IntroActivity.this, item.getStoreNm());
                                        AppUtils.setFavorStoreCd(IntroActivity.this, item.getStoreCd());

                                        break;
                                    }
                                }
                            }
                            // 가맹점 코드가 변경되지 않았으나 삭제된다면
                            else {

                                // 선택 가맹점 삭제
                                AppUtils.setFavorStoreNm(IntroActivity.this, "");
                                AppUtils.setFavorStoreCd(IntroActivity.this, "");
                            }

                            break;
                        }

                        // The saved name is then recomputed from the current code by a linear scan
                        // of the store list, so a renamed store gets its new name; when no listed
                        // store has that code the name is set to an empty string.
                        String strCurrentSotreCd = AppUtils.getFavorStoreCd(IntroActivity.this);
                        String strStoreNm = "";
                        if (getStoreManager().getStoreList() != null) {
                            for (int i = 0; i < getStoreManager().getStoreList().size(); ++i) {
                                if (getStoreManager().getStoreList().get(i).getStoreCd().equals(strCurrentSotreCd)) {
                                    strStoreNm = getStoreManager().getStoreList().get(i).getStoreNm();
                                    break;
                                }
                            }
                        }
                        // 현재 선택된 가맹점
                        AppUtils.setFavorStoreNm(IntroActivity.this, strStoreNm);
                    }
                }
                // checkState(1) is reached on every success path, a null reply included, and
                // queues the LoginActivity hand-off.
                checkState(1);
                Microlog.Debug("tmk TimeCheck::getStoreListApi End!!");
            }
        });

    }

    /**
     * Main 화면으로 전환을 위한 필수 상태 값들을 체크한다.
     *
     * @param step
     *            1이면 바로 다음 단계로 진행
     */
    private void checkState(int step)
    {
        // Step 1 hands off at once. Any other step first waits until startWork has set isLoading,
        // then until the shared smartcard callback reports a result; each wait reposts
        // checkState(3) with zero delay, so it retries on every pass of the message queue rather
        // than on a timer.
        if (step == 1)
        {
            sendDelayedMessage();
        }
        else
        {
            if (!isLoading)
            {
	        //STEP1이 아닌데 IsLoadig==false 인 경우(로딩이 끝나지않음)
                Microlog.Debug("Splash ani \ucc98\ub9ac\uac00 \ub05d\ub098\uc9c0 \uc54a\uc544 \ub300\uae30 \ud569\ub2c8\ub2e4.");
                loadingImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The repost always uses step 3, so once the wait starts, later passes
                        // take the same path until a condition releases it.
                        checkState(3);
                    }
                }, 0);
            }
            else
            {

                // _smartcardCallback is a static field of IActivityCommon, so the wait is
                // satisfied by a result received anywhere in the process, not only by this
                // activity.
                if (!IActivityCommon._smartcardCallback.isReceived())
                {

                    Microlog.Debug("SmartcardIOCallback(gotoLoginActivity) \ucc98\ub9ac\uac00 \ub05d\ub098\uc9c0 \uc54a\uc544 \ub300\uae30 \ud569\ub2c8\ub2e4. (%d)", errorCount);
                    if (errorCount <= 50)
                    {
                        loadingImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkState(3);
                            }
                        }, 0);
                    }
                    else
                    {
                        // 설정이 일정시간 지연될 경우 강제 시작
                        Microlog.Debug("SmartcardIOCallback TimeOut >> To LoginActivity");
                        // The hand-off is queued before finish, so it still runs after this
                        // activity starts finishing and opens LoginActivity without the smartcard
                        // result.
                        sendDelayedMessage();
                        finish();
                    }
                }
                else
                {
                    // Both conditions met: the hand-off is queued and this activity finishes;
                    // handler's own finish call later is the second request to finish.
                    Microlog.Debug("IntroActivity::gotoLoginActivity():else");
                    sendDelayedMessage();
                    finish();
                }
            }
        }
    }

    /**
     * 서버에 앱 업데이트 여부를 확인하고 필요하면 업데이트 팝업을 띄운다.
     */
    private void checkNewUpdate(){

        // Sends the installed version name and the three certificate fingerprints from getSignInfo
        // (request 463). The error side separates errorMode 9000, which has its own popup, from
        // every other failure, which gets the generic network dialog; all buttons there finish. On
        // success at most one update popup is shown, and every path that shows none continues to
        // loadSplashImage.
        Microlog.Debug("tmk TimeCheck::newUpdateCheck Start!!");
        ApiRequest req = new ApiRequest(IntroActivity.this);

        DeviceInfo deviceinfo = getSignInfo();
        req.setRequest(463,
                RequestBuilder.getInstance(IntroActivity.this).getUpdateCheckRequest(
                        mAppMgr.getVersionName(),deviceinfo.deviceModel,deviceinfo.osVersion,deviceinfo.deviceId));
        req.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int resultCode, int errorMode, int trCode, String errorMessage) {

                // Loading is hidden first so the error popup is not covered; whatever the popup,
                // the start stops here.
                showLoading(false);
                Microlog.Debug("newUpdateCheck ERROR ::resultTRCode = " + resultCode," / errorCd = " + errorMode);

                if(errorMode == 9000) { //SignatureErrorMsg
                    final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_unmatch_sign_apk, false, false);
                    popup.setButtons(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.dismiss();
                                    IntroActivity.this.finish();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.dismiss();
                                    IntroActivity.this.finish();
                                }
                            }
                    );
                    popup.show();
                }else {
                    final MessageDialog2 dialog = new MessageDialog2(
                            IntroActivity.this.getResources().getText(R.string.msg_network_notification).toString(),
                            IntroActivity.this.getResources().getText(R.string.msg_network_notification_detail4).toString()
                    );
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                            IntroActivity.this.finish();
                        }
                    };
                    dialog.show(IntroActivity.this, false, IntroActivity.this.getString(R.string.msg_close), listener);
                }

            }

            @Override
            public void onNewNetworkSuccess(int tag, ApiResponse resData) {
                Microlog.Debug("tmk TimeCheck::newUpdateCheck End!!");

                final TagFilterSS363Handler data = (TagFilterSS363Handler)resData;
                // Nothing is shown unless emeAppVerFlg is exactly Y. Inside, the mandatory block
                // is tried first; if its own conditions fail, for example NOTI with an empty text,
                // control falls through to the optional block rather than stopping.
                if("Y".equals(data.emeAppVerFlg)){
                    // 필수 업데이트
                    if("Y".equals(data.mandatoryYFlg)){
                        // With notiFlg NOTI the popup carries notiText and its first button opens
                        // notiUrl; both must be non-empty. Without NOTI, the popup opens the
                        // update URL, but only when mandatoryYAppVersion contains the installed
                        // version name.
                        if ("NOTI".equals(data.notiFlg)) {
                            if (data.notiUrl != null && !"".equals(data.notiUrl) && data.notiText != null && !"".equals(data.notiText))
                            {
                                // The fourth PopupDialog argument is true exactly for the popups
                                // that receive setText, which are the two NOTI popups in this
                                // callback.
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, false, true);
                                popup.setText(data.notiText);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            // Both buttons of a mandatory popup finish the
                                            // activity; only the first opens a URL before doing
                                            // so, so there is no way past a mandatory update.
                                            @Override
                                            public void onClick(View v) {

                                                UrlOpener.open(IntroActivity.this, data.notiUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        }
                                );
                                popup.show();
                                // return keeps the callback from reaching loadSplashImage at its
                                // end while the popup is up.
                                return;
                            }
                        } else {
                            // contains is a substring test, so the version value can list several
                            // versions in one string; a value reading 3.4.1,3.4.2 matches
                            // installed 3.4.2.
                            if (data.mandatoryYAppVersion != null && data.mandatoryYAppVersion.contains(mAppMgr.getVersionName())
                                    && data.mandatoryYUrl != null && !"".equals(data.mandatoryYUrl))
                            {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, false, false);

                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.mandatoryYUrl);
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                IntroActivity.this.finish();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        }
                    }

                    // 선택 업데이트
                    if("Y".equals(data.mandatoryNFlg)){

                        if ("NOTI".equals(data.notiFlg)) {
                            if (data.notiUrl != null && !"".equals(data.notiUrl) && data.notiText != null && !"".equals(data.notiText)) {
                                // Among fixed values passed in this class, true as the third
                                // PopupDialog argument appears only in the two optional popups;
                                // the mandatory and error popups pass false.
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_mandatory_update, true, true);
                                popup.setText(data.notiText);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.notiUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The second button of an optional popup closes it
                                                // and continues the start with loadSplashImage, so
                                                // the user can skip the update.
                                                popup.dismiss();
                                                loadSplashImage();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        } else {

                            // The optional version list is matched the same way as the mandatory
                            // one, by substring, and the optional URL must also be non-empty for
                            // the popup to appear.
                            if (data.mandatoryNAppVersion != null && data.mandatoryNAppVersion.contains(mAppMgr.getVersionName())
                                    && data.mandatoryNUrl != null && !"".equals(data.mandatoryNUrl)) {
                                final PopupDialog popup = new PopupDialog(IntroActivity.this, R.drawable.popup_not_mandatory_update, true, false);
                                popup.setButtons(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlOpener.open(IntroActivity.this, data.mandatoryNUrl);
                                                popup.dismiss();

                                                IntroActivity.this.finish();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                popup.dismiss();
                                                loadSplashImage();
                                            }
                                        }
                                );
                                popup.show();
                                return;
                            }
                        }
                    }
                }
                // Reached when no popup was shown: either no update flag was set, or the flags
                // were set but a required URL, text or version match was missing.
                loadSplashImage();
            }
        });
    }

    /**
     * NFC 데이터 포맷에 따라 영수증을 처리한다.
     *
     * @return 처리된 포맷 결과 값
     */
    public static int processNfcFormat(Context context, Bundle bundle, byte[] receiptData, String receiptInfo) {
        // Without a bundle the first-format parser's result is returned as is. With one,
        // nfcFormatType chooses: 1 parses the data after a prefix and returns 5; 2 opens
        // DialogActivity in standalone mode for goodsNo, finishes the caller and returns 6; 7
        // returns 7 without doing anything; any other value, a missing key included, returns 2.
        if (bundle == null) {
            Microlog.Debug("1\ucc28 NFC FORMAT");
            return IActivityCommon.parseReceipt1St(context, receiptData, receiptInfo);
        }
        Microlog.Debug("2\ucc28 NFC FORMAT");
        // getInt returns 0 when nfcFormatType is absent, which matches none of the cases below and
        // gives the result 2.
        int nfcType = bundle.getInt("nfcFormatType");
        AppLog.log("nNfcType >>>>>> " + nfcType);
        if (nfcType == 1) {
            // 앞의 6바이트를 제외한 데이터로 처리
            IActivityCommon.parseReceipt1St(context, Arrays.copyOfRange(receiptData, 6, receiptData.length), receiptInfo);
            return 5;
        }
        if (nfcType == 2) {
            // context is cast to Activity to finish it, so type 2 requires an Activity context;
            // getString with a default gives an empty goodsCd when goodsNo is absent.
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("dialogType", 4);
            intent.putExtra("standalone", true);
            intent.putExtra("goodsCd", bundle.getString("goodsNo", ""));
            context.startActivity(intent);
            ((Activity) context).finish();
            return 6;
        }
        if (nfcType == 7) {
            return 7;
        }
        return 2;
    }

    /**
     * Gets the Firebase messaging token in the background when the static
     * FirebaseInstanceIDService.fcmToken is empty, waiting on it with Tasks.await, which throws if
     * run on the main thread. The topic subscription is requested on every run, token or not. Back
     * on the main thread a token, if any, is stored through setFcmId, and AdIdTask starts either
     * way.
     */
    private void registerFcmToken() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                if (TextUtils.isEmpty(FirebaseInstanceIDService.fcmToken)) {
                    try {
                        // A failed or interrupted await is only logged; the static token then
                        // keeps its earlier value and the subscription below still runs.
                        FirebaseInstanceIDService.fcmToken = Tasks.await(FirebaseMessaging.getInstance().getToken());
                    } catch (Exception e) {
                        Microlog.Debug("FCM token: " + e.getMessage());
                    }
                }
                FirebaseMessaging.getInstance().subscribeToTopic("android-fcm");
                return FirebaseInstanceIDService.fcmToken;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // result is null when no token was obtained and none was cached; nothing is stored
                // then, and the stored FCM id keeps its previous value.
                if (result != null) {
                    Microlog.Debug("FCM id SUCCESSFUL REGISTRATION : " + result);
                    getUserDataMgr().setFcmId(result);
                    Microlog.Debug("FCM id get() : " + getUserDataMgr().getFcmId());
                } else {
                    Microlog.Debug("FCM id FAILED REGISTRATION");
                }
                // AdIdTask is chained from here rather than started alongside, so the advertising
                // id lookup always runs after the token step has finished.
                new AdIdTask().execute(new Void[0]);
            }
        }.execute(new Void[0]);
    }

	/**
	 * 서버로부터 받은 카드 목록을 관리한다.
	 * <p>
	 * 목록에 없는 카드는 제거하고, 카드 정보를 파일로 저장한 뒤 카드 이미지를 내려받는다.
	 *
	 * @param map
	 *            creditCard, images, aid, cardName, useInfo, allianceType, width, url
	 *            tag 내 정보
	 * @throws IOException
	 *             카드 정보 파일 저장 실패 시
	 */
	private void processCardList(Map<String, ArrayList<String>> map) throws IOException {

		// cardCount is the length of the creditCard list, and the aid, cardName, useInfo,
		// allianceType and images lists are read at the same indices, so each must have at least
		// that many entries. It is set before pruning and before the early return, so an empty
		// list leaves it at 0.
		cardCount = map.get("creditCard").size();

		ArrayList<CardAidEntry> removeList = new ArrayList<CardAidEntry>();

		// cardInfoList is the list returned by getCardList; removals below are made on it
		// directly.
		ArrayList<CardAidEntry> cardInfoList = cardManager.getCardList();

		// Each stored entry is kept only if its AID equals, ignoring case, one of the server's
		// AIDs. Entries to drop are collected first and removed after the loop, because removing
		// inside this for-each would throw ConcurrentModificationException.
		for (CardAidEntry entry : cardInfoList) {
			boolean fInsecure = false;

			for (int i = 0; i < cardCount; i++) {
				String aid = map.get("aid").get(i);

				// fInsecure is true when a match is found; the inner loop stops at the first
				// match, so duplicate AIDs from the server do not matter.
				if (entry.getAid().equalsIgnoreCase(aid)) { // exist aid
					fInsecure = true;
					break;
				}
			}

			if (!fInsecure) {
				// Mark remove
                Microlog.Debug("Remove card : %s", entry.getAid());
				removeList.add(entry);
			} else {
                Microlog.Debug("Keep card : %s", entry.getAid());
			}
		}

		for (CardAidEntry entry : removeList) {
			cardInfoList.remove(entry);
		}

		// With no cards from the server the pruning still runs, so every stored card is dropped,
		// and no files or images are written.
		if (cardCount <= 0) {
			return;
		}

		CardFileManager manager = CardFileManager.getInstance();
		CardImageLoader cardImgLoader = CardImageLoader.getInstance(this);

		manager.setMaxSize(1024 * 1024);

		int imgCnt = 0;

		for (int i = 0; i < cardCount; i++) {
			FileOutputStream fOut = null;
			String strAid = map.get("aid").get(i);
			// Each card gets a file named after its AID with a .pro suffix, holding name, use info
			// and alliance type joined by |; a card with AID X, name N, info U and type T writes
			// N|U|T to X.pro. getBytes uses the platform default charset.
			fOut = manager.openFile(this, strAid + ".pro");
			String str = new StringBuffer().append(map.get("cardName").get(i)).append("|").append(map.get("useInfo").get(i)).append("|").append(map.get("allianceType").get(i)).toString();
			byte[] bTxt = str.getBytes();
			fOut.write(bTxt);
			fOut.close();

            Microlog.Debug("CARD AID\n" +
							"\t\tCardname : %s\n" +
							"\t\tUseInfo : %s\n" +
							"\t\tAllianceType : %s",
					map.get("cardName").get(i),
					map.get("useInfo").get(i),
					map.get("allianceType").get(i));

			// images gives how many entries of the flat width and url lists belong to this card,
			// and imgCnt runs on across cards: with images 3 then 2, card 0 reads indices 0 to 2
			// and card 1 reads 3 and 4.
			int maxImg = Integer.parseInt(map.get("images").get(i));

			boolean fFound = false;

			// 카드마다 폭이 400~450인 첫 이미지만 내려받음
			for (int j = 0; j < maxImg; ++j, ++imgCnt) {
				int width = Integer.parseInt(map.get("width").get(imgCnt));

				// The range check is inclusive: widths 400 and 450 qualify, 399 and 451 do not.
				if (width < 400 || width > 450) {
					continue;
				}

				// The loop goes on after the first match instead of breaking, because imgCnt must
				// still advance past this card's remaining images to stay aligned for the next
				// card; every in-range image after the first is skipped here.
				if (fFound) {
					continue;
				}

				fFound = true;

				String url = map.get("url").get(imgCnt);

                Microlog.Debug("CARD Image URL [%d] (%s)", imgCnt, url);

				// At most one image is requested per card, keyed by its running index and the
				// card's AID.
				cardImgLoader.loadImage(this, url, imgCnt, strAid);
			}
		}
	}

    /**
     * Pairs with getPushTimeSpecialCoupon, which reads the same key from the same default shared
     * preferences.
     */
    public static void savePushTimeSpecialCoupon(Context context, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // An enabled flag stores the current time to the hour in the form yyyyMMddHH; a disabled
        // one stores an empty string. commit writes synchronously.
        editor.putString("pushTimeSpecialCoupon", enabled ? DateUtility.getNowDateTime("yyyyMMddHH") : "");
        editor.commit();
    }

    /**
     * Same format as savePushTimeSpecialCoupon under the pushTimeVoucher key: the current hour
     * stamp when enabled, an empty string when not, written with commit.
     */
    public static void savePushTimeVoucher(Context context, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("pushTimeVoucher", enabled ? DateUtility.getNowDateTime("yyyyMMddHH") : "");
        editor.commit();
    }

    /**
     * Registers for a token only when none is stored locally; with a stored id it goes straight to
     * AdIdTask. Both paths return at once and finish in background tasks. getFcmId must not return
     * null, because isEmpty is called on it.
     */
    private void startFcm() {
        Microlog.Debug("tmk TimeCheck::startFCM Start!!");
        String fcmId = getUserDataMgr().getFcmId();
        if (fcmId.isEmpty()) {
            Microlog.Debug("fcm id is null");
            registerFcmToken();
        } else {
            Microlog.Debug("fcm id (local) = " + fcmId);
            new AdIdTask().execute(new Void[0]);
        }
        Microlog.Debug("tmk TimeCheck::startFCM End!!");
    }

    private final int firstStepId = 1;
    private final int secondStepId = 2;
    private final int thirdStepId = 3;
    private final int fourthStepId = 4;



    /**
     * Runs the start-up gate and, on the first launch only, initialises app state from the
     * launching intent. super.onCreate is called here rather than by the caller, so every exit
     * path must reach it exactly once when the activity is being created; the two early-return
     * branches call it unconditionally, while the normal branches call it only when callSuperOnCreate is true.
     */
    public void checkAndStart(Bundle savedInstanceState, boolean callSuperOnCreate) {
        Microlog.Debug("tpark TimeCheck::Runtime PermissionCheck End!!");
        baseType = "full";
        // A rooted device or an attached debugger gets a dialog whose close button finishes the
        // activity; none of the initialisation below runs, so no receiver is registered and no
        // request is sent.
        if (AppUtils.isRooted(this)) {
            final MessageDialog2 dialog = new MessageDialog2(
                    getResources().getText(R.string.str_rootingcheck_title)
                            .toString(),
                    getResources().getText(R.string.str_rootingcheck_msg)
                            .toString());
            dialog.show(this, false, getString(R.string.msg_close),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                            finish();
                        }
                    });
            super.onCreate(savedInstanceState);
            return;
        } else if (Debug.isDebuggerConnected()) {
            final MessageDialog2 dialog = new MessageDialog2(
                    getResources().getText(R.string.str_rootingcheck_title)
                            .toString(),
                    getResources().getText(R.string.str_usbdebuging_msg)
                            .toString());
            dialog.show(this, false, getString(R.string.msg_close),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                            finish();
                        }
                    });
            super.onCreate(savedInstanceState);
            return;
        }

        // When ActivityGroupActivity.instance already exists the app is running, so this launch
        // only marks isVersionChecked; startWork then finishes this activity instead of doing the
        // start-up requests again.
        if (ActivityGroupActivity.instance != null) {
            isVersionChecked = true;
            if (callSuperOnCreate) {
                super.onCreate(savedInstanceState);
            }
        } else {

            Microlog.Debug("tpark TimeCheck::IntroActivity Start!!");
            AppInitializer.initialize(this);
            // AppInit must run before startWork reads mNetOperator; startWork repeats it when
            // mNetOperator is still null.
            IActivityCommon.AppInit(this);

            if (getIntent() != null) {
                // push Value
                pushMessage = this.getIntent().getStringExtra("IBPUSH_MSG_KEY");
                Microlog.Debug("jmin notification test IBPUSH_MSG_KEY=" + pushMessage);

                mIbPushType = this.getIntent().getStringExtra(
                        "IBPUSH_PUSH_TYPE");
                Microlog.Debug("notification IBPUSH_PUSH_TYPE=" + mIbPushType);

                bPushType = this.getIntent().getBooleanExtra("PUSH_TYPE",
                        false);
                Microlog.Debug("notification PUSH_TYPE=" + bPushType);

                mIbPushPayloadContent = this.getIntent()
                        .getStringExtra("IBPUSH_PAYLOAD_CONTENT");
                Microlog.Debug("notification IBPUSH_PAYLOAD_CONTENT=" + mIbPushPayloadContent);
                Microlog.Debug("jmin notiType="
                        + this.getIntent().getStringExtra("notiType"));
                // The campaign bundle is built only when notiType is non-empty; absent int and
                // long extras become -1 and absent strings stay null inside the bundle.
                if (!TextUtils.isEmpty(this.getIntent().getStringExtra(
                        "notiType"))) {
                    extrasBundle = new Bundle();
                    extrasBundle.putInt("campaignType", this.getIntent()
                            .getIntExtra("campaignType", -1));
                    extrasBundle.putString("title", this.getIntent()
                            .getStringExtra("title"));
                    extrasBundle.putString("description", this.getIntent()
                            .getStringExtra("description"));
                    extrasBundle.putString("url", this.getIntent()
                            .getStringExtra("url"));
                    extrasBundle.putString("couponUrl", this.getIntent()
                            .getStringExtra("couponUrl"));
                    extrasBundle.putLong("storeZoneId", this.getIntent()
                            .getLongExtra("storeZoneId", -1));
                    extrasBundle.putString("storeZoneName", this.getIntent()
                            .getStringExtra("storeZoneName"));
                    extrasBundle.putInt("storeMapId", this.getIntent()
                            .getIntExtra("storeMapId", -1));
                    extrasBundle.putInt("storeBranchId", this.getIntent()
                            .getIntExtra("storeBranchId", -1));
                    extrasBundle.putInt("storeCenterX", this.getIntent()
                            .getIntExtra("storeCenterX", -1));
                    extrasBundle.putInt("storeCenterY", this.getIntent()
                            .getIntExtra("storeCenterY", -1));
                    extrasBundle
                            .putInt("campaignZoneType", this.getIntent()
                                    .getIntExtra("campaignZoneType", -1));
                    extrasBundle.putString("endDate", this.getIntent()
                            .getStringExtra("endDate"));
                    extrasBundle.putString("endTime", this.getIntent()
                            .getStringExtra("endTime"));
                    extrasBundle.putString("campaignId", this.getIntent()
                            .getStringExtra("campaignId"));
                    extrasBundle.putString("notiType", this.getIntent()
                            .getStringExtra("notiType"));

                }
                // CALL_RECEIPT_DETAIL true keeps the whole extras bundle as callReceiptExtras.
                // Otherwise the extras become intentExtras, but are dropped again when any of
                // msgID, groupKind, storeNo, posNo, tranNo or saleDate is empty, unless
                // IBPUSH_MSG_TYPE_RESERVE is true. Extras with only msgID and no reserve flag are
                // discarded; the same extras with the reserve flag are kept.
                if (this.getIntent().getExtras() != null
                        && this.getIntent().getExtras()
                        .getBoolean("CALL_RECEIPT_DETAIL", false)) {
                    callReceiptExtras = this.getIntent().getExtras();
                } else if (this.getIntent().getExtras() != null) {
                    intentExtras = this.getIntent().getExtras();
                    Microlog.Debug("jmin notification getIntentExtras="+intentExtras.toString());
                    if(TextUtils.isEmpty(intentExtras.getString("msgID")) || TextUtils.isEmpty(intentExtras.getString("groupKind")) ||
                            TextUtils.isEmpty(intentExtras.getString("storeNo")) || TextUtils.isEmpty(intentExtras.getString("posNo")) ||
                            TextUtils.isEmpty(intentExtras.getString("tranNo")) || TextUtils.isEmpty(intentExtras.getString("saleDate"))){

                        // getBoolean returns false when the reserve flag is absent, so extras
                        // without it are dropped whenever a receipt key is missing.
                        boolean isReservePush = intentExtras.getBoolean("IBPUSH_MSG_TYPE_RESERVE");
                        Microlog.Debug("jmin notification isReservePush="+isReservePush);
                        if(!isReservePush) {
                            intentExtras = null;
                        }
                    }
                }

                // A data URI is kept as pushUri only when its host is non-empty; a URI without a
                // host leaves pushUri null.
                if (getIntent().getData() != null) {

                    Uri scheme = getIntent().getData();
                    Microlog.Debug("scheme = " + scheme);

                    Microlog.Debug("scheme.getHost() = " + scheme.getHost());
                    String schemeStr = scheme.getHost();
                    if (schemeStr == null || "".equals(schemeStr)) {

                    } else {
                        pushUri = getIntent().getData();
                    }
                }
            }

            // The two databases are opened on a fresh start only; the branch above for an already
            // running app does not open them.
            ContentDb.getInstance(this).open();
            FitFollowDb.getInstance(this).open();

            // Login, push and card state are reset on each fresh start, before any server reply
            // can write to them.
            getUserDataMgr().initLoginState();
            getUserDataMgr().initPushState();
            getUserDataMgr().initCardState();

            nfcController = NfcController.getInstance();
            AppUtility.setActivityBackground(this, 1f);
            // 에러 발생시 처리
            netErrorReceiver = new NetErrorReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.F1.ShinSG.net.response.error");
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps the receiver from accepting
            // broadcasts sent by other apps; older levels use the two-argument form. onDestroy
            // unregisters it.
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(netErrorReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(netErrorReceiver, intentFilter);
            }

            cardManager = CardInfoManager.getInstance(this);

            // The three views are created in code; loadingImage serves checkState's reposts and
            // backgroundImage receives the splash drawable from loadSplashImage.
            loadingImage = new ImageView(this);
            contentLayout = new LinearLayout(this);
            backgroundImage = new ImageView(this);

            try {
                // installIfNeeded updates the platform's security provider through Google Play
                // services; either failure is printed and the start continues with the existing
                // provider.
                ProviderInstaller.installIfNeeded(getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }

            checkQuavifen();
            // appContext is first assigned here, after checkQuavifen is called; loadSplashImage
            // reads it, so it must not run before this line.
            appContext = this.getApplicationContext();

            startFcm();

            // LoginActivity.autoLoginEnabled2 and AppUtils.isInitialized are static flags and stay
            // set for the rest of the process.
            LoginActivity.autoLoginEnabled2 = true;

            AppUtils.isInitialized = true;
            if (callSuperOnCreate) {
                super.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * intro 이미지 정리
     */
    public void loadSplashImage() {
        // Requests the splash image path (request 449) and reconciles it with the saved path and
        // modification date, then calls startWork on both the error and success paths. startWork
        // runs at once, not after the download: a new image is only saved for later launches, and
        // this screen keeps what backgroundImage already shows.
        Microlog.Debug("tpark TimeCheck::getSplashImg Start!!");
        ApiRequest apiRequest = new ApiRequest(this);
        RequestBuilder builder = RequestBuilder.getInstance(this);
        apiRequest.setRequest(449, builder.getSplashImageParams(AppUtils.getDeviceId(appContext)));
        apiRequest.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(
                    int requestCode, int httpResultCode,
                    int errorType, String message) {
                showLoading(false);

                Microlog.Debug("jmin TagFilterSS349Handler ERROR ::");

                backgroundImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.default_splash_img));
                // Saved splash data is cleared only when an image path is stored, so a failure
                // with nothing saved writes nothing; clearing path and date makes the next
                // successful reply download again.
                if (!TextUtils.isEmpty(getUserDataMgr().getSplashImagePath())){
                    getUserDataMgr().setSplashImage("");
                    getUserDataMgr().setSavedFilePath("");
                    getUserDataMgr().setSavedModDate("");
                }
                startWork();
            }

            @Override
            public void onNewNetworkSuccess(
                    int requestCode, ApiResponse response) {
                Microlog.Debug("tpark TimeCheck::getSplashImg End!!");
                showLoading(false);

                TagFilterSS349Handler tagFilterSS349Handler = (TagFilterSS349Handler) response;

                Microlog.Debug("jmin TagFilterSS349Handler getSplsImgPath :: " +
                        tagFilterSS349Handler.getSplsImgPath());
                Microlog.Debug("jmin TagFilterSS349Handler getSplsImgDesc :: " +
                        tagFilterSS349Handler.getSplsImgDesc());
                Microlog.Debug("jmin TagFilterSS349Handler getModDate :: " +
                        tagFilterSS349Handler.getModDate());

                if (!TextUtils.isEmpty(tagFilterSS349Handler.getSplsImgPath())){
                    final String filePath = tagFilterSS349Handler.getSplsImgPath();
                    final String modDate = tagFilterSS349Handler.getModDate();
                    // Three cases: nothing saved yet (path or date empty) downloads; the same path
                    // and date reuse the stored image; any difference downloads again. Saved path
                    // P with date D against server path P with date E counts as a change.
                    if (TextUtils.isEmpty(getUserDataMgr().getSavedFilePath()) ||
                            TextUtils.isEmpty(getUserDataMgr().getSavedModDate())){
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: download Img::");

                        // Glide loads into a CustomTarget, so the bitmap is handed to code rather
                        // than to a view. Bytes, path and date are saved together only when the
                        // load succeeds, so a failed download leaves the saved state as it was and
                        // the next launch tries again.
                        Glide.with(appContext)
                                .asBitmap()
                                .load(AppUtils.getImageUrl(999, tagFilterSS349Handler.getSplsImgPath()))
                                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>()
                                {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                                                @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
                                    {
                                        Microlog.Debug("jmin TagFilterSS349Handler "
                                                + "SUCCESS:: download Img:: SUCCESS | onResourceReady");
                                        UserDataManager.getInstance(appContext).setSplashImage(AppUtils.toBytes(resource));
                                        getUserDataMgr().setSavedFilePath(filePath);
                                        getUserDataMgr().setSavedModDate(modDate);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder)
                                    {
                                        // this is called when imageView is cleared on lifecycle call or for
                                        // some other reason.
                                        // if you are referencing the bitmap somewhere else too other than this imageView
                                        // clear it here as you can no longer have the bitmap
                                    }

                                });

                    } else if (getUserDataMgr().getSavedFilePath().equals(filePath)
                            && getUserDataMgr().getSavedModDate().equals(modDate)) {

                        if (!TextUtils.isEmpty(getUserDataMgr().getSplashImagePath())){
                            Microlog.Debug("jmin TagFilterSS349Handler "
                                    + "SUCCESS:: exist Img::");
                            // A matching path and date with a stored image reuse it with no
                            // network load; the bitmap comes from the saved splash path through
                            // AppUtils.loadBitmap.
                            Bitmap myAwesomeNewBitmap = AppUtils.loadBitmap(appContext, getUserDataMgr().getSplashImagePath());
                            backgroundImage.setImageBitmap(myAwesomeNewBitmap);
                        } else {
                            Microlog.Debug("jmin TagFilterSS349Handler "
                                    + "SUCCESS:: not exist Img::");
                            // A matching path and date but no stored image clears the saved path
                            // and date, so the next launch treats it as nothing saved and
                            // downloads.
                            backgroundImage.setImageDrawable(getResources().getDrawable(
                                    R.drawable.default_splash_img));
                            getUserDataMgr().setSavedFilePath("");
                            getUserDataMgr().setSavedModDate("");
                        }

                    } else {
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: change Img::");
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: change Img:: filePath = " + filePath);
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: change Img:: modDate = " + modDate);
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: change Img:: filePath = " + getUserDataMgr().getSavedFilePath());
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: change Img:: modDate = " + getUserDataMgr().getSavedModDate());

                        // A changed image is fetched through AppUtils.buildUrl, while the first
                        // download above uses AppUtils.getImageUrl with 999.
                        Glide.with(appContext)
                                .asBitmap()
                                .load(AppUtils.buildUrl(tagFilterSS349Handler.getSplsImgPath()))
                                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>()
                                {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                                                @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
                                    {
                                        Microlog.Debug("jmin TagFilterSS349Handler "
                                                + "SUCCESS:: download Img:: SUCCESS | onResourceReady");
                                        UserDataManager.getInstance(appContext).setSplashImage(AppUtils.toBytes(resource));
                                        getUserDataMgr().setSavedFilePath(filePath);
                                        getUserDataMgr().setSavedModDate(modDate);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder)
                                    {
                                        // this is called when imageView is cleared on lifecycle call or for
                                        // some other reason.
                                        // if you are referencing the bitmap somewhere else too other than this imageView
                                        // clear it here as you can no longer have the bitmap
                                    }

                                });

                    }
                } else {
                    Microlog.Debug("jmin TagFilterSS349Handler "
                            + "SUCCESS:: not exist Img path::");
                    // No path from the server means the default image, and any saved image data is
                    // cleared as on the error path.
                    backgroundImage.setImageDrawable(getResources().getDrawable(
                            R.drawable.default_splash_img));
                    if (!TextUtils.isEmpty(getUserDataMgr().getSplashImagePath())){
                        getUserDataMgr().setSplashImage("");
                        getUserDataMgr().setSavedFilePath("");
                        getUserDataMgr().setSavedModDate("");
                    }
                }

                startWork();
            }
        });
    }

    /**
     * Enters the Quavifen waiting room for service_1 and intro. QuavifenHelper.createHandler
     * supplies the waiting UI, whose close action hides loading, ends the session, drops two
     * cached thumbnails and ends the app. The listener only logs continue codes; every other code,
     * success, block or stop alike, releases the helper and calls checkServerError before the code
     * is classified, so the start goes on whatever the outcome.
     */
    public void startQuavifenCheck() {
        // Quavifen 처리
        Microlog.Debug("IntroActivity::Quavifen Check start");

        Quavifen.BEGIN("service_1", "intro",
                QuavifenHelper.createHandler(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Microlog.Debug("quavifen Click Close::finish()");
                                showLoading(false);
                                // END is called before the caches are cleared and the app closes,
                                // so the session is ended even though the user left the queue.
                                Quavifen.END();
                                ImageCacheUtil
                                        .remove(IntroActivity.this,
                                                "MileRndThum",
                                                null);
                                ImageCacheUtil.remove(IntroActivity.this,
                                        "MileAmtThum", null);
                                appFinish(IntroActivity.this);
                            }
                        }), new Quavifen.Listener() {
            @Override
            public void quavifenMessage(Quavifen quavifen, Quavifen.EvnetCode code) {
                try {
                    Microlog.Debug("quavifenMessage[1] -> code: " + code + " / " + quavifen.getResponse().getCode() + " ttl=" + quavifen.getResponse().getTTL());
                    // Continue codes mean the user is still queued; the listener returns and waits
                    // for the next event.
                    if (code.isContinue()) {
                        ContinueData data = quavifen.getContinueData();
                        // ContinueInterval events are not logged; the other continue codes log
                        // wait time, progress, queue counts and the throttle settings.
                        if (code != Quavifen.EvnetCode.ContinueInterval) {
                            StringBuilder buffer = new StringBuilder();
                            buffer.append("    예상대기시간:").append(data.getCurrentWaitTimeSecond()).append("초\n");
                            buffer.append("    진   행   율:").append(data.getCurrentWaitPercent()).append("%\n");
                            buffer.append("    대기자수(앞):").append(data.getCurrentWaitCount()).append("명\n");
                            buffer.append("    대기자수(뒤):").append(data.getCurrentNextCount()).append("명\n");

                            buffer.append(" 초당처리량(TPS):").append(quavifen.getResponse().getTPS()).append("\n");
                            buffer.append("   확인주기(TTL):").append(quavifen.getResponse().getTTL()).append("초\n");
                            buffer.append("   notice acount:").append(data.getAcountNotice()).append("\n");
                            buffer.append("   update acount:").append(data.getUpdateAcount()).append("\n");
                            buffer.append("UI     표시대기시간:").append(quavifen.getProperty().getUiWaitTimeLimit()).append("초\n");
                            buffer.append("UI 표시대기자수(앞):").append(quavifen.getProperty().getUiWaitCountLimit()).append("명\n");
                            buffer.append("UI 표시대기자수(뒤):").append(quavifen.getProperty().getUiNextCountLimit()).append("명");
                            Microlog.Debug("quavifen", "-------------------------\n" + buffer.toString());
                        }
                    } else {

                        // QUAVIFEN Stop
                        QuavifenHelper.release();

                        checkServerError();

                        // Success 상태의 Event 코드처리
                        if (code.isSuccess()) {
                            if (code == Quavifen.EvnetCode.Success || code == Quavifen.EvnetCode.NotUsed
                                    || code == Quavifen.EvnetCode.Bypass || code == Quavifen.EvnetCode.ErrorBypass) { // 성공 및 Bypass 처리

                            } else if (code == Quavifen.EvnetCode.ExpressNumber) { // Express 번호 획득

                            } else { // 나머지 Success 이벤트 코드 처리
                            }
                        } else if (code.isBlocking()) { // 컨텐츠 접속에 대한 어떤 구간이 차단된 경우

                            if (code == Quavifen.EvnetCode.Block) { // 차단된 경우
                            } else if (code == Quavifen.EvnetCode.IpBlock) { // 접속하는 Client의 IP가 차단된 경우
                            } else { // EXCEPTIONCODE의 Map의 대한 다른 코드기반 Block 처리
                            }

                        } else if (code.isStop()) { // Quavifen 시스템 Stop 상태이거나 액션

                        }
                    }
                } catch (Exception e) {
                    // An exception thrown before checkServerError is reached is printed and the
                    // start goes no further from this event.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 본작업 시작
     */
    public void startWork() {
        // Runs after the splash step and finishes at once when checkAndStart found the app already
        // running. Otherwise it sets isLoading, which releases checkState's first wait, and lets
        // NfcController classify the launching intent: results 0 and 1 handle it as an NFC receipt
        // and finish; any other result requests the APPMENU code list (request 330). With no
        // intent, isLoading is set but nothing is requested.
        if (isVersionChecked) {
            finish();
        } else {
            isLoading = true;
            Intent nIntent = getIntent();
            if (nIntent != null) {
                Microlog.Debug("startWork :::::::::: intent=" + nIntent.toString());
                switch (nfcController.nfcActionProc(this, getIntent())) {
                    case 0:
                    case 1:
                        processNfcFormat(IntroActivity.this,
                                nfcController.getReadedData(),
                                nfcController.getPayloadData(),
                                nfcController.getPayloadString());
                        // Clearing the intent after handling keeps this NFC intent from being
                        // processed again; the same is done after the switch on every path.
                        this.setIntent(null);
                        finish();
                        break;
                    default:
                        if (mNetOperator == null) {
                            IActivityCommon.AppInit(this);
                        }
                        // 메뉴 구성 조회
                        Microlog.Info("INSERT NORMAL - startWork()", "IntroActivity");
                        Microlog.Debug("tpark TimeCheck::getCodeList Start!!");
                        // addNetTask queues the request under id 330 and startNetTask sends the
                        // queue; the reply arrives in handlingSequence case 330.
                        addNetTask(330, mNetOperator
                                .getCodeList("APPMENU"));
                        startNetTask();
                        break;
                }
            }
            this.setIntent(null);
        }
    }

    /***************************
     *
     *  Image Callback Methods
     *
     ***************************/

    @Override
    public void onSaveImageFailed(String name) {
        Microlog.Error("failSaveImage(%s)", new Object[]{name});
    }

    @Override
    public void onMakeImageFailed(String name, int type, String message) {
        // Failures are logged and nothing else changes; only onImageMade counts an image against
        // cardCount.
        Microlog.Error("failMakeImage(%s, %d, %s)", new Object[]{name, Integer.valueOf(type), message});
    }

    @Override
    public void onImageMade(Bitmap bitmap, int type, String name) {
        // The bitmap is saved under its name before the count changes. The call that brings
        // cardCount to zero marks the credit card download done, which checkProvisionVersions
        // reads on a later start, and continues the start with proceed(3).
        ImageSaver.getInstance(this).save(this, bitmap, name);

        cardCount--;
        if(cardCount == 0) {
            mAppMgr.setCreditcardDataDownloadDone(true);
            proceed(3);
        }
    }
    /**
     * Source of the stored card list whose AIDs case 105 sends with the card info request.
     */
    private CardInfoUpdateProcess cardInfoUpdateProcess = new CardInfoUpdateProcess();

    /**
     * Receives replies queued through addNetTask: 330 stores menu codes and requests the version
     * check, 101 stores notices and runs the update checks that lead to fetchStoreList, 105
     * compares card data versions and may request card info, and 113 writes card files. Each reply
     * map holds parallel lists, one per field, where index i across the lists is one record.
     * Unknown ids return false.
     */
    @Override
    protected boolean handlingSequence(int p_requestId, Bundle p_bundle) {
        boolean processResult = false;

        // The bundle must carry a ResponseParcel under responseMessage; a missing or different
        // parcel makes the cast or the getDataResources call throw.
        Parcelable parcelable = p_bundle.getParcelable("responseMessage");
        ResponseParcel responseParcel = (ResponseParcel) parcelable;

        Map<String, ArrayList<String>> dataResoures = responseParcel.getDataResources();

        switch (p_requestId) {
            case 330: {
                Microlog.Debug("qxa TimeCheck::getCodeList End!!");

                // The row count comes from AppMenuCode; AppMenuNm, AppMenuCategory, AppMenuMstCode
                // and Ref2 are read at the same index, so each must have at least as many entries,
                // and every value is trimmed before it is matched.
                int tmp = dataResoures.get("AppMenuCode").size();

                // One array per menu group. After the loop each is saved as a JSON string, or as
                // an empty string when nothing matched, so a group missing from this reply clears
                // whatever was stored for it before.
                JSONArray amJsonArr = new JSONArray();
                JSONArray abJsonArr = new JSONArray();
                JSONArray stJsonArr = new JSONArray();
                JSONArray fiJsonArr = new JSONArray();
                JSONArray pwJsonArr = new JSONArray();
                JSONArray bcJsonArr = new JSONArray();
                JSONArray aniJsonArr = new JSONArray();
                JSONArray parkingJsonArr = new JSONArray();
                JSONArray rctasJsonArr = new JSONArray();
                JSONArray rctdJsonArr = new JSONArray();
                JSONArray qrdispJsonArr = new JSONArray();
                JSONArray mapt1JsonArr = new JSONArray();
                JSONArray mapt2JsonArr = new JSONArray();
                JSONArray pushT1JsonArr = new JSONArray();
                JSONArray pvdispJsonArr = new JSONArray();
                JSONArray pbiimgJsonArr = new JSONArray();
                JSONArray rctt1JsonArr = new JSONArray();
                JSONArray rctbtnJsonArr = new JSONArray();
                JSONArray rtext1JsonArr = new JSONArray();
                JSONArray rtext2JsonArr = new JSONArray();
                JSONArray rtext3JsonArr = new JSONArray();
                JSONArray rtext4JsonArr = new JSONArray();
                JSONArray eltxt1JsonArr = new JSONArray();
                JSONArray clt1JsonArr = new JSONArray();
                JSONArray clt2JsonArr = new JSONArray();
                JSONArray clt3JsonArr = new JSONArray();
                JSONArray snsdspJsonArr = new JSONArray();
                JSONArray sbotJsonArr = new JSONArray();
                JSONArray shopJsonArr = new JSONArray();
                JSONArray mnbtnJsonArr = new JSONArray();
                JSONArray pmcntJsonArr = new JSONArray();
                JSONArray armdspJsonArr = new JSONArray();
                JSONArray sifdspJsonArr = new JSONArray();
                JSONArray rctt2JsonArr = new JSONArray();
                JSONArray pccntJsonArr = new JSONArray();
                JSONArray vlinfoJsonArr = new JSONArray();
                JSONArray ptdispJsonArr = new JSONArray();
                JSONArray rcdispJsonArr = new JSONArray();
                JSONArray oprestJsonArr = new JSONArray();
                JSONArray repop1JsonArr = new JSONArray();
                JSONArray repop2JsonArr = new JSONArray();
                JSONArray repop3JsonArr = new JSONArray();
                JSONArray putxt1JsonArr = new JSONArray();
                JSONArray putxt2JsonArr = new JSONArray();
                JSONArray shinJsonArr = new JSONArray();
                JSONArray pcuimgJsonArr = new JSONArray();
                JSONArray ctinfoJsonArr = new JSONArray();
                JSONArray mlistJsonArr = new JSONArray();
                JSONArray flw1JsonArr = new JSONArray();
                JSONArray flw2JsonArr = new JSONArray();
                JSONArray flw3JsonArr = new JSONArray();
                JSONArray booksJsonArr = new JSONArray();
                JSONArray genieJsonArr = new JSONArray();
                JSONArray genpopJsonArr = new JSONArray();
                JSONArray stpopJsonArr = new JSONArray();
                JSONArray ntJsonArr = new JSONArray();

                for (int i = 0; i < tmp; i++) {
                    String id = dataResoures.get("AppMenuCode").get(i).trim();
                    String name = dataResoures.get("AppMenuNm").get(i).trim();
                    String category = dataResoures.get("AppMenuCategory").get(i).trim();
                    String mstCode = dataResoures.get("AppMenuMstCode").get(i).trim();
                    String Ref2 = dataResoures.get("Ref2").get(i).trim();

                    // Category rows (AM, AB, ST, FI, PW, BC, PARKING) keep only id and name, while
                    // the code rows below keep name, master code, category and code. The checks
                    // are independent ifs, not else-if, so one row can land in several arrays:
                    // category PARKING with code MAPT1_A goes to both.
                    if (category.equals("AM")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            amJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("AB")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            abJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("ST")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            stJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("FI")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            fiJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("PW")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            pwJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("BC")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            bcJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // ANI needs three conditions: code ANI, master code INIT_AND and category
                    // ANDROID; a row with code ANI and any other category or master code is
                    // skipped.
                    if (("ANI".equals(id)) && ("INIT_AND".equals(mstCode)) && ("ANDROID".equals(category))) {
                        try {
                            JSONObject anitemp = new JSONObject();
                            anitemp.put("AppMenuNm", name);
                            anitemp.put("AppMenuMstCode", mstCode);
                            anitemp.put("AppMenuCategory", category);
                            anitemp.put("AppMenuCode", id);
                            Microlog.Debug("qxa ANI AppMenuNm=" + anitemp.getString("AppMenuNm"));
                            Microlog.Debug("qxa ANI AppMenuMstCode=" + anitemp.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa ANI AppMenuCategory=" + anitemp.getString("AppMenuCategory"));
                            Microlog.Debug("qxa ANI AppMenuCode=" + anitemp.getString("AppMenuCode"));
                            aniJsonArr.put(anitemp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("PARKING")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            parkingJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // RCTAS_A and RCTD_A also need master code RECEIPT, and QRDISP_A needs QRCODE;
                    // the other code rows below match on the code alone.
                    if ("RCTAS_A".equals(id) && "RECEIPT".equals(mstCode)) {
                        try {
                            JSONObject rctasInfo = new JSONObject();
                            rctasInfo.put("AppMenuNm", name);
                            rctasInfo.put("AppMenuMstCode", mstCode);
                            rctasInfo.put("AppMenuCategory", category);
                            rctasInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa RCTAS_A AppMenuNm=" + rctasInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa RCTAS_A AppMenuMstCode=" + rctasInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa RCTAS_A AppMenuCategory=" + rctasInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa RCTAS_A AppMenuCode=" + rctasInfo.getString("AppMenuCode"));
                            rctasJsonArr.put(rctasInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTD_A".equals(id) && "RECEIPT".equals(mstCode)) {
                        try {
                            JSONObject rctdInfo = new JSONObject();
                            rctdInfo.put("AppMenuNm", name);
                            rctdInfo.put("AppMenuMstCode", mstCode);
                            rctdInfo.put("AppMenuCategory", category);
                            rctdInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa RCTD_A AppMenuNm=" + rctdInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa RCTD_A AppMenuMstCode=" + rctdInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa RCTD_A AppMenuCategory=" + rctdInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa RCTD_A AppMenuCode=" + rctdInfo.getString("AppMenuCode"));
                            rctdJsonArr.put(rctdInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("QRDISP_A".equals(id) && "QRCODE".equals(mstCode)) {
                        try {
                            JSONObject qrdispInfo = new JSONObject();
                            qrdispInfo.put("AppMenuNm", name);
                            qrdispInfo.put("AppMenuMstCode", mstCode);
                            qrdispInfo.put("AppMenuCategory", category);
                            qrdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa QRDISP_A AppMenuNm=" + qrdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa QRDISP_A AppMenuMstCode=" + qrdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa QRDISP_A AppMenuCategory=" + qrdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa QRDISP_A AppMenuCode=" + qrdispInfo.getString("AppMenuCode"));
                            qrdispJsonArr.put(qrdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // MAPT1_A, like the code rows after it, is kept whatever its category or
                    // master code, and those two values are copied into the saved object as
                    // received.
                    if ("MAPT1_A".equals(id)) {
                        try {
                            JSONObject mapt1Info = new JSONObject();
                            mapt1Info.put("AppMenuNm", name);
                            mapt1Info.put("AppMenuMstCode", mstCode);
                            mapt1Info.put("AppMenuCategory", category);
                            mapt1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa MAPT1_A AppMenuNm=" + mapt1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa MAPT1_A AppMenuMstCode=" + mapt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa MAPT1_A AppMenuCategory=" + mapt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa MAPT1_A AppMenuCode=" + mapt1Info.getString("AppMenuCode"));
                            mapt1JsonArr.put(mapt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MAPT2_A".equals(id)) {
                        try {
                            JSONObject mapt2Info = new JSONObject();
                            mapt2Info.put("AppMenuNm", name);
                            mapt2Info.put("AppMenuMstCode", mstCode);
                            mapt2Info.put("AppMenuCategory", category);
                            mapt2Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa MAPT2_A AppMenuNm=" + mapt2Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa MAPT2_A AppMenuMstCode=" + mapt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa MAPT2_A AppMenuCategory=" + mapt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa MAPT2_A AppMenuCode=" + mapt2Info.getString("AppMenuCode"));
                            mapt2JsonArr.put(mapt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUSHT1_A".equals(id)) {
                        try {
                            JSONObject pushT1Info = new JSONObject();
                            pushT1Info.put("AppMenuNm", name);
                            pushT1Info.put("AppMenuMstCode", mstCode);
                            pushT1Info.put("AppMenuCategory", category);
                            pushT1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa PUSHT1_A AppMenuNm=" + pushT1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuMstCode=" + pushT1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuCategory=" + pushT1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuCode=" + pushT1Info.getString("AppMenuCode"));
                            pushT1JsonArr.put(pushT1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PVDISP_A".equals(id)) {
                        try {
                            JSONObject pvdispInfo = new JSONObject();
                            pvdispInfo.put("AppMenuNm", name);
                            pvdispInfo.put("AppMenuMstCode", mstCode);
                            pvdispInfo.put("AppMenuCategory", category);
                            pvdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa PVDISP_A AppMenuNm=" + pvdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa PVDISP_A AppMenuMstCode=" + pvdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PVDISP_A AppMenuCategory=" + pvdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PVDISP_A AppMenuCode=" + pvdispInfo.getString("AppMenuCode"));
                            pvdispJsonArr.put(pvdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PBIIMG_A".equals(id)) {
                        try {
                            JSONObject pbiimgInfo = new JSONObject();
                            pbiimgInfo.put("AppMenuNm", name);
                            pbiimgInfo.put("AppMenuMstCode", mstCode);
                            pbiimgInfo.put("AppMenuCategory", category);
                            pbiimgInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa PBIIMG_A AppMenuNm=" + pbiimgInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuMstCode=" + pbiimgInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuCategory=" + pbiimgInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuCode=" + pbiimgInfo.getString("AppMenuCode"));
                            pbiimgJsonArr.put(pbiimgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTT1_A".equals(id)) {
                        try {
                            JSONObject rctt1Info = new JSONObject();
                            rctt1Info.put("AppMenuNm", name);
                            rctt1Info.put("AppMenuMstCode", mstCode);
                            rctt1Info.put("AppMenuCategory", category);
                            rctt1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RCTT1_A AppMenuNm=" + rctt1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RCTT1_A AppMenuMstCode=" + rctt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RCTT1_A AppMenuCategory=" + rctt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RCTT1_A AppMenuCode=" + rctt1Info.getString("AppMenuCode"));
                            rctt1JsonArr.put(rctt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTBTN_A".equals(id)) {
                        try {
                            JSONObject rctbtnInfo = new JSONObject();
                            rctbtnInfo.put("AppMenuNm", name);
                            rctbtnInfo.put("AppMenuMstCode", mstCode);
                            rctbtnInfo.put("AppMenuCategory", category);
                            rctbtnInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxb RCTBTN_A AppMenuNm=" + rctbtnInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuMstCode=" + rctbtnInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuCategory=" + rctbtnInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuCode=" + rctbtnInfo.getString("AppMenuCode"));
                            rctbtnJsonArr.put(rctbtnInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // For PUSHDO_A, AppMenuNm holds a JSON object. The raw text is saved first, so
                    // it is stored even if parsing then fails.
                    if ("PUSHDO_A".equals(id)) {
                        try {
                            Microlog.Debug("qxa PUSHDO_A AppMenuNm=" + name);
                            getUserDataMgr().savePushDoInfo(name);

                            JSONObject temp = new JSONObject(name);
                            String protocol = temp.getString("protocol");
                            String url = temp.getString("url");
                            String port = temp.getString("port");
                            String subdir = temp.getString("subdir");

                            Microlog.Debug("qxa PUSHDO_A protocol=" + protocol);
                            Microlog.Debug("qxa PUSHDO_A url=" + url);
                            Microlog.Debug("qxa PUSHDO_A port=" + port);
                            Microlog.Debug("qxa PUSHDO_A subdir=" + subdir);

                            // The four push server statics in ITagArrayPS are replaced only when
                            // protocol, url, port and subdir are all non-empty; a missing key
                            // throws JSONException above and leaves all four unchanged.
                            if (!TextUtils.isEmpty(protocol) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(subdir)) {
                                ITagArrayPS.PROTOCOL = protocol;
                                ITagArrayPS.URL = url;
                                ITagArrayPS.PORT = port;
                                ITagArrayPS.URL_SUBDIR = subdir;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The MURL codes overwrite AppConstants only with a non-empty name; an empty
                    // one keeps the value already in the static.
                    if ("MURL01".equals(id)) {
                        Microlog.Debug("MURL01 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            AppConstants.murl01 = name;
                        }
                    }
                    if ("MURL02".equals(id)) {
                        Microlog.Debug("MURL02 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            AppConstants.murl02 = name;
                        }
                    }
                    if ("MURL03".equals(id)) {
                        Microlog.Debug("MURL03 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            AppConstants.murl03 = name;
                        }
                    }
                    if ("RTEXT1_A".equals(id)) {
                        try {
                            JSONObject rtext1Info = new JSONObject();
                            rtext1Info.put("AppMenuNm", name);
                            rtext1Info.put("AppMenuMstCode", mstCode);
                            rtext1Info.put("AppMenuCategory", category);
                            rtext1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RTEXT1_A AppMenuNm=" + rtext1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuMstCode=" + rtext1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuCategory=" + rtext1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuCode=" + rtext1Info.getString("AppMenuCode"));
                            rtext1JsonArr.put(rtext1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT2_A".equals(id)) {
                        try {
                            JSONObject rtext2Info = new JSONObject();
                            rtext2Info.put("AppMenuNm", name);
                            rtext2Info.put("AppMenuMstCode", mstCode);
                            rtext2Info.put("AppMenuCategory", category);
                            rtext2Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RTEXT2_A AppMenuNm=" + rtext2Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuMstCode=" + rtext2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuCategory=" + rtext2Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuCode=" + rtext2Info.getString("AppMenuCode"));
                            rtext2JsonArr.put(rtext2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT3_A".equals(id)) {
                        try {
                            JSONObject rtext3Info = new JSONObject();
                            rtext3Info.put("AppMenuNm", name);
                            rtext3Info.put("AppMenuMstCode", mstCode);
                            rtext3Info.put("AppMenuCategory", category);
                            rtext3Info.put("AppMenuCode", id);
                            Microlog.Debug("qxc RTEXT3_A AppMenuNm=" + rtext3Info.getString("AppMenuNm"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuMstCode=" + rtext3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuCategory=" + rtext3Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuCode=" + rtext3Info.getString("AppMenuCode"));
                            rtext3JsonArr.put(rtext3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT4_A".equals(id)) {
                        try {
                            JSONObject rtext4Info = new JSONObject();
                            rtext4Info.put("AppMenuNm", name);
                            rtext4Info.put("AppMenuMstCode", mstCode);
                            rtext4Info.put("AppMenuCategory", category);
                            rtext4Info.put("AppMenuCode", id);
                            Microlog.Debug("qxc RTEXT4_A AppMenuNm=" + rtext4Info.getString("AppMenuNm"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuMstCode=" + rtext4Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuCategory=" + rtext4Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuCode=" + rtext4Info.getString("AppMenuCode"));
                            rtext4JsonArr.put(rtext4Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("ELTXT1_A".equals(id)) {
                        try {
                            JSONObject eltxt1Info = new JSONObject();
                            eltxt1Info.put("AppMenuNm", name);
                            eltxt1Info.put("AppMenuMstCode", mstCode);
                            eltxt1Info.put("AppMenuCategory", category);
                            eltxt1Info.put("AppMenuCode", id);
                            Microlog.Debug("ELTXT1_A AppMenuNm=" + eltxt1Info.getString("AppMenuNm"));
                            Microlog.Debug("ELTXT1_A AppMenuMstCode=" + eltxt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("ELTXT1_A AppMenuCategory=" + eltxt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("ELTXT1_A AppMenuCode=" + eltxt1Info.getString("AppMenuCode"));
                            eltxt1JsonArr.put(eltxt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT1_A".equals(id)) {
                        try {
                            JSONObject clt1Info = new JSONObject();
                            clt1Info.put("AppMenuNm", name);
                            clt1Info.put("AppMenuMstCode", mstCode);
                            clt1Info.put("AppMenuCategory", category);
                            clt1Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT1_A AppMenuNm=" + clt1Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT1_A AppMenuMstCode=" + clt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT1_A AppMenuCategory=" + clt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT1_A AppMenuCode=" + clt1Info.getString("AppMenuCode"));
                            clt1JsonArr.put(clt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT2_A".equals(id)) {
                        try {
                            JSONObject clt2Info = new JSONObject();
                            clt2Info.put("AppMenuNm", name);
                            clt2Info.put("AppMenuMstCode", mstCode);
                            clt2Info.put("AppMenuCategory", category);
                            clt2Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT2_A AppMenuNm=" + clt2Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT2_A AppMenuMstCode=" + clt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT2_A AppMenuCategory=" + clt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT2_A AppMenuCode=" + clt2Info.getString("AppMenuCode"));
                            clt2JsonArr.put(clt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT3_A".equals(id)) {
                        try {
                            JSONObject clt3Info = new JSONObject();
                            clt3Info.put("AppMenuNm", name);
                            clt3Info.put("AppMenuMstCode", mstCode);
                            clt3Info.put("AppMenuCategory", category);
                            clt3Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT3_A AppMenuNm=" + clt3Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT3_A AppMenuMstCode=" + clt3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT3_A AppMenuCategory=" + clt3Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT3_A AppMenuCode=" + clt3Info.getString("AppMenuCode"));
                            clt3JsonArr.put(clt3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SNSDSP_A".equals(id)) {
                        try {
                            JSONObject snsdspInfo = new JSONObject();
                            snsdspInfo.put("AppMenuNm", name);
                            snsdspInfo.put("AppMenuMstCode", mstCode);
                            snsdspInfo.put("AppMenuCategory", category);
                            snsdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("SNSDSP_A AppMenuNm=" + snsdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("SNSDSP_A AppMenuMstCode=" + snsdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SNSDSP_A AppMenuCategory=" + snsdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SNSDSP_A AppMenuCode=" + snsdspInfo.getString("AppMenuCode"));
                            snsdspJsonArr.put(snsdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("ARMDSP_A".equals(id)) {
                        try {
                            JSONObject armdspInfo = new JSONObject();
                            armdspInfo.put("AppMenuNm", name);
                            armdspInfo.put("AppMenuMstCode", mstCode);
                            armdspInfo.put("AppMenuCategory", category);
                            armdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("ARMDSP_A AppMenuNm=" + armdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("ARMDSP_A AppMenuMstCode=" + armdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("ARMDSP_A AppMenuCategory=" + armdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("ARMDSP_A AppMenuCode=" + armdspInfo.getString("AppMenuCode"));
                            armdspJsonArr.put(armdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SIFDSP_A".equals(id)) {
                        try {
                            JSONObject sifdspInfo = new JSONObject();
                            sifdspInfo.put("AppMenuNm", name);
                            sifdspInfo.put("AppMenuMstCode", mstCode);
                            sifdspInfo.put("AppMenuCategory", category);
                            sifdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("SIFDSP_A AppMenuNm=" + sifdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("SIFDSP_A AppMenuMstCode=" + sifdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SIFDSP_A AppMenuCategory=" + sifdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SIFDSP_A AppMenuCode=" + sifdspInfo.getString("AppMenuCode"));
                            sifdspJsonArr.put(sifdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTT2_A".equals(id)) {
                        try {
                            JSONObject rctt2Info = new JSONObject();
                            rctt2Info.put("AppMenuNm", name);
                            rctt2Info.put("AppMenuMstCode", mstCode);
                            rctt2Info.put("AppMenuCategory", category);
                            rctt2Info.put("AppMenuCode", id);
                            Microlog.Debug("RCTT2_A AppMenuNm=" + rctt2Info.getString("AppMenuNm"));
                            Microlog.Debug("RCTT2_A AppMenuMstCode=" + rctt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("RCTT2_A AppMenuCategory=" + rctt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("RCTT2_A AppMenuCode=" + rctt2Info.getString("AppMenuCode"));
                            rctt2JsonArr.put(rctt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PCCNT_A".equals(id)) {
                        try {
                            JSONObject pccntInfo = new JSONObject();
                            pccntInfo.put("AppMenuNm", name);
                            pccntInfo.put("AppMenuMstCode", mstCode);
                            pccntInfo.put("AppMenuCategory", category);
                            pccntInfo.put("AppMenuCode", id);
                            Microlog.Debug("PCCNT_A AppMenuNm=" + pccntInfo.getString("AppMenuNm"));
                            Microlog.Debug("PCCNT_A AppMenuMstCode=" + pccntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PCCNT_A AppMenuCategory=" + pccntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PCCNT_A AppMenuCode=" + pccntInfo.getString("AppMenuCode"));
                            pccntJsonArr.put(pccntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PTDISP_A".equals(id)) {
                        try {
                            JSONObject ptdispInfo = new JSONObject();
                            ptdispInfo.put("AppMenuNm", name);
                            ptdispInfo.put("AppMenuMstCode", mstCode);
                            ptdispInfo.put("AppMenuCategory", category);
                            ptdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("PTDISP_A AppMenuNm=" + ptdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("PTDISP_A AppMenuMstCode=" + ptdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PTDISP_A AppMenuCategory=" + ptdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PTDISP_A AppMenuCode=" + ptdispInfo.getString("AppMenuCode"));
                            ptdispJsonArr.put(ptdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // DURLLIST carries a JSON object of URLs whose raw text is saved before
                    // parsing. Keys are read with getString in a fixed order inside one try, so a
                    // missing key throws and ends the block: without cultureUrl, gateUrl and
                    // academyUrl are saved but galleryUrl and every key after it are not. Empty
                    // values are skipped one by one.
                    if ("DURLLIST".equals(id)) {
                        try {
                            Microlog.Debug("qxa DURLLIST AppMenuNm=" + name);
                            getUserDataMgr().saveDurlList(name);

                            JSONObject durlObject = new JSONObject(name);
                            String gateUrl = durlObject.getString("gateUrl");
                            if (!TextUtils.isEmpty(gateUrl)) {
                                Microlog.Debug("qxa DURLLIST[01] gateUrl = " + durlObject.getString("gateUrl"));
                                getUserDataMgrStatic().saveUserValue("gateUrl", durlObject.getString("gateUrl"));

                                // gateUrl is also copied into the static ServerConfig.gateUrl, so
                                // it applies in this process as well as being saved.
                                ServerConfig.gateUrl = durlObject.getString("gateUrl");
                            }

                            String academyUrl = durlObject.getString("academyUrl");
                            if (!TextUtils.isEmpty(academyUrl)) {
                                Microlog.Debug("qxa DURLLIST[02] academyUrl = " + durlObject.getString("academyUrl"));
                                getUserDataMgrStatic().saveUserValue("academyUrl", durlObject.getString("academyUrl"));
                            }

                            String cultureUrl = durlObject.getString("cultureUrl");
                            if (!TextUtils.isEmpty(cultureUrl)) {
                                Microlog.Debug("qxa DURLLIST[03] cultureUrl = " + durlObject.getString("cultureUrl"));
                                getUserDataMgrStatic().saveUserValue("cultureUrl", durlObject.getString("cultureUrl"));
                            }

                            String galleryUrl = durlObject.getString("galleryUrl");
                            if (!TextUtils.isEmpty(galleryUrl)) {
                                Microlog.Debug("qxa DURLLIST[04] galleryUrl = " + durlObject.getString("galleryUrl"));
                                getUserDataMgrStatic().saveUserValue("galleryUrl", durlObject.getString("galleryUrl"));
                            }

                            String artCollectionUrl = durlObject.getString("artCollectionUrl");
                            if (!TextUtils.isEmpty(artCollectionUrl)) {
                                Microlog.Debug("qxa DURLLIST[05] artCollectionUrl = " + durlObject.getString("artCollectionUrl"));
                                getUserDataMgrStatic().saveUserValue("artCollectionUrl", durlObject.getString("artCollectionUrl"));
                            }

                            String vipClubBenefitUrl = durlObject.getString("vipClubBenefitUrl");
                            if (!TextUtils.isEmpty(vipClubBenefitUrl)) {
                                Microlog.Debug("qxa DURLLIST[06] vipClubBenefitUrl = " + durlObject.getString("vipClubBenefitUrl"));
                                getUserDataMgrStatic().saveUserValue("vipClubBenefitUrl", durlObject.getString("vipClubBenefitUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("pointCardInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[07] pointCardInfoUrl = " + durlObject.getString("pointCardInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("pointCardInfoUrl", durlObject.getString("pointCardInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("complaintInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[08] complaintInfoUrl = " + durlObject.getString("complaintInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("complaintInfoUrl", durlObject.getString("complaintInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("opinionInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[09] opinionInfoUrl = " + durlObject.getString("opinionInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("opinionInfoUrl", durlObject.getString("opinionInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("promiseFormUrl"))) {
                                Microlog.Debug("qxa DURLLIST[10] promiseFormUrl = " + durlObject.getString("promiseFormUrl"));
                                getUserDataMgrStatic().saveUserValue("promiseFormUrl", durlObject.getString("promiseFormUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("noticeUrl"))) {
                                Microlog.Debug("qxa DURLLIST[11] noticeUrl = " + durlObject.getString("noticeUrl"));
                                getUserDataMgrStatic().saveUserValue("noticeUrl", durlObject.getString("noticeUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("myCultureTicketUrl"))) {
                                Microlog.Debug("qxa DURLLIST[12] myCultureTicketUrl = " + durlObject.getString("myCultureTicketUrl"));
                                getUserDataMgrStatic().saveUserValue("myCultureTicketUrl", durlObject.getString("myCultureTicketUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("detpApiUrl"))) {
                                Microlog.Debug("qxa DURLLIST[13] detpApiUrl = " + durlObject.getString("detpApiUrl"));
                                getUserDataMgrStatic().saveUserValue("detpApiUrl", durlObject.getString("detpApiUrl"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SBOT_A".equals(id)) {
                        try {
                            JSONObject sbotInfo = new JSONObject();
                            sbotInfo.put("AppMenuNm", name);
                            sbotInfo.put("AppMenuMstCode", mstCode);
                            sbotInfo.put("AppMenuCategory", category);
                            sbotInfo.put("AppMenuCode", id);
                            Microlog.Debug("SBOT_A AppMenuNm=" + sbotInfo.getString("AppMenuNm"));
                            Microlog.Debug("SBOT_A AppMenuMstCode=" + sbotInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SBOT_A AppMenuCategory=" + sbotInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SBOT_A AppMenuCode=" + sbotInfo.getString("AppMenuCode"));
                            sbotJsonArr.put(sbotInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MNBTN_A".equals(id)) {
                        try {
                            JSONObject mnbtnInfo = new JSONObject();
                            mnbtnInfo.put("AppMenuNm", name);
                            mnbtnInfo.put("AppMenuMstCode", mstCode);
                            mnbtnInfo.put("AppMenuCategory", category);
                            mnbtnInfo.put("AppMenuCode", id);
                            Microlog.Debug("MNBTN_A AppMenuNm=" + mnbtnInfo.getString("AppMenuNm"));
                            Microlog.Debug("MNBTN_A AppMenuMstCode=" + mnbtnInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("MNBTN_A AppMenuCategory=" + mnbtnInfo.getString("AppMenuCategory"));
                            Microlog.Debug("MNBTN_A AppMenuCode=" + mnbtnInfo.getString("AppMenuCode"));
                            mnbtnJsonArr.put(mnbtnInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SHOP_A".equals(id)) {
                        try {
                            JSONObject shopInfo = new JSONObject();
                            shopInfo.put("AppMenuNm", name);
                            shopInfo.put("AppMenuMstCode", mstCode);
                            shopInfo.put("AppMenuCategory", category);
                            shopInfo.put("AppMenuCode", id);
                            Microlog.Debug("SHOP_A AppMenuNm=" + shopInfo.getString("AppMenuNm"));
                            Microlog.Debug("SHOP_A AppMenuMstCode=" + shopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SHOP_A AppMenuCategory=" + shopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SHOP_A AppMenuCode=" + shopInfo.getString("AppMenuCode"));
                            shopJsonArr.put(shopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PMCNT_A".equals(id)) {
                        try {
                            JSONObject pmcntInfo = new JSONObject();
                            pmcntInfo.put("AppMenuNm", name);
                            pmcntInfo.put("AppMenuMstCode", mstCode);
                            pmcntInfo.put("AppMenuCategory", category);
                            pmcntInfo.put("AppMenuCode", id);
                            Microlog.Debug("PMCNT_A AppMenuNm=" + pmcntInfo.getString("AppMenuNm"));
                            Microlog.Debug("PMCNT_A AppMenuMstCode=" + pmcntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PMCNT_A AppMenuCategory=" + pmcntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PMCNT_A AppMenuCode=" + pmcntInfo.getString("AppMenuCode"));
                            pmcntJsonArr.put(pmcntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("VLINFO_A".equals(id)) {
                        try {
                            JSONObject vlinfoInfo = new JSONObject();
                            vlinfoInfo.put("AppMenuNm", name);
                            vlinfoInfo.put("AppMenuMstCode", mstCode);
                            vlinfoInfo.put("AppMenuCategory", category);
                            vlinfoInfo.put("AppMenuCode", id);
                            Microlog.Debug("VLINFO_A AppMenuNm=" + vlinfoInfo.getString("AppMenuNm"));
                            Microlog.Debug("VLINFO_A AppMenuMstCode=" + vlinfoInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("VLINFO_A AppMenuCategory=" + vlinfoInfo.getString("AppMenuCategory"));
                            Microlog.Debug("VLINFO_A AppMenuCode=" + vlinfoInfo.getString("AppMenuCode"));
                            vlinfoJsonArr.put(vlinfoInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCDISP_A".equals(id)) {
                        try {
                            JSONObject rcdispInfo = new JSONObject();
                            rcdispInfo.put("AppMenuNm", name);
                            rcdispInfo.put("AppMenuMstCode", mstCode);
                            rcdispInfo.put("AppMenuCategory", category);
                            rcdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("RCDISP_A AppMenuNm=" + rcdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("RCDISP_A AppMenuMstCode=" + rcdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("RCDISP_A AppMenuCategory=" + rcdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("RCDISP_A AppMenuCode=" + rcdispInfo.getString("AppMenuCode"));
                            rcdispJsonArr.put(rcdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("OPREST_A".equals(id)) {
                        try {
                            JSONObject oprestInfo = new JSONObject();
                            oprestInfo.put("AppMenuNm", name);
                            oprestInfo.put("AppMenuMstCode", mstCode);
                            oprestInfo.put("AppMenuCategory", category);
                            oprestInfo.put("AppMenuCode", id);
                            Microlog.Debug("OPREST_A AppMenuNm=" + oprestInfo.getString("AppMenuNm"));
                            Microlog.Debug("OPREST_A AppMenuMstCode=" + oprestInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("OPREST_A AppMenuCategory=" + oprestInfo.getString("AppMenuCategory"));
                            Microlog.Debug("OPREST_A AppMenuCode=" + oprestInfo.getString("AppMenuCode"));
                            oprestJsonArr.put(oprestInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP1_A".equals(id)) {
                        try {
                            JSONObject repop1Info = new JSONObject();
                            repop1Info.put("AppMenuNm", name);
                            repop1Info.put("AppMenuMstCode", mstCode);
                            repop1Info.put("AppMenuCategory", category);
                            repop1Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP1_A AppMenuNm=" + repop1Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP1_A AppMenuMstCode=" + repop1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP1_A AppMenuCategory=" + repop1Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP1_A AppMenuCode=" + repop1Info.getString("AppMenuCode"));
                            repop1JsonArr.put(repop1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP2_A".equals(id)) {
                        try {
                            JSONObject repop2Info = new JSONObject();
                            repop2Info.put("AppMenuNm", name);
                            repop2Info.put("AppMenuMstCode", mstCode);
                            repop2Info.put("AppMenuCategory", category);
                            repop2Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP2_A AppMenuNm=" + repop2Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP2_A AppMenuMstCode=" + repop2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP2_A AppMenuCategory=" + repop2Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP2_A AppMenuCode=" + repop2Info.getString("AppMenuCode"));
                            repop2JsonArr.put(repop2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP3_A".equals(id)) {
                        try {
                            JSONObject repop3Info = new JSONObject();
                            repop3Info.put("AppMenuNm", name);
                            repop3Info.put("AppMenuMstCode", mstCode);
                            repop3Info.put("AppMenuCategory", category);
                            repop3Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP3_A AppMenuNm=" + repop3Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP3_A AppMenuMstCode=" + repop3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP3_A AppMenuCategory=" + repop3Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP3_A AppMenuCode=" + repop3Info.getString("AppMenuCode"));
                            repop3JsonArr.put(repop3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUTXT1_A".equals(id)) {
                        try {
                            JSONObject putxt1Info = new JSONObject();
                            putxt1Info.put("AppMenuNm", name);
                            putxt1Info.put("AppMenuMstCode", mstCode);
                            putxt1Info.put("AppMenuCategory", category);
                            putxt1Info.put("AppMenuCode", id);
                            Microlog.Debug("PUTXT1_A AppMenuNm=" + putxt1Info.getString("AppMenuNm"));
                            Microlog.Debug("PUTXT1_A AppMenuMstCode=" + putxt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("PUTXT1_A AppMenuCategory=" + putxt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("PUTXT1_A AppMenuCode=" + putxt1Info.getString("AppMenuCode"));
                            putxt1JsonArr.put(putxt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUTXT2_A".equals(id)) {
                        try {
                            JSONObject putxt2Info = new JSONObject();
                            putxt2Info.put("AppMenuNm", name);
                            putxt2Info.put("AppMenuMstCode", mstCode);
                            putxt2Info.put("AppMenuCategory", category);
                            putxt2Info.put("AppMenuCode", id);
                            Microlog.Debug("PUTXT2_A AppMenuNm=" + putxt2Info.getString("AppMenuNm"));
                            Microlog.Debug("PUTXT2_A AppMenuMstCode=" + putxt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("PUTXT2_A AppMenuCategory=" + putxt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("PUTXT2_A AppMenuCode=" + putxt2Info.getString("AppMenuCode"));
                            putxt2JsonArr.put(putxt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SHIN_A".equals(id)) {
                        try {
                            JSONObject shinInfo = new JSONObject();
                            shinInfo.put("AppMenuNm", name);
                            shinInfo.put("AppMenuMstCode", mstCode);
                            shinInfo.put("AppMenuCategory", category);
                            shinInfo.put("AppMenuCode", id);
                            Microlog.Debug("SHIN_A AppMenuNm=" + shinInfo.getString("AppMenuNm"));
                            Microlog.Debug("SHIN_A AppMenuMstCode=" + shinInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SHIN_A AppMenuCategory=" + shinInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SHIN_A AppMenuCode=" + shinInfo.getString("AppMenuCode"));
                            shinJsonArr.put(shinInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PCUIMG_A".equals(id)) {
                        try {
                            JSONObject pcuimgInfo = new JSONObject();
                            pcuimgInfo.put("AppMenuNm", name);
                            pcuimgInfo.put("AppMenuMstCode", mstCode);
                            pcuimgInfo.put("AppMenuCategory", category);
                            pcuimgInfo.put("AppMenuCode", id);
                            Microlog.Debug("PCUIMG_A AppMenuNm=" + pcuimgInfo.getString("AppMenuNm"));
                            Microlog.Debug("PCUIMG_A AppMenuMstCode=" + pcuimgInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PCUIMG_A AppMenuCategory=" + pcuimgInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PCUIMG_A AppMenuCode=" + pcuimgInfo.getString("AppMenuCode"));
                            pcuimgJsonArr.put(pcuimgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("CTINFO_A".equals(id)) {
                        try {
                            JSONObject ctinfoInfo = new JSONObject();
                            ctinfoInfo.put("AppMenuNm", name);
                            ctinfoInfo.put("AppMenuMstCode", mstCode);
                            ctinfoInfo.put("AppMenuCategory", category);
                            ctinfoInfo.put("AppMenuCode", id);
                            Microlog.Debug("CTINFO_A AppMenuNm=" + ctinfoInfo.getString("AppMenuNm"));
                            Microlog.Debug("CTINFO_A AppMenuMstCode=" + ctinfoInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("CTINFO_A AppMenuCategory=" + ctinfoInfo.getString("AppMenuCategory"));
                            Microlog.Debug("CTINFO_A AppMenuCode=" + ctinfoInfo.getString("AppMenuCode"));
                            ctinfoJsonArr.put(ctinfoInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("MLIST_A".equals(id)) {
                        try {
                            JSONObject mlistInfo = new JSONObject();
                            mlistInfo.put("AppMenuNm", name);
                            mlistInfo.put("AppMenuMstCode", mstCode);
                            mlistInfo.put("AppMenuCategory", category);
                            mlistInfo.put("AppMenuCode", id);
                            Microlog.Debug("MLIST_A AppMenuNm=" + mlistInfo.getString("AppMenuNm"));
                            Microlog.Debug("MLIST_A AppMenuMstCode=" + mlistInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("MLIST_A AppMenuCategory=" + mlistInfo.getString("AppMenuCategory"));
                            Microlog.Debug("MLIST_A AppMenuCode=" + mlistInfo.getString("AppMenuCode"));
                            mlistJsonArr.put(mlistInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW1_A".equals(id)) {
                        try {
                            JSONObject flw1Info = new JSONObject();
                            flw1Info.put("AppMenuNm", name);
                            flw1Info.put("AppMenuMstCode", mstCode);
                            flw1Info.put("AppMenuCategory", category);
                            flw1Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW1_A AppMenuNm=" + flw1Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW1_A AppMenuMstCode=" + flw1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW1_A AppMenuCategory=" + flw1Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW1_A AppMenuCode=" + flw1Info.getString("AppMenuCode"));
                            flw1JsonArr.put(flw1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW2_A".equals(id)) {
                        try {
                            JSONObject flw2Info = new JSONObject();
                            flw2Info.put("AppMenuNm", name);
                            flw2Info.put("AppMenuMstCode", mstCode);
                            flw2Info.put("AppMenuCategory", category);
                            flw2Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW2_A AppMenuNm=" + flw2Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW2_A AppMenuMstCode=" + flw2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW2_A AppMenuCategory=" + flw2Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW2_A AppMenuCode=" + flw2Info.getString("AppMenuCode"));
                            flw2JsonArr.put(flw2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW3_A".equals(id)) {
                        try {
                            JSONObject flw3Info = new JSONObject();
                            flw3Info.put("AppMenuNm", name);
                            flw3Info.put("AppMenuMstCode", mstCode);
                            flw3Info.put("AppMenuCategory", category);
                            flw3Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW3_A AppMenuNm=" + flw3Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW3_A AppMenuMstCode=" + flw3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW3_A AppMenuCategory=" + flw3Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW3_A AppMenuCode=" + flw3Info.getString("AppMenuCode"));
                            flw3JsonArr.put(flw3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // BOOKSP_A, GENIE_A, GENPOP_A, STPOP_A and NT_A also keep Ref2, read from the
                    // same index as the other fields.
                    if ("BOOKSP_A".equals(id)) {
                        try {
                            JSONObject booksInfo = new JSONObject();
                            booksInfo.put("AppMenuNm", name);
                            booksInfo.put("AppMenuMstCode", mstCode);
                            booksInfo.put("AppMenuCategory", category);
                            booksInfo.put("AppMenuCode", id);
                            booksInfo.put("Ref2", Ref2);
                            Microlog.Debug("BOOKSP_A AppMenuNm=" + booksInfo.getString("AppMenuNm"));
                            Microlog.Debug("BOOKSP_A AppMenuMstCode=" + booksInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("BOOKSP_A AppMenuCategory=" + booksInfo.getString("AppMenuCategory"));
                            Microlog.Debug("BOOKSP_A AppMenuCode=" + booksInfo.getString("AppMenuCode"));
                            Microlog.Debug("BOOKSP_A Ref2=" + Ref2);
                            booksJsonArr.put(booksInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("GENIE_A".equals(id)) {
                        try {
                            JSONObject genieInfo = new JSONObject();
                            genieInfo.put("AppMenuNm", name);
                            genieInfo.put("AppMenuMstCode", mstCode);
                            genieInfo.put("AppMenuCategory", category);
                            genieInfo.put("AppMenuCode", id);
                            genieInfo.put("Ref2", Ref2);
                            Microlog.Debug("GENIE_A AppMenuNm=" + genieInfo.getString("AppMenuNm"));
                            Microlog.Debug("GENIE_A AppMenuMstCode=" + genieInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("GENIE_A AppMenuCategory=" + genieInfo.getString("AppMenuCategory"));
                            Microlog.Debug("GENIE_A AppMenuCode=" + genieInfo.getString("AppMenuCode"));
                            Microlog.Debug("GENIE_A Ref2=" + Ref2);
                            genieJsonArr.put(genieInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("GENPOP_A".equals(id)) {
                        try {
                            JSONObject genpopInfo = new JSONObject();
                            genpopInfo.put("AppMenuNm", name);
                            genpopInfo.put("AppMenuMstCode", mstCode);
                            genpopInfo.put("AppMenuCategory", category);
                            genpopInfo.put("AppMenuCode", id);
                            genpopInfo.put("Ref2", Ref2);
                            Microlog.Debug("GENPOP_A AppMenuNm=" + genpopInfo.getString("AppMenuNm"));
                            Microlog.Debug("GENPOP_A AppMenuMstCode=" + genpopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("GENPOP_A AppMenuCategory=" + genpopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("GENPOP_A AppMenuCode=" + genpopInfo.getString("AppMenuCode"));
                            Microlog.Debug("GENPOP_A Ref2=" + Ref2);
                            genpopJsonArr.put(genpopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("STPOP_A".equals(id)) {
                        try {
                            JSONObject stpopInfo = new JSONObject();
                            stpopInfo.put("AppMenuNm", name);
                            stpopInfo.put("AppMenuMstCode", mstCode);
                            stpopInfo.put("AppMenuCategory", category);
                            stpopInfo.put("AppMenuCode", id);
                            stpopInfo.put("Ref2", Ref2);
                            Microlog.Debug("STPOP_A AppMenuNm=" + stpopInfo.getString("AppMenuNm"));
                            Microlog.Debug("STPOP_A AppMenuMstCode=" + stpopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("STPOP_A AppMenuCategory=" + stpopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("STPOP_A AppMenuCode=" + stpopInfo.getString("AppMenuCode"));
                            Microlog.Debug("STPOP_A Ref2=" + Ref2);
                            stpopJsonArr.put(stpopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("NT_A".equals(id)) {
                        try {
                            JSONObject ntInfo = new JSONObject();
                            ntInfo.put("AppMenuNm", name);
                            ntInfo.put("AppMenuMstCode", mstCode);
                            ntInfo.put("AppMenuCategory", category);
                            ntInfo.put("AppMenuCode", id);
                            ntInfo.put("Ref2", Ref2);
                            Microlog.Debug("NT_A AppMenuNm=" + ntInfo.getString("AppMenuNm"));
                            Microlog.Debug("NT_A AppMenuMstCode=" + ntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("NT_A AppMenuCategory=" + ntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("NT_A AppMenuCode=" + ntInfo.getString("AppMenuCode"));
                            Microlog.Debug("NT_A Ref2=" + Ref2);
                            ntJsonArr.put(ntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Each save writes the group on every reply, so the stored menus always reflect
                // this reply's groups and nothing from an earlier one.
                if (amJsonArr.length() > 0) {
                    getUserDataMgr().saveAmMenus(amJsonArr.toString());
                } else {
                    getUserDataMgr().saveAmMenus("");
                }
                if (abJsonArr.length() > 0) {
                    getUserDataMgr().saveAbMenus(abJsonArr.toString());
                } else {
                    getUserDataMgr().saveAbMenus("");
                }

                if (stJsonArr.length() > 0) {
                    Microlog.Debug("STJSONArray[ " + stJsonArr.toString() + " ]");
                    getUserDataMgr().saveStMenus(stJsonArr.toString());
                } else {
                    getUserDataMgr().saveStMenus("");
                }
                if (fiJsonArr.length() > 0) {
                    getUserDataMgr().saveFiMenus(fiJsonArr.toString());
                } else {
                    getUserDataMgr().saveFiMenus("");
                }
                if (pwJsonArr.length() > 0) {
                    getUserDataMgr().savePwMenus(pwJsonArr.toString());
                } else {
                    getUserDataMgr().savePwMenus("");
                }
                if (bcJsonArr.length() > 0) {
                    getUserDataMgr().saveBcMenus(bcJsonArr.toString());
                } else {
                    getUserDataMgr().saveBcMenus("");
                }
                if (aniJsonArr.length() > 0) {
                    getUserDataMgr().saveAniMenus(aniJsonArr.toString());
                } else {
                    getUserDataMgr().saveAniMenus("");
                }
                if (parkingJsonArr.length() > 0) {
                    getUserDataMgr().saveParkingMenus(parkingJsonArr.toString());
                } else {
                    getUserDataMgr().saveParkingMenus("");
                }
                if (rctasJsonArr.length() > 0) {
                    getUserDataMgr().saveRctasMenus(rctasJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctasMenus("");
                }
                if (rctdJsonArr.length() > 0) {
                    getUserDataMgr().saveRctdMenus(rctdJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctdMenus("");
                }
                if (qrdispJsonArr.length() > 0) {
                    getUserDataMgr().saveQrdispMenus(qrdispJsonArr.toString());
                } else {
                    getUserDataMgr().saveQrdispMenus("");
                }
                if (mapt1JsonArr.length() > 0) {
                    getUserDataMgr().saveMapt1Menus(mapt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveMapt1Menus("");
                }
                if (mapt2JsonArr.length() > 0) {
                    getUserDataMgr().saveMapt2Menus(mapt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveMapt2Menus("");
                }
                if (pushT1JsonArr.length() > 0) {
                    getUserDataMgr().savePushT1Menus(pushT1JsonArr.toString());
                } else {
                    getUserDataMgr().savePushT1Menus("");
                }
                if (pvdispJsonArr.length() > 0) {
                    getUserDataMgr().savePvdispMenus(pvdispJsonArr.toString());
                } else {
                    getUserDataMgr().savePvdispMenus("");
                }
                if (pbiimgJsonArr.length() > 0) {
                    getUserDataMgr().savePbiimgMenus(pbiimgJsonArr.toString());
                } else {
                    getUserDataMgr().savePbiimgMenus("");
                }
                if (rctt1JsonArr.length() > 0) {
                    getUserDataMgr().saveRctt1Menus(rctt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRctt1Menus("");
                }
                if (rctbtnJsonArr.length() > 0) {
                    getUserDataMgr().saveRctbtnMenus(rctbtnJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctbtnMenus("");
                }
                if (rtext1JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext1Menus(rtext1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext1Menus("");
                }
                if (rtext2JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext2Menus(rtext2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext2Menus("");
                }
                if (rtext3JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext3Menus(rtext3JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext3Menus("");
                }
                if (rtext4JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext4Menus(rtext4JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext4Menus("");
                }
                if (eltxt1JsonArr.length() > 0) {
                    getUserDataMgr().saveEltxt1Menus(eltxt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveEltxt1Menus("");
                }
                if (clt1JsonArr.length() > 0) {
                    getUserDataMgr().saveClt1Menus(clt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt1Menus("");
                }
                if (clt2JsonArr.length() > 0) {
                    getUserDataMgr().saveClt2Menus(clt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt2Menus("");
                }
                if (clt3JsonArr.length() > 0) {
                    getUserDataMgr().saveClt3Menus(clt3JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt3Menus("");
                }
                if (snsdspJsonArr.length() > 0) {
                    getUserDataMgr().saveSnsdspMenus(snsdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveSnsdspMenus("");
                }
                if (sbotJsonArr.length() > 0) {
                    getUserDataMgr().saveSbotMenus(sbotJsonArr.toString());
                } else {
                    getUserDataMgr().saveSbotMenus("");
                }
                if (mnbtnJsonArr.length() > 0) {
                    getUserDataMgr().saveMnbtnMenus(mnbtnJsonArr.toString());
                } else {
                    getUserDataMgr().saveMnbtnMenus("");
                }
                if (shopJsonArr.length() > 0) {
                    getUserDataMgr().saveShopMenus(shopJsonArr.toString());
                } else {
                    getUserDataMgr().saveShopMenus("");
                }
                if (pmcntJsonArr.length() > 0) {
                    getUserDataMgr().savePmcntMenus(pmcntJsonArr.toString());
                } else {
                    getUserDataMgr().savePmcntMenus("");
                }
                if (armdspJsonArr.length() > 0) {
                    getUserDataMgr().saveArmdspMenus(armdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveArmdspMenus("");
                }
                if (sifdspJsonArr.length() > 0) {
                    getUserDataMgr().saveSifdspMenus(sifdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveSifdspMenus("");
                }
                if (rctt2JsonArr.length() > 0) {
                    getUserDataMgr().saveRctt2Menus(rctt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRctt2Menus("");
                }
                if (pccntJsonArr.length() > 0) {
                    getUserDataMgr().savePccntMenus(pccntJsonArr.toString());
                } else {
                    getUserDataMgr().savePccntMenus("");
                }
                if (vlinfoJsonArr.length() > 0) {
                    getUserDataMgr().saveVlinfoMenus(vlinfoJsonArr.toString());
                } else {
                    getUserDataMgr().saveVlinfoMenus("");
                }
                if (ptdispJsonArr.length() > 0) {
                    getUserDataMgr().savePtdispMenus(ptdispJsonArr.toString());
                } else {
                    getUserDataMgr().savePtdispMenus("");
                }
                if (rcdispJsonArr.length() > 0) {
                    getUserDataMgr().saveRcdispMenus(rcdispJsonArr.toString());
                } else {
                    getUserDataMgr().saveRcdispMenus("");
                }
                if (oprestJsonArr.length() > 0) {
                    getUserDataMgr().saveOprestMenus(oprestJsonArr.toString());
                } else {
                    getUserDataMgr().saveOprestMenus("");
                }
                if (repop1JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop1Menus(repop1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop1Menus("");
                }
                if (repop2JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop2Menus(repop2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop2Menus("");
                }
                if (repop3JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop3Menus(repop3JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop3Menus("");
                }
                if (putxt1JsonArr.length() > 0) {
                    getUserDataMgr().savePutxt1Menus(putxt1JsonArr.toString());
                } else {
                    getUserDataMgr().savePutxt1Menus("");
                }
                if (putxt2JsonArr.length() > 0) {
                    getUserDataMgr().savePutxt2Menus(putxt2JsonArr.toString());
                } else {
                    getUserDataMgr().savePutxt2Menus("");
                }
                if (shinJsonArr.length() > 0) {
                    getUserDataMgr().saveShinMenus(shinJsonArr.toString());
                } else {
                    getUserDataMgr().saveShinMenus("");
                }
                if (pcuimgJsonArr.length() > 0) {
                    getUserDataMgr().savePcuimgMenus(pcuimgJsonArr.toString());
                } else {
                    getUserDataMgr().savePcuimgMenus("");
                }
                if (ctinfoJsonArr.length() > 0) {
                    getUserDataMgr().saveCtinfoMenus(ctinfoJsonArr.toString());
                } else {
                    getUserDataMgr().saveCtinfoMenus("");
                }
                if (mlistJsonArr.length() > 0) {
                    getUserDataMgr().saveMlistMenus(mlistJsonArr.toString());
                } else {
                    getUserDataMgr().saveMlistMenus("");
                }
                if (flw1JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw1Menus(flw1JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw1Menus("");
                }
                if (flw2JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw2Menus(flw2JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw2Menus("");
                }
                if (flw3JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw3Menus(flw3JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw3Menus("");
                }
                if (booksJsonArr.length() > 0) {
                    getUserDataMgr().saveBooksMenus(booksJsonArr.toString());
                } else {
                    getUserDataMgr().saveBooksMenus("");
                }
                if (genieJsonArr.length() > 0) {
                    getUserDataMgr().saveGenieMenus(genieJsonArr.toString());
                } else {
                    getUserDataMgr().saveGenieMenus("");
                }
                if (genpopJsonArr.length() > 0) {
                    getUserDataMgr().saveGenpopMenus(genpopJsonArr.toString());
                } else {
                    getUserDataMgr().saveGenpopMenus("");
                }
                if (stpopJsonArr.length() > 0) {
                    getUserDataMgr().saveStpopMenus(stpopJsonArr.toString());
                } else {
                    getUserDataMgr().saveStpopMenus("");
                }
                if (ntJsonArr.length() > 0) {
                    getUserDataMgr().saveNtMenus(ntJsonArr.toString());
                } else {
                    getUserDataMgr().saveNtMenus("");
                }

                // Reset the notice texts before reading them from the stored menu codes
                getUserDataMgr().saveCtext2("");
                getUserDataMgr().saveLtext2("");
                getUserDataMgr().saveStext3("");
                getUserDataMgr().saveStext4("");
                getUserDataMgr().saveStext1("");
                getUserDataMgr().saveStext2("");
                getUserDataMgr().saveMtext1("");
                getUserDataMgr().saveMtext2("");

                try {
                    // This reads the PARKING menus saved above and keeps their texts one by one.
                    String menuCodeJson = getUserDataMgr().getMenuCodeJson();
                    // An empty stored JSON skips parsing, leaving all eight texts empty from the
                    // reset above. A JSON error, such as an entry without id or name, ends the
                    // loop through the catch, keeping texts already saved from earlier entries.
                    if (!TextUtils.isEmpty(menuCodeJson)) {
                        JSONArray menuCodeJsonArray = new JSONArray(menuCodeJson);

                        int tmpMenuCodeCount = menuCodeJsonArray.length();
                        for (int i = 0; i < tmpMenuCodeCount; i++) {
                            JSONObject jsonObject = menuCodeJsonArray.getJSONObject(i);
                            // Each entry is matched by exact id; an entry with any other id is
                            // passed over and does not stop the loop.
                            if (jsonObject.getString("id").equals("CTEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    getUserDataMgr().saveCtext2(jsonObject.getString("name"));
                                }
                            } else if (jsonObject.getString("id").equals("LTEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    getUserDataMgr().saveLtext2(jsonObject.getString("name"));
                                }
                            } else if (jsonObject.getString("id").equals("STEXT3")) {
                                // STEXT1 to STEXT4 become simple HTML: #bb# turns into <b>, #be#
                                // into </b> and a newline into <br>, so a#bb#b#be# then a newline
                                // then c becomes a<b>b</b><br>c. CTEXT2, LTEXT2, MTEXT1 and MTEXT2
                                // are stored unchanged.
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT3 = " + temp);
                                    getUserDataMgr().saveStext3(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT4")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT4 = " + temp);
                                    getUserDataMgr().saveStext4(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT1")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT1 = " + temp);
                                    getUserDataMgr().saveStext1(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT2 = " + temp);
                                    getUserDataMgr().saveStext2(temp);
                                }
                            } else if (jsonObject.getString("id").equals("MTEXT1")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    Microlog.Debug("IntroActivity::PARKING MTEXT1 = " + temp);
                                    getUserDataMgr().saveMtext1(temp);
                                }
                            } else if (jsonObject.getString("id").equals("MTEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    Microlog.Debug("IntroActivity::PARKING MTEXT2 = " + temp);
                                    getUserDataMgr().saveMtext2(temp);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Microlog.Debug("qxa TimeCheck::getCodeList End!!(Mobile)");
                Microlog.Debug("qxa TimeCheck::UpdateCheck Start!!");
                // The version check (request 101) is sent only after all menu codes are stored,
                // which chains case 330 into case 101.
                String mAppVersion = mAppMgr.getVersionName();
                addNetTask(101, mNetOperator.requestVersionCheck(mAppVersion));
                startNetTask();

                processResult = true;
                break;
            }

            case 101: {
                Microlog.Debug("qxa TimeCheck::UpdateCheck End!!");

                Microlog.Debug("qxa TimeCheck::Check Enc Info Start!!");

                Microlog.Debug("qxa TimeCheck::Check Enc Info End!!");

                // updatePopupFlag stays empty when the field is missing or has no entries;
                // checkAppVersion treats empty like Y and shows its popup when an update is due.
                String updatePopupFlag = "";

                if (dataResoures.get("updatePopupFlg") != null && dataResoures.get("updatePopupFlg").size() > 0) {
                    updatePopupFlag = dataResoures.get("updatePopupFlg").get(0);
                }

                // The first isEncryptFlag value is saved only when present; a missing field leaves
                // the stored flag as it was.
                if (dataResoures.get("isEncryptFlag") != null && dataResoures.get("isEncryptFlag").size() > 0) {
                    String isEncryptYn = dataResoures.get("isEncryptFlag").get(0);

                    getUserDataMgr().saveEncryptFlag(isEncryptYn);
                }

                // Notices replace the static SWalletApplication.renewItems list, created on first
                // use and cleared otherwise, so only this reply's notices remain; with noticeId
                // missing or empty the list is left as it was. Other lists are read at the same
                // index when present: a missing list or null entry leaves that field unset, but a
                // present list shorter than noticeId throws IndexOutOfBoundsException.
                if (dataResoures.get("noticeId") != null && dataResoures.get("noticeId").size() > 0) {
                    int tmpToken = dataResoures.get("noticeId").size();
                    if (SWalletApplication.renewItems == null) {
                        SWalletApplication.renewItems = new ArrayList<>();
                    } else {
                        SWalletApplication.renewItems.clear();
                    }
                    for (int i = 0; i < tmpToken; i++) {

                        NoticeItem noticeItem = new NoticeItem();
                        if (dataResoures.get("noticeId") != null && dataResoures.get("noticeId").get(i) != null) {
                            noticeItem.setNoticeId(dataResoures.get("noticeId").get(i));
                        }
                        if (dataResoures.get("storeNo") != null && dataResoures.get("storeNo").get(i) != null) {
                            noticeItem.setStoreNo(dataResoures.get("storeNo").get(i));
                        }
                        if (dataResoures.get("noticeType") != null && dataResoures.get("noticeType").get(i) != null) {
                            noticeItem.setNoticeType(dataResoures.get("noticeType").get(i));
                        }
                        if (dataResoures.get("loginType") != null && dataResoures.get("loginType").get(i) != null) {
                            noticeItem.setLoginType(dataResoures.get("loginType").get(i));
                        }
                        if (dataResoures.get("title") != null && dataResoures.get("title").get(i) != null) {
                            noticeItem.setTitle(dataResoures.get("title").get(i));
                        }
                        if (dataResoures.get("contents") != null && dataResoures.get("contents").get(i) != null) {
                            noticeItem.setContents(dataResoures.get("contents").get(i));
                        }
                        if (dataResoures.get("contents2") != null && dataResoures.get("contents2").get(i) != null) {
                            noticeItem.setContents2(dataResoures.get("contents2").get(i));
                        }
                        if (dataResoures.get("openDateTime") != null && dataResoures.get("openDateTime").get(i) != null) {
                            noticeItem.setOpenDateTime(dataResoures.get("openDateTime").get(i));
                        }
                        if (dataResoures.get("closeDateTime") != null && dataResoures.get("closeDateTime").get(i) != null) {
                            noticeItem.setCloseDateTime(dataResoures.get("closeDateTime").get(i));
                        }
                        Microlog.Debug("IntroActivity Notice Data : " + noticeItem.toString());
                        SWalletApplication.renewItems.add(noticeItem);
                    }
                }

                // The compulsory version is checked first; only when it needs no update does
                // checkAppVersion run with appVersion and mandatoryFlg, whose first entries must
                // be present. Compulsory 3.4.0 with installed 3.4.2 returns false and moves on to
                // the regular check.
                if (dataResoures.get("compulsionAppVersion") != null && dataResoures.get("compulsionAppVersion").size() > 0) {
                    boolean isFource = checkMandatoryUpdate(dataResoures.get("compulsionAppVersion").get(0));
                    if (!isFource) {
                        checkAppVersion(dataResoures.get("appVersion").get(0), dataResoures.get("mandatoryFlg").get(0), updatePopupFlag);
                    }
                } else {
                    checkAppVersion(dataResoures.get("appVersion").get(0), dataResoures.get("mandatoryFlg").get(0), updatePopupFlag);
                }

                Microlog.Debug("qxa TimeCheck::UpdateCheck End(Mobile)!!");

                processResult = true;
                break;
            }

            case 105: {
                // creditCardInfoVer and pointCardInfoVer must each hold at least one entry;
                // updateFlag is the two-bit mask from checkProvisionVersions.
                int updateFlag = checkCardInfoVersion(dataResoures.get("creditCardInfoVer").get(0),
                        dataResoures.get("pointCardInfoVer").get(0));
                // If the flag is positive but its lowest bit is clear, or the card list is empty,
                // no request is queued and proceed(3) is called here.
                if (updateFlag > 0) {
                    // lowest bit set: request the card info for the stored cards
                    if ((updateFlag & 1) == 1) {
                        ArrayList<CardItem> cardList = cardInfoUpdateProcess.getCardList();
                        if (cardList.size() > 0) {
                            // AIDs are joined with commas and no leading comma: cards with AIDs A
                            // and B give A,B. The reply to this request arrives as case 113.
                            String aids = "";
                            int count = 0;
                            for (CardItem cardItem : cardList) {
                                aids = count > 0 ? aids + "," + cardItem.getAid() : aids + cardItem.getAid();
                                count++;
                            }
                            Microlog.Info("CARD PARAM AIDS : %s", aids);
                            addNetTask(113, mNetOperator.requestCardInfo(aids));
                            startNetTask();
                        } else {
                            proceed(3);
                        }
                    } else {
                        proceed(3);
                    }
                } else {
                    proceed(3);
                }

                processResult = true;
                break;
            }

            case 113: {
                try {
                    // proceed(3) follows only if processCardList did not throw; on an I/O failure
                    // a toast is shown and the start stops here. FileNotFoundException must be
                    // caught before IOException because it is a subclass.
                    processCardList(dataResoures);
                    proceed(3);
                } catch (FileNotFoundException e) {
                    Microlog.Error("FileNotFoundException saveCreditcardProvisionData()\n\t\t%s", e.getMessage());
                    Toast.makeText(this, "FileNotFoundException saveCreditcardProvisionData()", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Microlog.Error("IOException saveCreditcardProvisionData()\n\t\t%s", e.getMessage());
                    Toast.makeText(this, "IOException saveCreditcardProvisionData()", Toast.LENGTH_SHORT).show();
                }

                processResult = true;
                break;
            }
        }

        return processResult;
    }

	private final int stepStart = 1;
	private final int stepLogin = 2;
	private final int stepMain = 3;
	private final int stepFinish = 4;

	private boolean m_sharedProp = false;

	private LinearLayout m_progressGroupView;
	private NetErrorReceiver m_receiver;
	private Bundle m_savedInstanceState;
	private NfcController mNFCController;

	private boolean m_isVersionChecked = false;


	/**
	 * Request code 1 restarts the hand-off through restartFlow, which goes straight to
	 * LoginActivity; super is called afterwards for every code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			restartFlow();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back clears both pending flags when either is set, or otherwise ends the app through
	 * appFinish; super.onBackPressed runs afterwards in both cases.
	 */
	@Override
	public void onBackPressed() {

		if (getUserDataMgr().isReturnPending() || getUserDataMgr().isResumePending()) {
			getUserDataMgr().setReturnPending(false);
			getUserDataMgr().setResumePending(false);
		} else {
			appFinish(this);
		}
		super.onBackPressed();
	}


	/**
	 * Checks the runtime permissions before any start-up work. If one of the four is missing, or
	 * all are granted but the notice popup was never shown, a popup appears and super.onCreate
	 * completes creation without checkAndStart; the start then comes from a popup button or
	 * onRequestPermissionsResult, calling checkAndStart with callSuperOnCreate false so
	 * super.onCreate does not run twice.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		m_savedInstanceState = savedInstanceState;
		baseType = "full";
		// loadLibs loads the SQLCipher native libraries, which that library requires before any of
		// its databases is used, so it comes ahead of every other step.
		SQLiteDatabase.loadLibs(getApplicationContext());

		Microlog.Debug("xyz " + "TimeCheck::Runtime PermissionCheck Start!!");
		// M 버전 이상 권한 체크 영역
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			final int readPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			final int callPhone = checkSelfPermission(Manifest.permission.CALL_PHONE);
			final int fineLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			final int coarseLocation = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

			// All four permissions are read once, and the final values are captured by the popup's
			// button listeners below.
			if (readPhoneState != PackageManager.PERMISSION_GRANTED || callPhone != PackageManager.PERMISSION_GRANTED
					|| fineLocation != PackageManager.PERMISSION_GRANTED || coarseLocation != PackageManager.PERMISSION_GRANTED) {

				//권한 Setting
				int layout = R.drawable.runtime_permission_popup_2022;
				// When both phone permissions are granted and only location is missing, the
				// location-only popup layout is used; any other mix gets the general one.
				if(readPhoneState == PackageManager.PERMISSION_GRANTED &&
						callPhone == PackageManager.PERMISSION_GRANTED){
					layout = R.drawable.runtime_permission_gps_popup_2022;
				}

				// The popup is marked as shown before it appears, so the notice-only branch below
				// will not show it again on a later launch.
				AppUtils.setPermissionPopupShown(this, "Y");
				final PermissionPopupDialog popup = new PermissionPopupDialog(this, layout);
				popup.setButtonListeners(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Permission Check
								List<String> permissions = new ArrayList<>();

								// Only the missing permissions are requested; granted ones are
								// left out of the array.
								if(readPhoneState != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.READ_PHONE_STATE);
								}
								if(callPhone != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.CALL_PHONE);
								}
								if(fineLocation != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
								}
								if(coarseLocation != PackageManager.PERMISSION_GRANTED) {
									permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
								}

								String[] permissions_array = permissions.toArray(new String[permissions.size()]);
								// The request code must match the check in
								// onRequestPermissionsResult, or the result is ignored.
								requestPermissions(permissions_array, permissionRequestCode);
								popup.dismiss(); }
						},
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens this app's settings page; if no activity handles the
								// intent the exception is ignored. The intro finishes either way,
								// and the start does not continue.
								try {
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									intent.setData(Uri.parse("package:" + getPackageName()));
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
								}
								IntroActivity.this.finish();
							}
						});
				popup.show();
				// super.onCreate runs before return so the activity completes creation while the
				// popup shows; checkAndStart is deferred to a button or the permission result.
				super.onCreate(savedInstanceState);
				return;

			} else {

				// 권한은 모두 있으나 안내 팝업을 아직 보여주지 않은 경우
				if(!"Y".equals(AppUtils.getPermissionPopupShown(this))){
					AppUtils.setPermissionPopupShown(this, "Y");
					final PermissionPopupDialog popup = new PermissionPopupDialog(this, R.drawable.runtime_permission_popup);
					popup.setButtonListeners(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// checkAndStart gets false because super.onCreate already ran
									// below before the popup; doCreateBase then runs with the
									// saved state.
									checkAndStart(m_savedInstanceState, false);
									doCreateBase(m_savedInstanceState, false);
									popup.dismiss(); }
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
										intent.setData(Uri.parse("package:" + getPackageName()));
										startActivity(intent);
									} catch (ActivityNotFoundException e) {
									}
									IntroActivity.this.finish();
								}
							});
					popup.show();
					super.onCreate(savedInstanceState);
					return;
				}
			}
		}
		// Reached when no popup was needed, including every launch below API 23; true makes
		// checkAndStart call super.onCreate itself.
		checkAndStart(m_savedInstanceState, true);
	}

	/**
	 * The password result callback does nothing on this screen.
	 */
	@Override
	protected void handlingPasswordReturn(int resultCode, int requestCode){
		return;
	}

	@Override
	protected void onDestroy() {

		// The receiver is unregistered only when m_isVersionChecked is false, and the field is
		// cleared so a repeat call does nothing; the null check covers launches that never
		// registered it, such as the rooted-device exit.
		if(!m_isVersionChecked){
			if (netErrorReceiver != null) {
				unregisterReceiver(netErrorReceiver);
				netErrorReceiver = null;
			}
		}

		super.onDestroy();
	}


	//ForegroundNFC Reading
	@Override
	protected void onNewIntent(Intent intent) {
		// An NFC dispatch while this screen is in front is handled like startWork's NFC case:
		// results 0 and 1 process the receipt and finish, other results only reach super.
		if( mNFCController != null ){
			int nfcType = mNFCController.nfcActionProc(this, getIntent());
			switch(nfcType)
			{
				case 0:
				case 1:
				{
					Microlog.Info( "INSERT NFC ACTION - onNewIntent()", "IntroActivity" );
					processNfcFormat(this, mNFCController.getReadedData(), mNFCController.getPayloadData(), mNFCController.getPayloadString());
					setIntent(null);
					finish();
				}
					break;
			}
		}

		super.onNewIntent(intent);
	}

	/**
	 * Acts only on permissionRequestCode. If every result is granted, or the result arrays are
	 * empty, the start continues with checkAndStart, without the super call, then doCreateBase. If
	 * one is denied, the app finishes: with a dialog when any requested permission shows no
	 * rationale, without one when all still do.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == permissionRequestCode) {
			boolean allGranted = true;
			boolean showRequestPermission = true;
			if (grantResults != null) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}
			if (permissions != null) {
				for (int i = 0; i < permissions.length; i++) {
					// showRequestPermission stays true only when every requested permission still
					// reports a rationale; the first one that does not ends the scan.
					if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
						continue;
					} else {
						showRequestPermission = false;
						break;
					}
				}
			}

			if(allGranted == false) {
				if (showRequestPermission == false) {
					// 권한 설정 다시 묻지 않기를 선택한 상태 이므로 권한이 없다고 보고 종료 시킨다.
					final MessageDialog2 dlg = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_detail).toString());
					// The dialog's close button dismisses it and finishes, so a denied permission
					// always ends the start.
					dlg.showDialog(this, false, getString(R.string.msg_close), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg.getDialog().dismiss();
							finish();
						}
					});
				} else {
					// 그냥 종료 시킨다.
					finish();
				}
			} else {
				checkAndStart(m_savedInstanceState, false);
				super.doCreateBase(m_savedInstanceState, false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public String getImplClassName() {
		return "IntroActivity";
	}

	@Override
	public void showAppletProgress(final boolean show) {
		// Shows or hides m_progressGroupView; callers pass true to show and false to hide.
		if (show) {
			m_progressGroupView.setVisibility(View.VISIBLE);
		} else {
			m_progressGroupView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse() {
	}

	@Override
	public boolean backPrevState(Bundle savedInstanceState) {
		return false;
	}
}
