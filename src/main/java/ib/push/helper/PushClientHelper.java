/*
 * Static helper through which an app sets up and drives a push client. It stores the app id, app
 * secret, server address, session-owner (SPC) package and token, and several flags in PushPrefs.
 * It starts push service components by resolving an action string to a class name and sending an
 * explicit intent limited to the app's own package. It reads and writes the AppAccessToken whose
 * payload holds the push UUID. initialize must run first because it puts the application context
 * into AppContext, and getContext, getPushUuid() and setPushUuid read it from there. The usual
 * flow is startPushService sending START_SERVICE and then register, which requests a token from
 * the REGISTER service only when the stored tokens are missing.
 */
package ib.push.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import lib.push.sdk.config.ClientState;
import lib.push.sdk.hub.MessageHub;
import lib.push.sdk.hub.EventHub;
import lib.push.sdk.session.SessionManager;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.PcToken;

import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.constants.DebugConfig;
import lib.logging.core.Logger;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.UuidFormatter;
import lib.push.sdk.hub.SessionHub;
import lib.push.sdk.config.AppContext;
import lib.push.sdk.InitCallback;
import lib.push.sdk.util.ComponentResolver;
import lib.protocol.message.TokenException;
import ib.ngm.report.e.ReportHub;
import ib.ngm.report.e.ReportLogHub;

import ib.push.receiver.RegistrationReceiver4App;
import ib.push.service.BasePushService;
import ib.push.service.MnPushService;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.security.InvalidParameterException;

/**
 * this is for communicate with Push service.
 *
 */
public class PushClientHelper {

	public static RegistrationReceiver4App appReceiver;

	/**
	 * Returns false and starts nothing when the context or intent is null; unregister relies on
	 * this to report that no intent could be built. Setting the package keeps delivery inside the
	 * calling app.
	 */
	private static boolean startProperService(Context context, Intent i) {
		if (context == null || i == null)
			return false;

		i.setPackage(context.getPackageName());
		context.startService(i);

		return true;
	}

	public static Context getContext() {
			// Returns whatever initialize stored through AppContext.init; getPackageName and the
			// no-argument getPushUuid dereference or pass this value without checking it.
			return AppContext.get();
	}

	public static String getPackageName() {
		return getContext().getPackageName();
	}

	/**
	 * You should call this method once before using the other method in
	 * PushClientHelper.
	 * 
	 * @param context
	 */
	public static void initialize(Context context) {
		// Reads credentials that an earlier initialize, setAppInfo or startPushService call
		// stored, so on a fresh install it throws unless those were saved first.
		String appId = PushPrefs.getAppId();
		String appSecret = PushPrefs.getAppSecret();
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))
			throw new RuntimeException("There is NO APP_ID or APP_SECRET!!!");
		initialize(context, appId, appSecret);
	}
	
	/**
	 * You should call this method once before using the other method in
	 * PushClientHelper.
	 * 
	 * @param context
	 * @param appId
	 * @param appSecret
	 */
	public static void initialize(Context context, String appId ,
			String appSecret) {
		
		
		if(context == null)
		{
			throw new RuntimeException("Context could not be null!!!");
		}
		
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))
		{
			throw new RuntimeException("There is NO APP_ID or APP_SECRET!!!");			
		}
		
		// At least one push receiver must be resolvable for the app, otherwise initialization
		// stops here before any state is written.
		if(ComponentResolver.getReceivers(context).size() <= 0)
		{
			throw new RuntimeException("There are no proper PushReceivers!!");
		}
		
		// Stores the application context rather than the caller's, so the static holder does not
		// keep an Activity or Service alive.
		AppContext.init(context.getApplicationContext());
		PushPrefs.setInitialized(false);
		setAppInfo(context, appId, appSecret);
		PushInitializer.init(context);	
		
		/**
		 * selecting best spc category
		 */
		BestSpc bestSpc = ComponentResolver.findBestSpc(context);
		if( bestSpc != null )
		{
			if(DebugConfig.enabled) Logger.verbose("Best SPC will be " + bestSpc.toString());
			PushPrefs.setSpcPackageName(bestSpc.getName());
			PushPrefs.setSpcToken(bestSpc.getToken());
		}
		// setting service to be sticky
		setServiceSticky( context , true);
	}
	
	public static void initialize(Context context, String appId, String appSecret, InitCallback initCallback)
	{
		// Checks all four arguments up front and throws InvalidParameterException, unlike the
		// two-argument variant, which throws RuntimeException. The callback is stored only after
		// initialize returns, so a failed initialize leaves any earlier callback unchanged.
		if(context == null || TextUtils.isEmpty(appId) 
				|| TextUtils.isEmpty(appSecret) || initCallback == null)
		{
			InvalidParameterException ex = new InvalidParameterException("Parameters must be valid. NOT allowed null value");
			throw ex;
		}
			
		initialize(context, appId, appSecret);		
		
		AppContext.setCallback(initCallback);		
	}

	public static void setDebugMode(boolean isDebug) {
		// Console and file logging are switched together with DebugConfig.enabled, which gates
		// most warn and verbose logging in this class.
		Logger.setConsoleLogging(isDebug);
		Logger.setFileLogging(isDebug);
		DebugConfig.enabled = isDebug;
	}

	/**
	 * True only when this app's package equals the stored session owner, SessionManager reports
	 * both logged in and connected, and a non-empty push UUID is stored. For example, a connected,
	 * logged-in session whose token payload is invalid gives "" from getPushUuid and so returns
	 * false.
	 */
	public static boolean isSessionAvailable() {
		
		if(!hasSessionOwnership(getContext())) 
			return false; 
		
		boolean isLoggedIn = SessionManager.getInstance().isLoggedIn();
		boolean isConnected = SessionManager.getInstance().isConnected();
		boolean isPushUuidAvailable = !TextUtils.isEmpty(getPushUuid(getContext()));
		
		if(isLoggedIn && isConnected && isPushUuidAvailable)
			return true;
		else
			return false;
		
	}

	public static void connectSession() {
		SessionManager.connect();		
	}

	public static boolean requestPing(Context context) {

		return SessionManager.ping(context);
	}
	
	public static boolean isSessionConnected() {
		return SessionManager.getInstance().isConnected();
	}
	
	public static boolean isSessionLoggedin() {
		return SessionManager.getInstance().isLoggedIn();
	}
	
	@Deprecated
	public static void startService(Context context, String appId,
			String appSecret) {
		
		startPushService(context, appId, appSecret);
		
	}
	
	public static void startPushService(Context context, String appId, String appSecret)
	{	
		setAppInfo(context, appId, appSecret);		
		startPushService(context);
	}
	
	@Deprecated
    public static void startService(Context context, String appId, String appSecret,
    		String spcName, String spcToken) {
    	startPushService(context, appId, appSecret, spcName, spcToken);
    }    
    
	public static void startPushService(Context context, String appId, String appSecret,
			String spcName, String spcToken) {
		// App info is saved even when push is denied below. A null SPC name or token leaves the
		// stored value in place, while an empty string overwrites it.
		setAppInfo(context, appId, appSecret);
		
		if(spcName != null)
			PushPrefs.setSpcPackageName(spcName);
		
		if(spcToken != null)
			PushPrefs.setSpcToken(spcToken);
		
		if(PushPrefs.isPushDeny())
		{
			if(DebugConfig.enabled) Logger.warn("PushClientHelper.startService() - Push Deny. End with no work.");
			return;
		}
		
		startPushService(context);
	}
    
    /**
     * Unlike startPushService, this variant passes ClassNotFoundException to the caller and adds
     * no caller extra.
     */
    public static void startService(Context context, String aServiceAction)
			throws ClassNotFoundException
	{
		String serviceName = ComponentResolver.resolveClassName(context, aServiceAction);

		Intent intent = new Intent(context, Class.forName(serviceName));
		intent.setAction(aServiceAction);
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}
	
	public static void startPushService(Context context) {
		
		String appId = PushPrefs.getAppId();
		String appSecret = PushPrefs.getAppSecret();
		
		// Credentials must already be stored, for example by initialize or setAppInfo, or this
		// throws before any intent is sent.
		if(TextUtils.isEmpty(appId) 
			|| TextUtils.isEmpty(appSecret))
			throw new RuntimeException("There is NO APP_ID or APP_SECRET!!!");		
		
		try {
			
			String serviceName = ComponentResolver.resolveClassName(context,
					"ib.push.service.START_SERVICE");

			Intent intent = new Intent(context,
					Class.forName(serviceName));
			intent.setAction("ib.push.service.START_SERVICE");
			// The caller extra is the tag ComponentResolver.getCallerTag(3) returns, converted
			// with toString.
			intent.putExtra("caller", ComponentResolver.getCallerTag(3).toString());
			intent.setPackage(context.getPackageName());
			context.startService(intent);
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// Runs even when the service class was not found, because the catch above only prints the
		// stack trace.
		register(context); 		
		
		
	}

	public static void setPCCategory(Context context, String PC) {

		if (PC != null)
			PushPrefs.setSpcPackageName(PC);

	}

	/**
	 * PUSH UUID 가 없을 경우 Push UUID(Session Token) 을 요청함
	 * 
	 * @param context
	 * @return true - 토큰 요청을 시작했거나 이미 토큰이 있음, false - AppId/AppSecret 이 없거나 UUID 형식 오류
	 */
	public static boolean register(Context context) {
		
		
		// Prefs are initialized first so the reads below work even if initialize was never called
		// in this process.
		PushInitializer.init(context);		
				
		String appId = PushPrefs.getAppId();
		String appSecret = PushPrefs.getAppSecret();
		
		// Only null is rejected here. Empty strings pass this check and reach the debug-only check
		// below, which throws only while DebugConfig.enabled is true; otherwise the REGISTER
		// intent carries the empty values.
		if(appId == null || appSecret == null)
		{
			Logger.logWithPackage(context.getPackageName(), "PushClientHelper.register() - AppId or AppSecret is null. End with no work.");
			return false;
		}
		
		PcToken uuidToken = TokenStore.getPcToken(DeviceInfo.getDeviceId(context));
		AppAccessToken appToken = TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context));
		
		// Both tokens must exist to skip the request; if only one is stored, the method falls
		// through and asks the service again.
		if(uuidToken != null && appToken != null)
		{
			try {
				// Formatting the UUID checks the payload. If formatting throws a buffer overflow
				// or underflow, the stored registration is reset and the method returns false
				// instead of true.
				Logger.logWithPackage(context.getPackageName(), "PushClientHelper.register() - Already exist pushUUID : " + UuidFormatter.format(appToken.getPayload().getInfo().getValue()));
				return true;
			} catch (BufferOverflowException  e) {
				e.printStackTrace();
				Logger.logWithPackage(context.getPackageName(), "PushClientHelper.register() - UUID format error : " + appToken.getPayload().getInfo().getValue());
				PushPrefs.resetRegistration();
			}catch (BufferUnderflowException  e) {
				e.printStackTrace();
				Logger.logWithPackage(context.getPackageName(), "PushClientHelper.register() - UUID format error : "  + appToken.getPayload().getInfo().getValue());
				PushPrefs.resetRegistration();
			}
			
			return false;
		}
					
			try {
				
				if(DebugConfig.enabled && 
					(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)))
					throw new RuntimeException("Invalid APP_ID (" + appId + ") "
							+ "or APP_SECRET (" + appSecret + ")");
				
				String serviceName = ComponentResolver.resolveClassName(context,
						"ib.push.service.REGISTER");

				Intent i = new Intent(context,
						Class.forName(serviceName));
				i.setAction("ib.push.service.REGISTER");
				// The extras give the REGISTER service the caller's package and credentials. The
				// method returns true whenever it reaches this point, even if the service class
				// could not be found.
				i.putExtra("pea_package_name", context.getPackageName());
				i.putExtra("appid", appId);
				i.putExtra("appsecretkey", appSecret);
				i.setPackage(context.getPackageName());
				
				context.startService(i);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			return true;
	}

	public static String getBaseDomain() {
		return PushPrefs.getBaseDomain();
	}

	/**
	 * 기본 접속 서버 주소를 덮어쓴다.
	 * 
	 * @param context
	 * @param domain
	 */
	public static void setBaseDomain(Context context, String domain) {
		PushInitializer.init(context);
		PushPrefs.setBaseDomain(domain);
	}

	public static int getBasePort() {
		return PushPrefs.getPort();
	}

	/**
	 * 기본 접속 포트번호를 덮어쓴다.
	 * 
	 * @param context
	 * @param basePort
	 */
	public static void setBasePort(Context context, int basePort) {
		PushInitializer.init(context);
		PushPrefs.setPort(basePort);
	}

	/**
	 * 푸시 서비스를 계속 동작시키려면 true...
	 * 
	 * @param context
	 * @param isSticky
	 */
	public static void setServiceSticky(Context context, boolean isSticky) {
		PushPrefs.setServiceSticky(isSticky);
	}

	@Deprecated
	public static void disableSPCFunc(Context context) {
		
		if(DebugConfig.enabled) Logger.warn("SPC mode disabled!!!");
			
		PushPrefs.setSpcEnabled(false);
		
	}	

	/**
	 * AAT(AppAccessToken) 의 Payload 에서 Push UUID 를 갖고 옴.
	 * 
	 * @param aat
	 * @return
	 */
	public static String getPushUuid(byte[] aat) {

		// A null array gives null, while getPushUuid(Context) gives "" for a missing or invalid
		// token, so callers must handle both null and "".
		if (aat == null) {
			if (DebugConfig.enabled)
				Logger.warn("EXTRA_APP_ACCESS_TOKEN data is null!!");
			return null;
		}

		AppAccessToken token = new AppAccessToken();
		token.load(aat);

		return UuidFormatter.format(token.getPayload().getInfo().getValue());
	}

	public static String getPushUuid() {
		return getPushUuid(getContext());
	}
	
	public static String getPushUuid(Context context) {
		
		// A null context gives null rather than throwing.
		if(context == null) {
			if(DebugConfig.enabled) Logger.warn("Context is null!!. You should call the initialize() method once before using this method");
			return null;
		}
		
		AppAccessToken aat = getAppAccessToken(context);
		Logger.debug("aat: " + aat);
		
		// A token is present but its payload is not valid gives "" just as a missing token does.
		if(aat != null && aat.getPayload().isValid()) {
			return UuidFormatter.format(aat.getPayload().getInfo().getValue());
		}
		else {
			return "";
		}
	}

	/**
	 * Uses getContext for the device id, so initialize must have run. The token is always stored,
	 * and then also filed as valid or invalid according to its payload.
	 */
	public static void setPushUuid(byte[] token) {

		AppAccessToken aat = new AppAccessToken();
		aat.load(token);

		TokenStore.storeToken(aat, DeviceInfo.getDeviceId(getContext()));
		if( aat.getPayload().isValid() )
		{
			TokenStore.storeValidToken(aat, DeviceInfo.getDeviceId(getContext()));	
		}
		else
		{
			TokenStore.storeInvalidToken(aat, DeviceInfo.getDeviceId(getContext()));
		}
	}

	public static String getSessionOwner() {
		return PushPrefs.getSpcPackageName();
	}

	public static boolean hasSessionOwnership(Context context) {

		// Ownership means this app's package name equals the stored SPC package. A null stored
		// owner gives false, because equals(null) is false.
		String myName = context.getPackageName();
				
		if (myName.equals(getSessionOwner())){
			return true;
		}

		return false;
	}

	/**
	 * If this app is the session owner (S-PC), it sends the
	 * ib.push.TRANSFER_SPC broadcast with its current token so that
	 * another app of the same signer (ib.push.permission.SPC) can take
	 * over the S-PC role.
	 * 
	 * @param context
	 */
	private static void transferSuperPC(Context context) {
		
		// Only the current owner broadcasts. getUniqueDeviceId delegates to
		// DeviceInfo.getDeviceId, so the check and the read below use the same key.
		String spcCategory = PushPrefs.getSpcPackageName();
		if (context.getPackageName().equals(spcCategory)) {

			if(DebugConfig.enabled) {
				Logger.info("PushClientHelper.transferSuperPC() - I'm S-PC.... Transfer my power...;(");
			}
			Intent intent = new Intent("ib.push.TRANSFER_SPC");

			// Put current Token
			if (TokenStore.getPcToken(getUniqueDeviceId(context)) != null) {
				// If serializing the token throws TokenException, the broadcast is still sent,
				// without the pctoken extra.
				try {
					intent.putExtra(
							"pctoken",
							TokenStore
									.getPcToken(
											DeviceInfo.getDeviceId(context))
									.getBytes());
				} catch (TokenException e) {
					e.printStackTrace();
				}
			}
			// Only receivers holding the ib.push.permission.SPC permission get the broadcast.
			context.sendBroadcast(intent, "ib.push.permission.SPC");

		} else {
			if (DebugConfig.enabled) {
				Logger.info("PushClientHelper.transferSuperPC() - I'm not S-PC. End with no work.");
			}
		}
	}

	@Deprecated
	public static void setIsDebug(boolean isDebug) 
	{
		setDebugMode(isDebug);
	}
	
	public static boolean getAutoNoti(Context context)
	{
		// As in the other getters and setters here, prefs are initialized before each read or
		// write so the call works without a prior initialize.
		PushInitializer.init(context);
		return PushPrefs.isAutoNoti();
	}
	
	public static void setAutoNoti(Context context, boolean autoNoti)
	{
		PushInitializer.init(context);	
		PushPrefs.setAutoNoti(autoNoti);
	}
	
	public static void setAppInfo(Context context, String appId, String appSecret)
	{
		// Overwrites stored credentials without checking them; only the initialize variants reject
		// empty values.
		PushInitializer.init(context);	
		PushPrefs.setAppId(appId);
		PushPrefs.setAppSecret(appSecret);
	}
	
	/**
	 * unregister 서비스를 호출하여 푸시 서비스 사용을 철회한다
	 * 
	 * @param context
	 * @return
	 */
	public static boolean unregister(Context context)
	{
	    PushInitializer.init(context);	
		// With no stored access token, no intent is built and false is returned.
		AppAccessToken appAccessToken = TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context));
		
		if(appAccessToken == null)
		{
			Logger.logWithPackage(context.getPackageName(), "PushClientHelper.unregister() - AppAccessToken is null. End with no work.");
			return false;
		}
		
		Intent i = null;
		
		try {
			
			String serviceName = ComponentResolver.resolveClassName(context,
					"ib.push.service.UNREGISTER");

			// If the class lookup fails, i stays null and startProperService returns false. If
			// getBytes throws TokenException, the intent is already built without the token extra
			// and is still started.
			i = new Intent(context,
					Class.forName(serviceName));
			i.setAction("ib.push.service.UNREGISTER");
			i.putExtra("pea_package_name", context.getPackageName());
			i.putExtra("appaccesstoken", appAccessToken.getBytes());
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (TokenException e) {
			e.printStackTrace();
		}

		return startProperService(context, i);
	}
	
	public static void setPushDeny(final Context context, boolean pushDeny) 
	{
		PushInitializer.init(context);
		
		// Client state is reset in both branches before the deny or allow steps run.
		ClientState.reset();

		if (pushDeny) {
			// On deny, listeners on the five hubs are cleared at once, and the remaining teardown
			// is posted with a one-second delay. new Handler() uses the calling thread's Looper,
			// so the caller must be on a thread that has one.
			BasePushService.onActionRegister2(context);
			
			SessionHub.getInstance().setListener(null);
			ReportHub.getInstance().setListener(null);
			ReportLogHub.getInstance().setListener(null);
			MessageHub.getInstance().setListener(null);
			EventHub.getInstance().setListener(null);
			
			(new Handler()).postDelayed(new Runnable()
			{

				@Override
				public void run() {
					// The deny flag is set only inside the delayed task, so getPushDeny still
					// reads false during that second.
					PushPrefs.setPushDenyFlag(true);
					SessionManager.getInstance().setListener(null);
					
					// The service is stopped directly only for one hard-coded package name; every
					// caller still reaches transferSuperPC.
					if ("net.ib.android.smcard".equals(context.getPackageName()))
					{
						Intent i = new Intent(context, MnPushService.class);
						context.stopService(i);
					}

					transferSuperPC(context);
				}
				
			}, 1000L);
			
		} else {
			// On allow, the deny flag is cleared before registration is started again, so code
			// reading the flag during registration sees push as allowed.
			PushPrefs.setPushDenyFlag(false);
			BasePushService.onActionRegister(context);
		}
	}
	
	public static boolean getPushDeny(Context context) {
		PushInitializer.init(context);	
		return PushPrefs.isPushDeny();
	}
	
	/**
	 * 타 앱 프로세스에서 사용할 때는 이 메쏘드를 통해 얻은 AAT를 활용하세요.
	 * 
	 * @return current AppAccessToken used in current session.
	 */
	public static AppAccessToken getAppAccessToken(Context context)
	{
		// The token is looked up by device id and may be null, which register, unregister and
		// getPushUuid all check for.
		return TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context));
	}

	public static String getUniqueDeviceId(Context context)
	{
		return DeviceInfo.getDeviceId(context);
	}

}
