/*
 * Serves as the shared base screen for the app's activities. It wraps each subclass layout in a
 * common frame and runs a loading dialog, a sliding side menu, share and analytics-log requests,
 * and the routing of activity results to the web view. When the stored menu category is DSP_Y, a
 * floating music player sits on top: setContentView finds its views and starts and binds
 * MusicService, and the connection callback, a service broadcast receiver and a playlist-ready
 * broadcast keep the on-screen player, the playlist and a media notification in step. The playlist
 * is held both here and in the bound service, and whichever side has it fills the other; when
 * neither does, request 484 fetches it and a broadcast lets other open screens catch up.
 * Subclasses must call setContentView before using base views, set mainview through setMainView or
 * setRightMainView before showMenu, and implement goMenuCode for playlist navigation.
 */
package com.F1.ShinSG;

import app.common.config.PathConfig;
import lib.common.app.api.ApiService;
import app.security.ServerConfig;
import lib.common.app.api.model.ApiError;
import lib.common.app.share.ShareData;
import lib.common.ui.MenuRunner;
import app.common.util.ServiceInit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media.app.NotificationCompat;

import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.F1.ShinSG.main.TitleBar;
import com.F1.ShinSG.web.ShinWebView;
import com.f1.shinSG.activity.NewGenieWebActivity;
import app.barcode.WebViewDialog;
import com.F1.ShinSG.renew.dialog.SbotPopup;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS384Handler;
import com.F1.ShinSG.renew.serverdata.MusicAlbum;
import com.F1.ShinSG.renew.serverdata.MusicItemData;
import com.F1.ShinSG.renew.view.NewMenuView;
import com.F1.ShinSG.utils.ActivityTracker;
import com.F1.ShinSG.utils.AlertUtils;
import com.F1.ShinSG.utils.AnalyticsLogger;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.musicServices.MusicPlayDialog;
import com.F1.ShinSG.view.musicServices.MusicService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements TitleBarListener {

	public static final String TAG = "BaseActivity";

	/**
	 * Dialog id accepted by createdDialog; any other id makes createdDialog return null, and
	 * showLoading(true) then throws inside its catch.
	 */
	protected static final int DIALOG_LOADING = 999999;

	public static final String TYPE_MAIN = "main";
	public static final String TYPE_MODULE = "module";
	public static final String TYPE_FULL = "full";

	/**
	 * Chosen by subclasses before the first onResume: TYPE_MODULE shows the bottom button bar and
	 * any other value hides it; it is read once, guarded by typeInited.
	 */
	protected String baseType = TYPE_MODULE;
	/**
	 * Set in doCreateBase to this activity; used as the context for alerts and share dialogs and
	 * for the instance checks in finish and onActivityResult.
	 */
	public Context ctx;
	public Activity act;

	protected FrameLayout base_content;
	protected RelativeLayout base_btmlayout;
	protected ImageButton base_btn_home;
	protected ImageView btnNaviFold;

	protected InputMethodManager inputMethodManager;
	public Handler activityResultHandler;
	protected int SCREEN_HEIGHT;

	/**
	 * Single cached loading dialog: createdDialog builds it on the first show, and
	 * showLoading(false) dismisses and nulls it, so the next show builds a fresh one.
	 */
	protected Dialog loadingDialog;
	/**
	 * When true, the next hide request leaves the dialog up and only clears this flag, absorbing
	 * one extra hide.
	 */
	private boolean duplLoading;
	protected AnimationDrawable loadingDialogProgressDrawable;
	protected ProgressBar loadingDialogBar;

	protected boolean isGripLiveWebview = false;
	/**
	 * When false before setContentView, the music player is not set up and playlist-ready
	 * broadcasts do not fill it.
	 */
	protected boolean musicPlayerVisible = true;
	public static final String ACTION_GRIPLIVE_LOGIN_RESULT_OK = "com.F1.ShinSG.GripLiveLoginResultOk";
	public static final String ACTION_GRIPLIVE_LOGOUT = "com.F1.ShinSG.GripLiveLogout";
	public static final String ACTION_REFRESH_VOUCHER = "com.F1.ShinSG.RefreshNormalVoucher";
	public static final String ACTION_MY_ROOM_BADGE_RELOAD = "com.F1.ShinSG.MyRoomBadgeReload";

	/**
	 * Shared by all screens; a non-null value is what checkGeniePlayer treats as an existing
	 * player, and goGenieWebView then reshows it in a dialog instead of opening a new screen.
	 */
	public static WebView genieWebview;
	public static boolean mStoreModeServiceReady;

	protected MenuRunner menuRunner;

	public static final String ACTION_DO_CLOSE_MENU = "com.F1.ShinSG.gcm.close";
	public static final String ACTION_DO_CLOSE_MENU_GENIE = "com.F1.ShinSG.gcm.close.genie";
	public static final String ACTION_CLOSE_MENU_DONE = "com.F1.ShinSG.gcm.closeDone";
	public static final String ACTION_CLOSE_MENU_DONE_GENIE = "com.F1.ShinSG.gcm.closeDone.genie";

	public static final String ACTION_PROFILE_IMAGE_CHANGE = "com.F1.ShinSG.ProfileImageChange";
	public static final String ACTION_FITWEBVIEW_CLOSE = "com.F1.ShinSG.FitWebviewClose";
	public static final String ACTION_WEBVIEW_MUSIC_STATUS_CHANGE = "com.F1.ShinSG.ACTION_WEBVIEW_MUSIC_STATUS_CHANGE";
	public static final String EXTRA_NOTI_MENU_ID = "EXTRA_NOTI_MENU_ID";
	public static final String EXTRA_MUSIC_STATUS = "EXTRA_MUSIC_STATUS";
	public static final String VALUE_MUSIC_PAUSE = "VALUE_MUSIC_PAUSE";

	/**
	 * Title string resource passed to ServiceInit.init on the first resume; -1 skips that call.
	 */
	protected int titleID = R.string.title_empty;
	protected int leftButtonID = R.drawable.c_titlebar_btn_menu;
	protected int rightButtonID = R.drawable.titlebar_btn_send;

	protected TitleBar titlebar;
	protected TitleBar titlebar2;
	protected ShinWebView web;
	protected NewMenuView newMenu;

	/**
	 * Recomputed on each resume: false only when this activity is the sole activity of the top
	 * task, and title-bar status 10 then does nothing.
	 */
	protected boolean canGoBack = false;
	/**
	 * Makes the bottom-bar and ServiceInit setup in onResume run once per instance.
	 */
	protected boolean typeInited = false;
	protected boolean isDestroyed = false;
	protected boolean mbNSTrackEnable = true;

	/**
	 * Created in doCreateBase with a listener that maps its loading, error and success events onto
	 * this screen's dialog and alerts.
	 */
	protected ApiService __service;
	protected View commonError = null;

	protected final String CLK_AREA_CD_PERSONAL = "01";	// 01: 개인화
	protected final String CLK_AREA_CD_NORMAL = "02";	// 02: 일반

	/**
	 * Set by showMenu: true while the menu is closing, so motionListener.onMoveEnd sends the
	 * close-done broadcasts only after a close, and then clears it.
	 */
	private boolean doClose = false;

	private final int PERMISSION_REQUEST = 9999;

	/**
	 * Kept by onCreate and handed to doCreateBase, which restores the app data written by
	 * onSaveInstanceState.
	 */
	private Bundle savedInstanceState = null;

	/********************************************* Music Service ****************************************/
	private MusicService mService = null;
	/**
	 * True between onServiceConnected and onServiceDisconnected; it guards the playback calls on
	 * mService and decides whether onDestroy unbinds.
	 */
	private boolean isConnection = false;
	private ImageView ivMusicIcon = null;
	private ImageView ivMusicNewIcon = null;
	private LinearLayout llMusicPlayer = null;
	private ImageView ivMusicPlayerClose = null;
	private ImageView ivMusicPlayerThumb = null;
	private TextView tvMusicPlayerTitle = null;
	private TextView tvMusicPlayerArtist = null;
	private ImageView ivMusicPlayerPrev = null;
	private ImageView ivMusicPlayerPlay = null;
	private ImageView ivMusicPlayerNext = null;
	private ImageView ivMusicPlayerPlayList = null;
	private MusicPlayDialog musicPlayDialog = null;
	/**
	 * True while the player's slide-out is running; it blocks a second close and stops
	 * dispatchTouchEvent from restarting the animation.
	 */
	private Boolean bMusicAnimationStart = false;
	private Animation musicPlayerInAnimation = null;
	private Animation musicPlayerOutAnimation = null;
	/**
	 * Playlist shown on this screen; the bound service keeps its own reference, and
	 * setMusicService or setMusicData copy it across in whichever direction is empty.
	 */
	private TagFilterSS384Handler arrMusicData = null;
	private BroadcastReceiver musicServiceRecevier = null;
	private BroadcastReceiver musicPlaylistReadyRecevier = null;
	private LinearLayout llMusicBubble = null;
	private TextView tvMusicBubble = null;
	// 음악 아이콘 위치 저장용 키
	private static final String MUSIC_ICON_YVALUE = "MUSIC_ICON_YVALUE";
	/**
	 * Last Y of the draggable music icon in pixels; -1 means no position has been loaded or saved.
	 */
	private float movedMusicIconYvalue = -1;
	/**
	 * Offset between the icon's Y and the finger's raw Y at touch-down, so the icon keeps its grip
	 * point while dragged.
	 */
	private float moveY = 0;
	private float startPositionY = 0;
	/**
	 * Accumulated drag distance for the current touch; it is compared with a tenth of the icon's
	 * height to tell a drag from a tap.
	 */
	private int moveYStack = 0;
	private float tempMoveY = 0;

	/**
	 * Notification channel used by showNotification; created once on API 26 and later with low
	 * importance and no sound.
	 */
	private final String channelId = "music_service_notification_channel_id";
	private final String channelDescription = "Default Channel";

	/**
	 * Receives the share target chosen in the share dialog (what = share type, obj = optional
	 * ShareData) and forwards it to the web view, waiting while bShareFnLoading says the share
	 * page is still loading.
	 */
	protected Handler shareSelectionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The loading dialog stays up until the share is actually sent, either here or in the
			// retry runnable.
			showLoading(true);
			Microlog.Debug("----- share type 1 " + msg.what);

			int type = msg.what;
			ShareData data = null;

			// obj is used only when it is a ShareData; anything else is passed on as null.
			if (msg.obj != null && ShareData.class.isInstance(msg.obj)) {
				data = (ShareData) msg.obj;
			}

			// The share page is still loading: wait 500 ms, after which the runnable keeps polling
			// every 300 ms.
			if (bShareFnLoading) {
				Runnable rn = sendShareRunnable(type, data);

				if (hShareFnHandler == null) {
					hShareFnHandler = new Handler();
				}

				hShareFnHandler.postDelayed(rn, 500);
			} else {
				showLoading(false);
				web.share(type, data);
			}
		}
	};

	/**
	 * Set true by SSGWebSetting when it starts a page load; while it stays true, shares are held
	 * back.
	 */
	public boolean bShareFnLoading = false;
	private Handler hShareFnHandler = null;

	/**
	 * Builds a runnable that reposts itself every 300 ms until bShareFnLoading is false, then
	 * hides the loading dialog and shares through the web view if one exists. Example: with the
	 * flag cleared at 1200 ms, checks run at 500, 800, 1100 and 1400 ms, and the share goes out at
	 * 1400.
	 */
	private Runnable sendShareRunnable(final int type, final ShareData data) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// 공유 준비가 끝날 때까지 재시도
				if (bShareFnLoading) {
					hShareFnHandler.postDelayed(this, 300);
				} else {
					showLoading(false);

					if(web != null) {
						web.share(type, data);
					}
				}
			}
		};
		return r;
	}

	/**
	 * The two halves of the close-arrow shake: aniArrow slides out to the left and aniArrow2
	 * bounces back; both are built lazily in startAnimation.
	 */
	private TranslateAnimation aniArrow = null, aniArrow2 = null;
	/**
	 * Shakes completed in the current round; reset to 0 when the round ends.
	 */
	private int nCurrentAniCount = 0;
	/**
	 * Shake distance in pixels, used as an absolute X offset.
	 */
	public static int ANIMATION_SIZE = 25;
	/**
	 * A round ends once the counter passes this value, which gives three shakes per round.
	 */
	private int ANIMATION_COUNT = 2;
	/**
	 * Allows another shake round; cleared when a round ends, and set again by onResume and when
	 * the player's slide-in finishes.
	 */
	private boolean isAnimation = true;

	public BaseActivity() {
		super();
	}

	/**
	 * Main setup run from onCreate: restores saved app data, sets ctx and act, creates the
	 * ApiService with its UI listener, records the screen width and registers this activity with
	 * ActivityTracker.
	 */
	public void doCreateBase(Bundle savedInstanceState, boolean gpsEnabler) {
	    inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

	    // App data is restored only when the activity is recreated; the JSON comes from
	    // onSaveInstanceState under the same key, and a parse failure is printed while the current
	    // GifView instance is kept.
	    if(savedInstanceState != null) {
			String appdataJson = savedInstanceState.getString("appdata_json");

			if(!StringUtils.isEmpty(appdataJson)) {
				try {
					Gson gson = new Gson();

					GifView appData = gson.fromJson(appdataJson, GifView.class);

					if(appData != null) {
						GifView.setInstance(appData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    }

	    ctx = (Context)this;
		act = this;

	    __service = new ApiService();
	    __service.setListener(new ApiService.ApiListener() {

			@Override
			public void onLoading(boolean show) {
				showLoading(show);
			}

			@Override public void onError(ApiError error) {
				// The server message wins; the generic error text is used only when that message
				// is empty or null.
				String msg = getResources().getString(R.string.msg_error);
				msg = StringUtils.isEmpty(error.message) ? msg : error.message;
				AlertUtils.showErrorAlert(ctx, msg);
			}

			@Override
			public void onSuccess() {
				// Any successful ApiService call refreshes badges through this broadcast and then
				// shows a completion alert.
				sendBroadcast(new Intent("com.F1.ShinSG.action.UPDATE_BADGE"));

				String msg = getString(R.string.msg_completed);

				AlertUtils.showAlert(ctx, msg, null, null);
			}
		});

	    // Overwrites the 720 default with the real display width before any menu layout uses it.
	    SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;

	    ActivityTracker.addActivity(this);
	}

    /**
     * Creates the shared ShinWebView on the first call and, when a non-empty first URL is given,
     * marks sharing as pending before loading it, so share requests wait for the page. Called with
     * no arguments it only makes sure the web view exists; extra URLs are ignored.
     */
    public void SSGWebSetting(String... url) {
    	if(web == null) {
    		web = new ShinWebView(this);
    		web.init();
    	}

    	if(url.length > 0 && !url[0].isEmpty()) {
			// Set before loadUrl so that a share chosen during the load is already queued behind
			// the flag.
			bShareFnLoading = true;
			web.loadUrl(url[0]);
		}
    }

	/**
	 * Hides the soft keyboard; base_content must already exist, which means setContentView has
	 * run.
	 */
	public void baseClickListener(View v) {
		if(inputMethodManager==null) inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(base_content.getWindowToken(), 0);
	}

	/**
	 * Every setContentView variant inflates activity_base and nests the subclass content inside
	 * base_content, so findViewById finds both base and subclass views.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.activity_base);

	    base_content = (FrameLayout)findViewById(R.id.base_content);
	    base_btmlayout = (RelativeLayout)findViewById(R.id.base_btmlayout);
	    base_btn_home = (ImageButton)findViewById(R.id.base_btn_home);

        LayoutInflater inflater = LayoutInflater.from(this);
        View content = inflater.inflate(layoutResID, null);
        base_content.addView(content);

		// 음악 서비스 시작
		if("DSP_Y".equals(AppUtils.getPreference(this, "AppMenuCategory").toUpperCase()) && musicPlayerVisible){
			// The music player is set up only when the AppMenuCategory preference, upper-cased, is
			// DSP_Y and the subclass left musicPlayerVisible true.
			setMusicInit();
		}

		// Registered whatever the category, so this screen can react to playlist broadcasts; the
		// helper refuses to register twice.
		setMusicPlaylistReadyRecevier();	// 플레이리스트 준비
	}

	@Override
	public void setContentView(View view){
		super.setContentView(R.layout.activity_base);

		base_content = (FrameLayout)findViewById(R.id.base_content);
		base_btmlayout = (RelativeLayout)findViewById(R.id.base_btmlayout);
		base_btn_home = (ImageButton)findViewById(R.id.base_btn_home);

		// Same wrapping as the resource version, with the caller's view added as given.
		base_content.addView(view);

		// 음악 서비스 시작
		if("DSP_Y".equals(AppUtils.getPreference(this, "AppMenuCategory").toUpperCase()) && musicPlayerVisible){
			setMusicInit();
		}

		setMusicPlaylistReadyRecevier();	// 플레이리스트 준비
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params){
		super.setContentView(R.layout.activity_base);

		base_content = (FrameLayout)findViewById(R.id.base_content);
		base_btmlayout = (RelativeLayout)findViewById(R.id.base_btmlayout);
		base_btn_home = (ImageButton)findViewById(R.id.base_btn_home);

		base_content.addView(view, params);

		// 음악 서비스 시작
		if("DSP_Y".equals(AppUtils.getPreference(this, "AppMenuCategory").toUpperCase()) && musicPlayerVisible){
			setMusicInit();
		}

		setMusicPlaylistReadyRecevier();	// 플레이리스트 준비

	}

	/**
	 * Back from the bottom bar; an exception from onBackPressed is printed instead of crashing the
	 * screen.
	 */
	public void onBtmBtnBack(View v) {
		try {
			onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The home button performs the same back action as onBtmBtnBack, without the exception guard.
	 */
	public void onBtmBtnHome(View v) {
		onBackPressed();
	}


	/**
	 * Implemented by each screen to open a menu by id and link; the playlist dialog calls it for
	 * albums of type M.
	 */
	public abstract void goMenuCode(String menuId, String linkUrl);

	/**
	 * On API 23 and later, when either READ_PHONE_STATE or CALL_PHONE is not granted, onCreate
	 * returns before doCreateBase, so ctx, act, __service and inputMethodManager stay null for
	 * this instance.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.savedInstanceState = savedInstanceState; // 저장해 둔다.

		if (Build.VERSION.SDK_INT >= 23) {
			// Android 6, API 23 이상에서는
			// 여기서 권한 체크 해야 함
			int permissionResult = checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
			int permissionResult2 = checkSelfPermission(android.Manifest.permission.CALL_PHONE);
			if (permissionResult == PackageManager.PERMISSION_GRANTED && permissionResult2 == PackageManager.PERMISSION_GRANTED) {
				// 사용자가 해당 권한을 가지고 있다면 여기를 실행하게 된다
			} else {
				// 권한이 없을 경우
				return;
			}
		}

		doCreateBase(this.savedInstanceState, true);
	}


	public void onPanelClosed(int id) {
		dismissDialog(id);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// In the DSP_Y category an expanded player collapses back to the icon on pause, unless the
		// playlist dialog is open, so the dialog keeps the player state it set.
		if("DSP_Y".equals(AppUtils.getPreference(this, "AppMenuCategory").toUpperCase())){

			// 음악 플레이 리스트 뷰가 켜질때는 포즈 상태 변경하지 않음
			if (musicPlayDialog == null){

				if (llMusicPlayer != null && llMusicPlayer.getVisibility() == View.VISIBLE){
					llMusicPlayer.setVisibility(View.GONE);
					ivMusicIcon.setVisibility(View.VISIBLE);
					visibilityMusicNewIcon(View.VISIBLE);
				}


			} else {
				if (!musicPlayDialog.isShowing()){
					if (llMusicPlayer != null && llMusicPlayer.getVisibility() == View.VISIBLE){
						llMusicPlayer.setVisibility(View.GONE);
						ivMusicIcon.setVisibility(View.VISIBLE);
						visibilityMusicNewIcon(View.VISIBLE);
					}
				}
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		setImageMaxSize();

		 // Checks the top task: one activity with this class on top means there is no screen to
		 // return to, so canGoBack is false.
		 ActivityManager mngr = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		 List<ActivityManager.RunningTaskInfo> list = mngr.getRunningTasks(10);
		 if(list.get(0).numActivities==1 && list.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
			 canGoBack = false;
		 } else {
			 canGoBack = true;
		 }


	    // Runs once: shows the bottom bar only for TYPE_MODULE and hands the title text to
	    // ServiceInit unless titleID is -1.
	    if(!typeInited) {
	    	if(baseType.equals(TYPE_MODULE)) {
	    		if(base_btmlayout!=null) base_btmlayout.setVisibility(View.VISIBLE);
	    	} else {
	    		if(base_btmlayout!=null) base_btmlayout.setVisibility(View.GONE);
	    	}
	    	
	    	if(titleID!=-1) ServiceInit.init(this, getResources().getString(titleID));
	    	typeInited = true;
	    }

		// Each resume starts a fresh round of close-arrow shakes; nothing moves unless the
		// player's close button is visible.
		isAnimation = true;
		startAnimation();

		// Restores the saved icon position; getMovedMusicIconYvalue also reloads the field that is
		// then passed to setMusicLayoutYvalue.
		if(ivMusicIcon != null && getMovedMusicIconYvalue(this) > -1){
			setMusicLayoutYvalue(movedMusicIconYvalue);
		}
	}

	/**
	 * Serializes the GifView singleton to JSON under appdata_json; doCreateBase reads it back when
	 * the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 앱 데이터를 저장해 두고 onCreate에서 복원한다.
		Gson gson = new Gson();
		String appdataJson = gson.toJson(GifView.getInstance());
		outState.putString("appdata_json", appdataJson);

		super.onSaveInstanceState(outState);

	}

	@Override
	public void finish() {
		super.finish();
		// Plays the popup exit transition after finishing, except when this screen is an
		// SbotPopup.
		if(!SbotPopup.class.isInstance(ctx)) {
			overridePendingTransition(R.anim.hold, R.anim.popup_exit);
		}
	}

	/**
	 * Title bar status codes: 0 left button, 1 right button, 2 title, and 10 back arrow, which
	 * acts only when canGoBack is true; other codes are ignored.
	 */
	@Override
	public void onTitleBarClick(int status) {
		switch(status) {
		case 0 :
			onTitleBarLeftButtonClick();
			break;
		case 1 :
			onTitleBarRightButtonClick();
			break;
		case 2 :
			onTitleClick();
			break;
		case 10 :
			if(canGoBack) {
				onTitleBarPrevButtonClick();
			}
			break;
		}
	}
	
	protected void goHome() {
	}
	
	/**
	 * Empty hooks for subclasses; onTitleBarClick routes to them.
	 */
	protected void onTitleBarLeftButtonClick() {
		
	}
	
	protected void onTitleBarRightButtonClick() {
		
	}
	
	protected void onTitleClick() {
		
	}
	
	/**
	 * The default back-arrow action closes this screen.
	 */
	protected void onTitleBarPrevButtonClick() {
		finish();
	}

	/*********************************** 가장 큰 이미지 사이즈를 구한다 **************/
	protected void setImageMaxSize() {
		// Sets the app-wide image limits from the screen width, allowing a height of 1.67 times
		// that width. Example: a screen 1080 px wide gives 1080 x 1803, because the int cast
		// truncates 1803.6.
		PathConfig.imageMaxWidth = getResources().getDisplayMetrics().widthPixels;
		PathConfig.imageMaxHeight = (int) ((float)PathConfig.imageMaxWidth * 1.67f);
	}


	/**
	 * Looks up root_container once and pins its width to the screen with left gravity, so showMenu
	 * can slide it by changing leftMargin without the view shrinking.
	 */
	protected void setMainView() {
		if (mainview == null) {
			mainview = findViewById(R.id.root_container);
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			SCREEN_WIDTH = dm.widthPixels;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainview.getLayoutParams();
			params.gravity = Gravity.LEFT;
			params.width = dm.widthPixels;
			mainview.requestLayout();
		}
	}
	/**
	 * Stays 720 until doCreateBase or a main-view setup replaces it with the real width.
	 */
	protected int SCREEN_WIDTH = 720;
	protected boolean showingSearch = false;
	protected boolean showingMenu = false;
	protected boolean showingMenu2 = false;
	/**
	 * Content view slid aside by showMenu; set by setMainView or setRightMainView, and it must be
	 * non-null there.
	 */
	private View mainview = null;


	/* Music Service methods */
	private void setMusicInit(){
		// Wires the floating player: looks up its views in activity_base, hides them until data
		// arrives, starts and binds MusicService, loads the slide animations and registers the
		// service status receiver. Binding leads to mConnection.onServiceConnected, which fills
		// the player.
		ivMusicIcon = (ImageView)findViewById(R.id.ivMusicIcon);
		ivMusicNewIcon = (ImageView)findViewById(R.id.ivMusicNewIcon);
		llMusicPlayer = (LinearLayout)findViewById(R.id.llMusicPlayer);
		ivMusicPlayerClose = (ImageView)findViewById(R.id.ivMusicPlayerClose);
		ivMusicPlayerThumb = (ImageView)findViewById(R.id.ivMusicPlayerThumb);
		tvMusicPlayerTitle = (TextView)findViewById(R.id.tvMusicPlayerTitle);
		tvMusicPlayerArtist = (TextView)findViewById(R.id.tvMusicPlayerArtist);
		ivMusicPlayerPrev = (ImageView)findViewById(R.id.ivMusicPlayerPrev);
		ivMusicPlayerPlay = (ImageView)findViewById(R.id.ivMusicPlayerPlay);
		ivMusicPlayerNext = (ImageView)findViewById(R.id.ivMusicPlayerNext);
		ivMusicPlayerPlayList = (ImageView)findViewById(R.id.ivMusicPlayerPlayList);
		llMusicBubble = (LinearLayout)findViewById(R.id.llMusicBubble);
		tvMusicBubble = (TextView)findViewById(R.id.tvMusicBubble);
		// The icon gets both listeners: the touch listener returns true for a drag, so the click,
		// which opens the genie web view, fires only for a tap.
		ivMusicIcon.setOnClickListener(musicBtnListener);
		ivMusicIcon.setOnTouchListener(musicBtnMoveListener);
		ivMusicPlayerClose.setOnClickListener(musicBtnListener);
		ivMusicPlayerPrev.setOnClickListener(musicBtnListener);
		ivMusicPlayerPlay.setOnClickListener(musicBtnListener);
		ivMusicPlayerNext.setOnClickListener(musicBtnListener);
		ivMusicPlayerPlayList.setOnClickListener(musicBtnListener);

		// textview marquee 기능 작동을 위함
		tvMusicPlayerTitle.setSelected(false); // 초기화
		tvMusicPlayerArtist.setSelected(false);

		// Everything starts hidden; the icon appears once playlist data is present, in
		// setMusicData or setMusicService.
		llMusicPlayer.setVisibility(View.GONE);
		ivMusicIcon.setVisibility(View.GONE);
		visibilityMusicNewIcon(View.GONE);
		// On each global layout the saved Y is read again and applied to the icon, badge, bubble
		// and player.
		llMusicPlayer.getViewTreeObserver().addOnGlobalLayoutListener(musicPlayerPositionChangeListener);

		// Service 시작

		//일단 생성.
		Intent intent = new Intent(BaseActivity.this, MusicService.class);
		// Starting the service before binding keeps it running after this screen unbinds, until
		// stopMusicService stops it.
		startService(intent);

		// 생성된 서비스와 Activity 와 바인딩
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

		// 트랜지션 적용
		musicPlayerInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);
		musicPlayerOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_right);

		musicPlayerInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// When the player finishes sliding in, a new shake round of its close arrow starts
				// and the close button works again.
				isAnimation = true;
				startAnimation();
				bMusicAnimationStart = false;
			}
		});

		musicPlayerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The slide-out ends with the player hidden and the icon and its badge shown
				// again.
				llMusicPlayer.setVisibility(View.GONE);
				ivMusicIcon.setVisibility(View.VISIBLE);
				visibilityMusicNewIcon(View.VISIBLE);
				bMusicAnimationStart = false;
			}
		});

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.F1.ShinSG.view.musicServices.MUSIC_INTENT_FILTER");

		// Registered once per instance; onDestroy unregisters it and clears the field.
		if(musicServiceRecevier == null)
		{

			musicServiceRecevier = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent musicIntent) {

					try{
						// Status 1000 means playing and 1001 paused, matching getPlayState in
						// setMusicService; other values leave the play button and marquee as they
						// are.
						final int nStatus = musicIntent.getIntExtra(EXTRA_MUSIC_STATUS, -1);
						final int nMusicIndex = musicIntent.getIntExtra("EXTRA_MUSIC_INDEX", -1);
						final int nMusicAlbumIndex = musicIntent.getIntExtra("EXTRA_MUSIC_ALBUM_INDEX", -1);

						Microlog.Debug("BroadcastReceiver :: nStatus = " + nStatus);
						Microlog.Debug("BroadcastReceiver :: nMusicIndex = " + nMusicIndex + ", nMusicAlbumIndex = " + nMusicAlbumIndex);
						// The album comes from the broadcast but the track from the service. A
						// missing index (-1) or an out-of-range one throws, and the catch leaves
						// the player unchanged.
						final MusicAlbum _MusicAlbum = arrMusicData.getMusicList().get(nMusicAlbumIndex);
						final MusicItemData item = _MusicAlbum.getTrackList().get(mService.getTrackIndex());

						tvMusicPlayerTitle.setText(item.getTitle());
						tvMusicPlayerArtist.setText(item.getArtist());
						ivMusicPlayerThumb.setTag(item.getThumbnailUrl());

						// The notification is posted only after the thumbnail loads, because
						// showNotification takes its large icon from ivMusicPlayerThumb's bitmap.
						Glide.with(BaseActivity.this).load(AppUtils.getImageUrl(ivMusicPlayerThumb.getTag().toString())).into(new CustomTarget<Drawable>() {
							@Override
							public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
								Microlog.Debug("BroadcastReceiver :: showNotification");

								ivMusicPlayerThumb.setImageDrawable(resource);
								showNotification(item, nStatus);

							}

							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {
							}
						});

						if(nStatus == 1000)
						{
							ivMusicPlayerPlay.setImageResource(R.drawable.icon_music_dialog_pause);
							// Selecting the title and artist starts their marquee while playing;
							// deselecting them stops it on pause.
							tvMusicPlayerTitle.setSelected(true);
							tvMusicPlayerArtist.setSelected(true);
						}
						else if(nStatus == 1001)
						{
							ivMusicPlayerPlay.setImageResource(R.drawable.icon_music_play);
							tvMusicPlayerTitle.setSelected(false);
							tvMusicPlayerArtist.setSelected(false);
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}
			};

			registerReceiver(musicServiceRecevier, intentFilter);
		}

		llMusicPlayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 플레이어 영역의 터치가 아래 화면으로 전달되지 않도록 한다.
			}
		});

	}

	/**
	 * Playlist dialog item click: only albums of type M are opened, through goMenuCode with the
	 * album's menu id and link, and logged as MUSIC_LIST_DETAIL in the normal click area.
	 */
	private View.OnClickListener musicListItemClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			MusicAlbum item = arrMusicData.getMusicList().get(musicPlayDialog.getSelectedPosition());
			Microlog.Debug("MusicPlayDialog :: CLick :: musicListMagazineType = "+item.getType());

			if("M".equals(item.getType())){
				Microlog.Debug("MusicPlayDialog :: CLick :: musicListMagazineMenuId = "+item.getMenuId());
				Microlog.Debug("MusicPlayDialog :: CLick :: musicListMagazineLinkUrl = "+item.getLinkUrl());
				goMenuCode(item.getMenuId(), item.getLinkUrl());

				String menuParam = AppUtils.getMenuParam(BaseActivity.this);
				getMenuLogApi("MUSIC_LIST_DETAIL", item.getMenuId(), CLK_AREA_CD_NORMAL, "", menuParam, "");
			}
		}
	};

	/**
	 * Replaces this screen's playlist and, when bound, the service's too, even when the new value
	 * is null. With at least one album, the collapsed player shows the first album's first track
	 * and the icon and badge appear; an album with no tracks throws and the exception is caught.
	 */
	public void setMusicData(TagFilterSS384Handler musicData)
	{
		arrMusicData = musicData;

		// mService가 데이터를 들고 있으므로 서비스의 데이터도 교체
		if(isConnection)
		{
			mService.initData(arrMusicData);
		}

		if(arrMusicData == null || arrMusicData.getMusicList().size() <= 0) return;
		try{
			MusicAlbum _MusicAlbum = arrMusicData.getMusicList().get(0);
			MusicItemData item = _MusicAlbum.getTrackList().get(0);

			tvMusicPlayerTitle.setText(item.getTitle());
			tvMusicPlayerArtist.setText(item.getArtist());
			Glide.with(this).load(AppUtils.getImageUrl(item.getThumbnailUrl())).into(ivMusicPlayerThumb);

			ivMusicIcon.setVisibility(View.VISIBLE);
			visibilityMusicNewIcon(View.VISIBLE);
			llMusicPlayer.setVisibility(View.GONE);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the music list (484). Its reply fills this screen's player and the service, and
	 * ACTION_MUSICLIST_READY lets the other open screens fill theirs from the service.
	 */
	private void getMusicListApi() {
		// Sends request 484 with empty params; an error is dropped and nothing retries.
		ApiRequest request = new ApiRequest(this);
		request.setRequest(484, RequestBuilder.getInstance(this).getEmptyParams());
		request.execute(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkSuccess(int trCode, ApiResponse response) {
				// The cast relies on the reply to 484 being a TagFilterSS384Handler.
				setMusicData((TagFilterSS384Handler) response);
				sendBroadcast(new Intent("com.F1.ShinSG.action.ACTION_MUSICLIST_READY"));
			}

			@Override
			public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
			}
		});
	}

	/**
	 * Registers, once per instance, a receiver for the playlist-ready broadcast. It calls
	 * setMusicService when this screen shows the player and has no playlist yet, so screens opened
	 * before the fetch finished pick up the service's copy.
	 */
	private void setMusicPlaylistReadyRecevier() {
		if(musicPlaylistReadyRecevier != null) return;
		musicPlaylistReadyRecevier = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals("com.F1.ShinSG.action.ACTION_MUSICLIST_READY")) {
					if ("DSP_Y".equals(AppUtils.getPreference(BaseActivity.this, "AppMenuCategory").toUpperCase())) {
						if(musicPlayerVisible && arrMusicData==null){
							Microlog.Debug("ACTION_MUSICLIST_READY  setMusicService() :: ");
							setMusicService();
						}
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.F1.ShinSG.action.ACTION_MUSICLIST_READY");
		registerReceiver(musicPlaylistReadyRecevier, intentFilter);
	}

	/**
	 * Service와 Activity를 연결.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Microlog.Debug("onServiceConnected");
			MusicService.LocalBinder mb = (MusicService.LocalBinder) service;
			// Local binder: the service object lives in this process, so its methods are called
			// directly.
			mService = mb.getService();
			isConnection = true;

			// The first fill of the player happens here, once the service is available.
			setMusicService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Microlog.Debug("onServiceDisconnected");
			// Only the flag drops; mService keeps its last reference, and the playback buttons
			// check the flag first.
			isConnection = false;
		}

	};

	/**
	 * Syncs the playlist and player with the bound service. With local data it pushes that data to
	 * the service; otherwise it adopts the service's list and, if that is also empty, requests
	 * 484. It then sets auto-advance, shows the icon when data exists and the category is DSP_Y,
	 * and draws the current track and play state from the service's album and track indices.
	 */
	private void setMusicService()
	{
		if(isConnection == true)
		{
			if(arrMusicData != null) {
				mService.initData(arrMusicData);
			}else {
				arrMusicData = mService.getMusicHandler();
				// Neither this screen nor the service holds the list yet: it is fetched (484).
				if(arrMusicData == null) getMusicListApi();
			}

			// Each finished track advances to the next one, but only while still bound.
			mService.setCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					if(isConnection == true) mService.playNextTrack();
				}
			});

			if(arrMusicData != null)
			{
				if("DSP_Y".equals(AppUtils.getPreference(this, "AppMenuCategory").toUpperCase())){
					ivMusicIcon.setVisibility(View.VISIBLE);
					visibilityMusicNewIcon(View.VISIBLE);
				}else{
					ivMusicIcon.setVisibility(View.GONE);
					visibilityMusicNewIcon(View.GONE);
				}

				// When data is present the player always starts collapsed behind the icon.
				llMusicPlayer.setVisibility(View.GONE);
			}
		}

		/**
		 * 음악 제목, 아티스트, 썸네일 교체
		*/
		if(arrMusicData != null && arrMusicData.getMusicList().size() > 0)
		{
			// The indices come from the service so every screen shows the same track. Example:
			// album index 1 and track index 3 show the fourth track of the second album.
			final MusicAlbum _MusicAlbum = arrMusicData.getMusicList().get(mService.getAlbumIndex());
			final MusicItemData item = _MusicAlbum.getTrackList().get(mService.getTrackIndex());

			tvMusicPlayerTitle.setText(item.getTitle());
			tvMusicPlayerArtist.setText(item.getArtist());
			ivMusicPlayerThumb.setTag(item.getThumbnailUrl());
			Glide.with(this).load(AppUtils.getImageUrl(ivMusicPlayerThumb.getTag().toString())).into(ivMusicPlayerThumb);

			/*
			 * 재생중/정지 구분 아이콘 변경
			 */
			int nIsStatus = mService.getPlayState();

			// 1000 shows the pause icon, since a tap then pauses; 1001 shows the play icon.
			if(nIsStatus == 1000)
			{
				ivMusicPlayerPlay.setImageResource(R.drawable.icon_music_dialog_pause);
				tvMusicPlayerTitle.setSelected(true);
				tvMusicPlayerArtist.setSelected(true);
			}
			else if(nIsStatus == 1001)
			{
				ivMusicPlayerPlay.setImageResource(R.drawable.icon_music_play);
				tvMusicPlayerTitle.setSelected(false);
				tvMusicPlayerArtist.setSelected(false);
			}

		}
	}

	/**
	 * Routes the player's buttons: the icon opens the genie web view and sends an analytics event,
	 * close slides the player out, prev, play and next drive the bound service, and the playlist
	 * button swaps the player for MusicPlayDialog.
	 */
	private View.OnClickListener musicBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			switch (view.getId()) {
				case R.id.ivMusicIcon:
					goGenieWebView();
					AnalyticsLogger.getInstance(BaseActivity.this).sendEvent("GENIE001", "지니아이콘");
					break;
				case R.id.ivMusicPlayerClose:

					// Taps are ignored while a slide runs, so the out animation never restarts
					// midway.
					if(bMusicAnimationStart) return;
					// Built here only if setMusicInit has not created it; its end listener hides
					// the player and shows the icon.
					if(musicPlayerOutAnimation == null)
					{
						musicPlayerOutAnimation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.anim_slide_out_right);
						musicPlayerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								llMusicPlayer.setVisibility(View.GONE);
								ivMusicIcon.setVisibility(View.VISIBLE);
								visibilityMusicNewIcon(View.VISIBLE);
								bMusicAnimationStart = false;
							}
						});
					}

					bMusicAnimationStart = true;
					llMusicPlayer.clearAnimation();
					llMusicPlayer.startAnimation(musicPlayerOutAnimation);
					break;
				case R.id.ivMusicPlayerPrev:
					if(isConnection == true) mService.playPreviousTrack();
					break;
				case R.id.ivMusicPlayerPlay:
					if(isConnection == true)
					{
						// Play toggles on the service's current state rather than on the icon
						// shown.
						if(mService.isMusicPlaying())
						{
							mService.pausePlayback();
						}
						else
						{
							mService.playMusic();
						}

					}
					break;
				case R.id.ivMusicPlayerNext:
					if(isConnection == true) mService.playNextTrack();
					break;
				case R.id.ivMusicPlayerPlayList:
					// The player is hidden while the dialog is up and shown again on dismiss;
					// onPause checks musicPlayDialog so that it leaves this state alone.
					llMusicPlayer.setVisibility(View.GONE);
					musicPlayDialog = new MusicPlayDialog(BaseActivity.this, musicListItemClickListener);
					musicPlayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

							llMusicPlayer.setVisibility(View.VISIBLE);

							// Clearing the reference lets onPause collapse the player again on
							// later pauses.
							if(musicPlayDialog != null){
								musicPlayDialog = null;
							}
						}
					});

					// The dialog header takes the title and subtitle of the album the service is
					// playing.
					final MusicAlbum item = arrMusicData.getMusicList().get(mService.getAlbumIndex());

					musicPlayDialog.setAlbum(item.getTitle(), item.getSubtitle());

					musicPlayDialog.show();
					break;
				default:
					break;
			}
		}
	};

	// 음악 아이콘 드래그 이동
	private View.OnTouchListener musicBtnMoveListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The drag limits come from the parent's height, not from the screen's.
			int screenHeight = ((ViewGroup)v.getParent()).getHeight();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				Microlog.Debug("musicBtnMoveListener ::  MotionEvent.ACTION_DOWN :: v.getY() : " + v.getY() + " || event.getRawY() : " + event.getRawY());
				// Stores the grip offset. Example: with the icon at Y 400 and the finger at raw Y
				// 900, moveY is -500, so a move to raw Y 950 puts the icon at 450.
				moveY = v.getY() - event.getRawY();
				startPositionY = event.getRawY();
				moveYStack = 0;
				tempMoveY = event.getRawY();
				break;
			}
			case MotionEvent.ACTION_UP: {

				boolean hasMoved = false;

				// A drag is any gesture whose summed distances exceed a tenth of the icon height.
				// Example: for a 120 px icon the threshold is 12; moves of 3 and 6 px from the
				// start add up to 9, so the gesture is a tap and the click still fires.
				if (moveYStack > v.getHeight() / 10) {
					Microlog.Debug("musicBtnMoveListener ACTION_UP : (moveYStack > (v.getHeight()/10) : " + moveYStack + " > " + v.getHeight() / 10);
					hasMoved = true;
				} else {
					hasMoved = false;
				}

				// Clamps to the parent: a Y above 0 snaps to 0, and one past the bottom snaps so
				// the icon's lower edge meets it; either way the clamped Y is saved.
				if (v.getY() < 0) { // 음악 아이콘이 상단에 가려지는것을 막기 위함
					setMusicLayoutYvalue(0);
					setMovedMusicIconYvalue(BaseActivity.this, 0);
				} else if (v.getY() + v.getHeight() > screenHeight) { // 음악 아이콘이 하단에 가려지는 것을 막기 위함
					setMusicLayoutYvalue(screenHeight - v.getHeight());
					setMovedMusicIconYvalue(BaseActivity.this, screenHeight
							- v.getHeight());
				} else {
					// Inside the bounds, the position last set while moving is saved.
					setMovedMusicIconYvalue(BaseActivity.this, movedMusicIconYvalue);
				}

				return hasMoved; // 음악 아이콘을 드래그 했을 경우에는 이벤트 소비하고,
				// 그렇지 않은 경우는 클릭 리스너가 동작하도록
			}
			case MotionEvent.ACTION_MOVE: {

				// The icon and its attached views follow the finger on every move event.
				setMusicLayoutYvalue(event.getRawY() + moveY);

				float curPosition = event.getRawY();
				// Distance is measured from the touch-down point, not from the previous event, so
				// each changed event adds its whole offset from the start.
				int tempMoveYAbs = Math.abs((int)(startPositionY - curPosition));

				// Repeated events at the same raw Y add nothing.
				if(tempMoveY == event.getRawY()) return true;
				moveYStack += tempMoveYAbs;
				tempMoveY = event.getRawY();

				return true;
			}
			}

			// Other actions, such as a cancel, are not consumed.
			return false;
		}
	};


    public void loadWebpage(String url){
        loadWebpage(url, false);
    }

	/**
	 * Records the page to treat as current and loads url in the web view if one exists. When url
	 * carries &retUrl=, only the text after that 8-character marker is kept. Example: the SSO link
	 * built in onActivityResult, ending in token=T&retUrl=PAGE&tKey=K&channel=app, stores
	 * PAGE&tKey=K&channel=app.
	 */
	public void loadWebpage(String url, boolean middlePageYn) {

		if (url.indexOf("&retUrl=") != -1) {
			String tmpUrl = url.substring(url.indexOf("&retUrl=") + 8);
			if (tmpUrl != null)
				AppConstants.currentUrl = url.substring(url.indexOf("&retUrl=") + 8);
			else
				AppConstants.currentUrl = url;
		} else {
			AppConstants.currentUrl = url;
		}

		Microlog.Debug("BaseActivity loadWebpage ... url : " + url);

		if(web != null) {
			web.loadUrl(url);
		}
	}

	/**
	 * Returns the cached loading dialog or builds one: full screen, with a translucent white
	 * window background and 0.4 dim. Any id other than DIALOG_LOADING returns null.
	 */
	protected Dialog createdDialog(int ID) {

		switch (ID) {
			case DIALOG_LOADING:
				Microlog.Debug("dev2 showLoading createdDialog ============================================");
				if (loadingDialog != null) {
					return loadingDialog;
				}

				loadingDialog = new Dialog(this, R.style.CustomLoadingDialog);
				loadingDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 255, 255, 255)));
				loadingDialog.getWindow().setDimAmount(0.4f);
				
				View v = LayoutInflater.from(this).inflate(R.layout.loading, null);
				loadingDialog.setContentView(v);
				loadingDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// Not cancelable, so the back key does not close it; only showLoading(false) does.
				loadingDialog.setCancelable(false);
				return loadingDialog;
        }

       
        return null;
    }

	/**
	 * Same as the one-argument form, but the window background is fully transparent and the dim
	 * amount is the caller's value. An existing cached dialog is returned unchanged, so a new dim
	 * takes effect only after a dismiss.
	 */
	protected Dialog createdDialog(int ID, int dim) {

		switch (ID) {
			case DIALOG_LOADING:
				Microlog.Debug("dev2 showLoading createdDialog ============================================");
				if (loadingDialog != null) {
					return loadingDialog;
				}

				loadingDialog = new Dialog(this, R.style.CustomLoadingDialog);
				loadingDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 255, 255, 255)));
				loadingDialog.getWindow().setDimAmount(dim);

				View v = LayoutInflater.from(this).inflate(R.layout.loading, null);
				loadingDialog.setContentView(v);
				loadingDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				loadingDialog.setCancelable(false);
				return loadingDialog;
		}


		return null;
	}

	/**
	 * Shortcut used by the ApiService listener, the share handler and the request helpers.
	 */
	public void showLoading(boolean showing) {
		 showLoading(showing, false);
	 }

	/**
	 * Showing reuses the cached dialog, so repeated shows do not stack. Hiding dismisses and nulls
	 * the dialog only if it is showing, unless duplLoading absorbs this one call. Exceptions from
	 * show or dismiss are printed.
	 */
	protected void showLoading(boolean showing, boolean rootInit) {
		Microlog.Debug("dev2 showLoading ============================================showing:" + showing + ", loadingDialog:" + loadingDialog);


		if(showing) {
			try {
				createdDialog(DIALOG_LOADING).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if(loadingDialog!=null && loadingDialog.isShowing()) {
					if (duplLoading) {
						Microlog.Debug("showLoading duplLoading True");
						duplLoading = false;
					} else {
						Microlog.Debug("showLoading loadingDialog.dismiss");
						loadingDialog.dismiss();
						// Nulling forces the next show to build a fresh dialog, which also picks
						// up a new dim value.
						loadingDialog = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same show and hide rules as the boolean form, but a newly built dialog uses the given dim
	 * amount.
	 */
	protected void showLoading(boolean showing, int dim) {
		Microlog.Debug("dev2 showLoading ============================================showing:" + showing + ", loadingDialog:" + loadingDialog);


		if(showing) {
			try {
				createdDialog(DIALOG_LOADING, dim).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if(loadingDialog!=null && loadingDialog.isShowing()) {
					if (duplLoading) {
						Microlog.Debug("showLoading duplLoading True");
						duplLoading = false;
					} else {
						Microlog.Debug("showLoading loadingDialog.dismiss");
						loadingDialog.dismiss();
						loadingDialog = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Held from wakeLock(true) until wakeLock(false); each true call creates and acquires a new
	 * lock in this field.
	 */
	protected PowerManager.WakeLock mWakeLock;
	@SuppressLint("InvalidWakeLockTag")
	protected void wakeLock(boolean powerOn) {
		if(powerOn) {
			PowerManager powerManager=(PowerManager)getSystemService(Context.POWER_SERVICE);


			// ACQUIRE_CAUSES_WAKEUP | ON_AFTER_RELEASE | PARTIAL_WAKE_LOCK
			mWakeLock = powerManager.newWakeLock(0x30000001,"demo_base");
			mWakeLock.acquire();
		} else {
			// Releases the lock most recently created by wakeLock(true).
			if(mWakeLock!=null) mWakeLock.release();
		}
	}

	/**
	 * Opens or closes the side menu by sliding mainview: opening moves its left margin to the menu
	 * list's width and closing moves it to 0. btnNaviFold and newMenu must be set by the subclass,
	 * and mainview by setMainView or setRightMainView.
	 */
	protected void showMenu(boolean visible) {
		if(visible) {
			// While the menu is open, the fold overlay closes it on a tap or on a leftward fling.
			btnNaviFold.setOnTouchListener(new View.OnTouchListener() {
				private int threshold = 50;
				private boolean moved = false;
				private VelocityTracker velocityTracker;
				private float downX = 0;
				private float downY = 0;

				protected void handleFling(float vX) {
					// The velocity is in pixels per millisecond because computeCurrentVelocity(1)
					// is used; anything faster than 3 px/ms to the left, 3000 px/s, closes the
					// menu.
					if (vX < -3) {
						showMenu(false);
					}
				}

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (velocityTracker == null) {
						velocityTracker = VelocityTracker.obtain();
					}

					velocityTracker.addMovement(event);
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							downX = event.getX();
							downY = event.getY();
							moved = false;
							break;
						case MotionEvent.ACTION_UP:
							velocityTracker.computeCurrentVelocity(1);
							handleFling(velocityTracker.getXVelocity());
							if (velocityTracker != null) {
								velocityTracker.recycle();
								velocityTracker = null;
							}
							break;
						case MotionEvent.ACTION_MOVE:
							velocityTracker.computeCurrentVelocity(1);
							if (Math.abs(downX - event.getX()) > threshold) {
								moved = true;
							}
							break;
					}

					// Returning false lets the click listener below still receive the tap.
					return false;
				}
			});

			btnNaviFold.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu(false);
				}
			});

		}

		int newMargin = 0;
		if (visible) {
			newMenu.openMenu();
			btnNaviFold.setVisibility(View.VISIBLE);
			newMenu.setVisibility(View.VISIBLE);
			// The target margin is the menu list's current width; if the list has not been laid
			// out yet, this is 0.
			newMargin = newMenu.getListView().getWidth();
			btnNaviFold.setBackgroundColor(getResources().getColor(R.color.dialog_background));

		} else {
			btnNaviFold.setVisibility(View.GONE);
			newMenu.closeMenu();
		}


		// Any running slide is stopped before a new one starts from the current margin.
		if(menuRunner !=null )	menuRunner.stop();
		if (visible) {
			doClose = false;
		}else {
			doClose = true;
		}

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainview.getLayoutParams();

		menuRunner = new MenuRunner();
		menuRunner.setListener(motionListener);
		// Passes the current margin and the distance to travel. Example: opening a 600 px menu
		// from 0 passes (0, 600); closing from 600 passes (600, -600).
		menuRunner.start(params.leftMargin, newMargin - params.leftMargin);
	}

	/**
	 * Applies each step of the slide as mainview's left margin and hides the menu when it reaches
	 * 0; after a close it announces ACTION_CLOSE_MENU_DONE and its genie variant.
	 */
	protected MenuRunner.MenuRunnerListener motionListener = new MenuRunner.MenuRunnerListener() {
		@Override
		public void onMoveEnd(float endPosition) {
			if (doClose) {

				Intent intent = new Intent(ACTION_CLOSE_MENU_DONE);
				sendBroadcast(intent);

				Intent intent_genie = new Intent(ACTION_CLOSE_MENU_DONE_GENIE);
				sendBroadcast(intent_genie);
			}
			doClose = false;

		}

		@Override
		public void onMove(float ypos) {

			if (mainview == null) {
				return;
			}

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainview.getLayoutParams();
			// The value named ypos is used as a horizontal left margin.
			params.leftMargin = (int) ypos;
			mainview.setLayoutParams(params);
			mainview.requestLayout();
			if (ypos == 0 && newMenu != null) {
				newMenu.setVisibility(View.INVISIBLE);
			}
		}
	};


	/**
	 * Same pinning as setMainView, but it uses the first child of the window's content view, for
	 * screens without root_container.
	 */
	protected void setRightMainView() {
		if (mainview == null) {
			mainview = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			SCREEN_WIDTH = dm.widthPixels;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainview.getLayoutParams();
			params.gravity = Gravity.LEFT;
			params.width = dm.widthPixels;
			mainview.requestLayout();
		}
	}

	// 닫기 화살표 흔들기 애니메이션
	private void startAnimation() {
		// Builds the shake once: a 500 ms slide 25 px to the left, then on its end a 500 ms bounce
		// back. After each bounce the count rises, and another shake starts while the count is at
		// most ANIMATION_COUNT and isAnimation holds. Example: counts 1 and 2 restart, while count
		// 3 resets to 0 and clears isAnimation, so a round has three shakes.
		if (aniArrow == null) {
			aniArrow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -ANIMATION_SIZE,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			aniArrow.setDuration(500);
			aniArrow.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (aniArrow2 == null) {
						aniArrow2 = new TranslateAnimation(Animation.ABSOLUTE, -ANIMATION_SIZE, Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
						aniArrow2.setDuration(500);
						aniArrow2.setInterpolator(new BounceInterpolator());
						aniArrow2.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								nCurrentAniCount++;
								if (nCurrentAniCount <= ANIMATION_COUNT && isAnimation) {
									startAnimation();
								} else {
									nCurrentAniCount = 0;
									isAnimation = false;
								}
							}
						});
					}
					// Each half runs only on a visible close button; if the button is hidden the
					// chain stops here, with the count and isAnimation left as they were.
					if (ivMusicPlayerClose != null && ivMusicPlayerClose.getVisibility() == View.VISIBLE) {
						ivMusicPlayerClose.clearAnimation();
						ivMusicPlayerClose.startAnimation(aniArrow2);
					}
				}
			});
		}

		if (ivMusicPlayerClose != null && ivMusicPlayerClose.getVisibility() == View.VISIBLE) {
			ivMusicPlayerClose.clearAnimation();
			ivMusicPlayerClose.startAnimation(aniArrow);
		}
	}

	/**
	 * Shows the icon's speech bubble, but only while the music icon is visible.
	 */
	public void startMusicAnimation() {
		if(ivMusicIcon != null && ivMusicIcon.getVisibility() == View.VISIBLE)
		{
			startMusicBubbleAnimation();
		}
	}

	private void startMusicBubbleAnimation() {
		// 음악 아이콘 말풍선 애니메이션
		String s = "";
		// The bubble text comes from the AppMenuNm preference JSON: genie_bubble_txt_playing when
		// a player exists, otherwise genie_bubble_txt_init, each with a built-in fallback when
		// empty. A JSON error leaves both texts empty, so the fallbacks are used.
		if(arrMusicData == null) return;
		Microlog.Debug("startMusicBubbleAnimation musicBubbleText = " + arrMusicData.getMusicListBubble());
		// Outside the DSP_Y category no bubble is shown.
		if("DSP_Y".equals((AppUtils.getPreference(this, "AppMenuCategory").toUpperCase()))){
			String txt = "";
			try {
				JSONObject json =  new JSONObject(AppUtils.getPreference(getApplicationContext(), "AppMenuNm"));
				txt = json.getString("genie_bubble_txt_playing");
				s = json.getString("genie_bubble_txt_init");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(checkGeniePlayer()){
				if(!TextUtils.isEmpty(txt)){
					s = txt;
				}else{
					s = "재생중인 음악 확인하기";
				}
			}else{
				if(TextUtils.isEmpty(s)) {
					s = "genie music lounge 바로가기";
				}
			}
			startMusicBubbleAnimation(s);
		}
	}

	/**
	 * True when any screen has stored a web view in the static genieWebview.
	 */
	public boolean checkGeniePlayer(){
		Microlog.Debug("BaseActivity::checkGeniePlayer genieWebview = " + genieWebview);
		return (genieWebview!=null)?true:false;
	}

	/**
	 * Plays the bubble animation with the given text; the bubble is shown from onAnimationStart
	 * and hidden from onAnimationEnd, so it is visible only while the animation runs.
	 */
	public void startMusicBubbleAnimation(String txt) {

		final Animation musicBubbleAnimation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.bmp_animation);

		tvMusicBubble.setText(txt);
		llMusicBubble.clearAnimation();
		llMusicBubble.startAnimation(musicBubbleAnimation);

		musicBubbleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				llMusicBubble.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				llMusicBubble.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}


	/**
	 * Stops the service and removes the notification, which showNotification posts under id -1.
	 */
	public void stopMusicService() {
		stopService(new Intent(this, MusicService.class));
		Microlog.Debug("BaseActivity :: MusicService :: cancel notification");
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(-1);
	}

	/**
	 * Restarts the icon's frame animation from its first frame; the icon's drawable must be an
	 * AnimationDrawable or the cast throws.
	 */
	public void startMusicIconAnimation() {
		if(ivMusicIcon != null)
		{
			final AnimationDrawable animationDrawable = (AnimationDrawable)ivMusicIcon.getDrawable();
			animationDrawable.stop();
			animationDrawable.start();
		}
	}

	public static final int DIALOG_NOTIFICATION = 111111;

	/**
	 * Ends the whole app process at once, not just this screen.
	 */
	protected void killThis() {
		Process.killProcess(Process.myPid());
	}

	/**
	 * While the expanded player is visible and not animating, a touch-down outside its on-screen
	 * box, widened by 10 px on each side, slides it out. Example: a 600 x 200 player at (100, 500)
	 * accepts X from 90 to 710 and Y from 490 to 710, so a tap at Y 720 closes it. The event is
	 * always dispatched on to the screen.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if(llMusicPlayer != null && llMusicPlayer.getVisibility() == View.VISIBLE &&
				!bMusicAnimationStart)
		{
			int[] location = new int[2];
			llMusicPlayer.getLocationOnScreen(location);

			boolean isInside = true;

			// Only ACTION_DOWN is tested; other actions count as inside, so a gesture that began
			// inside never closes the player.
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				isInside = (ev.getRawX() >= (location[0] - 10) && ev.getRawX() <= (location[0] + (llMusicPlayer.getWidth() + 10))
						&& ev.getRawY() >= (location[1] - 10) && ev.getRawY() <= (location[1] + (llMusicPlayer.getHeight() + 10)));
			}

			if(!isInside){
				if(musicPlayerOutAnimation == null)
				{
					musicPlayerOutAnimation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.anim_slide_out_right);
					musicPlayerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							llMusicPlayer.setVisibility(View.GONE);
							ivMusicIcon.setVisibility(View.VISIBLE);
							visibilityMusicNewIcon(View.VISIBLE);
							bMusicAnimationStart = false;
						}
					});
				}

				bMusicAnimationStart = true;
				llMusicPlayer.clearAnimation();
				llMusicPlayer.startAnimation(musicPlayerOutAnimation);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Posts the media-style playback notification on API 21 and later. It carries a large icon
	 * from the loaded thumbnail, previous, play/pause and next actions that all show in the
	 * compact view, a cancel button, and the content intent from the service's media session.
	 * Status 1000 swaps the play icon for pause.
	 */
	@SuppressLint("NewApi")
	private void showNotification(MusicItemData item, int nStatus) {

		if (Build.VERSION.SDK_INT >= 21) {
			int iconId = android.R.drawable.ic_media_play;
			// The thumbnail must already hold a BitmapDrawable; the receiver calls this right
			// after Glide sets it.
			Bitmap bitmap = ((BitmapDrawable)ivMusicPlayerThumb.getDrawable()).getBitmap();
			NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

			if (nStatus == 1000) {
				iconId = android.R.drawable.ic_media_pause;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The channel is created only when absent, so later calls reuse it.
				if (mNotificationManager.getNotificationChannel(channelId) == null) {
					NotificationChannel notificationChannel =
							new NotificationChannel(
									channelId,
									channelDescription,
									NotificationManager.IMPORTANCE_LOW);
					notificationChannel.setSound(null, null);
					mNotificationManager.createNotificationChannel(notificationChannel);
				}
			}

			// The session's controller supplies the content intent that opens the session
			// activity.
			MediaControllerCompat controller = mService.getMediaSession().getController();
			MediaMetadataCompat mediaMetadata = controller.getMetadata();
			MediaDescriptionCompat description = mediaMetadata.getDescription();

			// The action order of previous, play/pause and next fixes the compact-view indices 0,
			// 1 and 2 given below; each button fires an explicit PendingIntent to MusicService
			// from retreivePlaybackAction.
			androidx.core.app.NotificationCompat.Builder builder =
					new androidx.core.app.NotificationCompat.Builder(BaseActivity.this, channelId)
					.setShowWhen(false)
					.setOngoing(true)
					.setSound(null)
					.setContentIntent(controller.getSessionActivity())
							.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
							.setSmallIcon(R.drawable.ic_launcher_new_small)
							// Add a previous button
							.addAction(
									new androidx.core.app.NotificationCompat.Action.Builder(
											android.R.drawable.ic_media_previous, "Previous",
											retreivePlaybackAction(3)).build())
							// Add a play/pause button
							.addAction(
									new androidx.core.app.NotificationCompat.Action.Builder(
											iconId, "Pause",
											retreivePlaybackAction(1)).build())
							// Add a next button
							.addAction(
									new androidx.core.app.NotificationCompat.Action.Builder(
											android.R.drawable.ic_media_next, "Next",
											retreivePlaybackAction(2)).build())
							// Apply the media style template.
							.setStyle(
									new NotificationCompat.MediaStyle()
											.setShowActionsInCompactView(0, 1, 2)
											.setMediaSession(mService.getMediaSession().getSessionToken())
											.setShowCancelButton(true)
											.setCancelButtonIntent(
													retreivePlaybackAction(4)))
							.setContentTitle(item.getTitle())
							.setContentText(item.getArtist())
							.setLargeIcon(bitmap);

			Notification notification = builder.build();
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The fixed id -1 makes every track or state change replace the same notification.
			notificationManager.notify(-1, notification);
		}
	}


	/**
	 * Builds explicit service PendingIntents: 1 toggles playback, 2 skips to next, 3 goes to
	 * previous and 4 cancels; any other value gives null. FLAG_UPDATE_CURRENT reuses a matching
	 * PendingIntent and updates it.
	 */
	private PendingIntent retreivePlaybackAction(int which) {
		Intent action;
		PendingIntent pendingIntent;
		final ComponentName serviceName =
				new ComponentName(BaseActivity.this, MusicService.class);
		switch (which) {
			case 1:
				// Play and pause
				action = new Intent("com.F1.ShinSG.view.musicServices.TOGGLE_PLAYBACK");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(BaseActivity.this, 1, action, PendingIntent.FLAG_UPDATE_CURRENT);
				return pendingIntent;
			case 2:
				// Skip tracks
				action = new Intent("com.F1.ShinSG.view.musicServices.NEXT");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(BaseActivity.this, 2, action, PendingIntent.FLAG_UPDATE_CURRENT);
				return pendingIntent;
			case 3:
				// Previous tracks
				action = new Intent("com.F1.ShinSG.view.musicServices.PREV");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(BaseActivity.this, 3, action, PendingIntent.FLAG_UPDATE_CURRENT);
				return pendingIntent;
			case 4:
				// to stop music
				action = new Intent("com.F1.ShinSG.view.musicServices.CANCEL");
				action.setComponent(serviceName);
				pendingIntent = PendingIntent.getService(BaseActivity.this, 3, action, PendingIntent.FLAG_UPDATE_CURRENT);
				return pendingIntent;
			default:
				break;
		}
		return null;
	}

	/**
	 * Moves the icon and the views tied to it together, with offsets scaled by the icon height.
	 * Example: Y 200 with a 100 px icon puts the new badge at 256, the bubble at 232 and the
	 * player at 222. The value is also kept in movedMusicIconYvalue so it can be saved on
	 * touch-up.
	 */
	private void setMusicLayoutYvalue(float value){
		movedMusicIconYvalue = value;
		ivMusicIcon.setY(value);
		ivMusicNewIcon.setY(value + (float)(ivMusicIcon.getHeight() * 0.56));
		llMusicBubble.setY(value + (float)(ivMusicIcon.getHeight() * 0.32));
		llMusicPlayer.setY(value + (float)(ivMusicIcon.getHeight() * 0.22));
	}

	/**
	 * Saves the icon Y in the package's default-named preferences file with commit, so the write
	 * has finished when this returns.
	 */
	public void setMovedMusicIconYvalue(Context context, float value) {
		Microlog.Debug("musicBtnMoveListener :: SharedPreferences :: setMovedMusicIconYvalue :: yValue : " + value);
		SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putFloat(MUSIC_ICON_YVALUE, value);
		edit.commit();
	}

	/**
	 * Reads the saved Y, or -1 when there is none, and also stores it in movedMusicIconYvalue.
	 */
	public float getMovedMusicIconYvalue(Context context){
		SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", MODE_PRIVATE);
		movedMusicIconYvalue = pref.getFloat(MUSIC_ICON_YVALUE, -1);
		return movedMusicIconYvalue;
	}

	/**
	 * The new badge shows only when it is asked to be visible and the playlist's bubble-new flag
	 * equals DSP_Y; with no playlist it stays hidden.
	 */
	private void visibilityMusicNewIcon(int visibility){
		if(ivMusicNewIcon != null){
			if(visibility == View.VISIBLE){
				String mDspYn = arrMusicData!=null?arrMusicData.getMusicListBubbleNewYn():"";
				if("DSP_Y".equals(mDspYn)){
					ivMusicNewIcon.setVisibility(View.VISIBLE);
				}else{
					ivMusicNewIcon.setVisibility(View.GONE);
				}
			}else{
				ivMusicNewIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Runs after each layout pass of the player and reapplies the saved icon Y, keeping all music
	 * views at the stored position.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener musicPlayerPositionChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if(getMovedMusicIconYvalue(BaseActivity.this) > -1){
				Microlog.Debug("setMusicInit :: setMusicLayoutYvalue :: "+movedMusicIconYvalue);
				setMusicLayoutYvalue(movedMusicIconYvalue);
			}
		}
	};

	/**
	 * Dialog that reshows the existing genie web view; onDestroy dismisses it if it is still open.
	 */
	private WebViewDialog genieWebviewPopup = null;
	/**
	 * Logged-out users are sent to login. Otherwise the user counts as VIP when their grade code
	 * matches an entry of the comma-separated genie_vip_cd list, which picks the VIP or mass URL.
	 * An existing web view is reshown in a dialog and logged as a playlist view; otherwise the
	 * chosen URL is logged and opened in NewGenieWebActivity.
	 */
	public void goGenieWebView(){
		if(!SWalletApplication.getPushStore().isLogin()){
			AppUtils.goLogin(this);
		}else{

			boolean bGeniePlayerAreadyPlayed = checkGeniePlayer();

			boolean isVip = false;
			String strLoadUrl = "";
			try {
				JSONObject json =  new JSONObject(AppUtils.getPreference(getApplicationContext(), "AppMenuNm"));
				// Entries are compared exactly, without trimming. Example: list A,B with grade B
				// is VIP, while list A, B (a space before B) with grade B is not.
				String[] arrCodes = json.getString("genie_vip_cd").split(",");
				for(int i=0;i<arrCodes.length;i++){
					if(arrCodes[i].equals(SWalletApplication.getPushStore().getGradeCode())){
						isVip = true;
						break;
					}
				}
				// A JSON error leaves the URL empty, and that empty URL is still logged and passed
				// to the new screen.
				strLoadUrl = isVip?json.getString("genie_vip_url"):json.getString("genie_mass_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(bGeniePlayerAreadyPlayed){
				genieWebviewPopup = new WebViewDialog(this, genieWebview);
				genieWebviewPopup.show();

				if(isVip){
					getMenuLogApi("rightMenuIcon", "PLAY_LIST_VIP", CLK_AREA_CD_NORMAL, "", AppUtils.getMenuParam(this), "");
				}else{
					getMenuLogApi("rightMenuIcon", "PLAY_LIST", CLK_AREA_CD_NORMAL, "", AppUtils.getMenuParam(this), "");
				}
			}else{
				getMenuLogApi("rightMenuIcon", strLoadUrl, CLK_AREA_CD_NORMAL, "", AppUtils.getMenuParam(this), "");
				Microlog.Debug("BaseActivity::goGenieWebView loadUrl = "+strLoadUrl);
				Intent intent = new Intent(BaseActivity.this, NewGenieWebActivity.class);
				intent.putExtra("load_type", "get");
				intent.putExtra("load_url", strLoadUrl);
				intent.putExtra("do_go_back", false);
				// SINGLE_TOP reuses the screen if it is already on top instead of stacking another
				// one.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	public boolean isConnection() {
		return isConnection;
	}

	public MusicService getmService() {
		return mService;
	}

	public boolean isGeniePopupShowing(){
		return (genieWebviewPopup != null && genieWebviewPopup.isShowing())?true:false;
	}

	/**
	 * Unbinds only while connected and unregisters both receivers; the service itself keeps
	 * running until stopMusicService.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(isConnection) {
			unbindService(mConnection);
		}

		if(musicServiceRecevier != null) {
			unregisterReceiver(musicServiceRecevier);
			musicServiceRecevier = null;
		}

		if(musicPlaylistReadyRecevier != null) {
			unregisterReceiver(musicPlaylistReadyRecevier);
			musicPlaylistReadyRecevier = null;
		}

		if(genieWebviewPopup != null && genieWebviewPopup.isShowing()) {
			Microlog.Debug("BaseActivity::onDestroy::genieWebviewPopup dismiss");
			genieWebviewPopup.dismiss();
		}
	}

	/**
	 * Forwards every result to activityResultHandler as a message with what = requestCode, arg1 =
	 * resultCode and obj = the result intent. It then handles known codes: 1003 passes a scanned
	 * URL to the web view, 1004 loads a search page, and 1000 reloads a BrowserActivity after
	 * login.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Microlog.Debug("dev1 BaseActivity onActivityResult requestCode   :  " + requestCode);

		super.onActivityResult(requestCode, resultCode, data);

		if(activityResultHandler != null) {
			Message msg = activityResultHandler.obtainMessage(requestCode, resultCode, 0, data);
			activityResultHandler.sendMessage(msg);
		}

		if (requestCode == 1003) {
			if (resultCode == RESULT_OK) {
				// Only RESULT_OK with a non-empty SCAN_RESULT reaches the web view.
				String sUrl = data.getStringExtra("SCAN_RESULT");
				if (!StringUtils.isEmpty(sUrl)) {
					if(web != null) {
						web.onScanResult(sUrl);
					}
				}
			}
		}

		if (requestCode == 1004) {
			if (resultCode == RESULT_OK) {
				String keyword = data.getStringExtra("search_key");
				Microlog.Debug("dev1 search_key : " + keyword);

				if (!StringUtils.isEmpty(keyword)) {
					String url = AppUtils.getSearchUrl(keyword);
					Microlog.Debug("dev1 url : " + url);
					if (!StringUtils.isEmpty(url)) {
						// Logged-in searches go through SSO, carrying the URL-encoded SSO token,
						// the search URL as retUrl, a tKey and channel=app; an empty encoded token
						// falls back to the plain search URL.
						if (SWalletApplication.getPushStore().isLogin()) {
							String sso_token_url = "";
							String mTsmTknVal = "";
							try {
								mTsmTknVal = URLEncoder.encode(SWalletApplication.getPushStore().getSsoToken(), "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							if (mTsmTknVal.isEmpty()) {
								loadWebpage(url);
							} else {
								sso_token_url = ServerConfig.SSO_URL + "token=" + mTsmTknVal + "&retUrl=" + url + "&tKey=" + AppUtils.getTKey() + "&channel=app";
								Microlog.Debug("SSO encoded url " + sso_token_url);
								loadWebpage(sso_token_url);
							}
						} else {
							loadWebpage(url);
						}
					}
				}
			}
		}

		// 로그인
		if(requestCode == 1000){
			if(resultCode == RESULT_OK){
				Microlog.Debug("/// base activity onActivityResult REQUEST_LOGIN RESULT_OK");
				// Only a BrowserActivity reloads here; other screens do nothing for this code.
				if(BrowserActivity.class.isInstance(ctx)){
					((BrowserActivity)ctx).reloadWebView();
				}
			}
		}

		if(requestCode == 1030){
			if(resultCode == RESULT_OK){
				String name = data.getStringExtra("scanName");
				String path = data.getStringExtra("scanUrl");
			}
		}
	}
	public void manageLoginStatusChanged(){
		// BaseActivity 에서는 특정 행동을 할 필요가 없다.
		// 상속받는 child 클래스에서 할 일을 여기에 적으면 된다.
	}

	public void scrap(String apiCode, String contentId, String scrapYn){
		__service.scrap(apiCode, contentId, scrapYn);
	}

	/**
	 * Shares a benefit: builds the message as [company - benefit], makes sure the web view exists
	 * and starts loading the share page, then opens the share dialog. Because SSGWebSetting sets
	 * bShareFnLoading, a choice made before the page is ready waits in shareSelectionHandler.
	 */
	public void shareCoupon(BenefitDetailData item) {

		String companyName = item.getCompanyName();
		String benefitName = item.getBenefitName();
		String dateTitle = DateUtility.convertForDateType(item.getStartDate()) + " ~ " + DateUtility.convertForDateType(item.getEndDate());

		String sendText = "[" + companyName + " - " + benefitName + "]";
		if(!sendText.isEmpty()) {
			ShareData share = new ShareData();
			share.title = "App Run";
			share.message = sendText;
			share.action = "app_run";
			share.label = "New App";
			share.code = "101";

			SSGWebSetting(ServerConfig.SHARE_URL);
			shareThis(share);
		}
	}

	/**
	 * The chosen share type comes back as a message to shareSelectionHandler.
	 */
	public void shareThis(ShareData share){
		AlertUtils.showShareDialog(ctx, shareSelectionHandler, share);
	}

	/**
	 * Shows the loading dialog and sends request 433 with the five values; hiding the dialog is
	 * left to whoever handles pCallback.
	 */
	public void couponSaveApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, ApiRequest.ApiCallback pCallback) {
		showLoading(true);
		ApiRequest request = new ApiRequest(this);
		request.setRequest(433, RequestBuilder.getInstance(this).couponSave(strParam1, strParam2, strParam3, strParam4, strParam5));
		request.execute(pCallback);
	}

	/**
	 * Same pattern, with request 444 and twelve values.
	 */
	public void couponVipSaveApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, String strParam6,
								 String strParam7, String strParam8, String strParam9, String strParam10, String strParam11, String strParam12,
								 ApiRequest.ApiCallback pCallback) {
		showLoading(true);
		ApiRequest request = new ApiRequest(this);
		request.setRequest(444, RequestBuilder.getInstance(this).couponVipSave(strParam1, strParam2, strParam3, strParam4, strParam5, strParam6,
				strParam7, strParam8, strParam9, strParam10, strParam11, strParam12));
		request.execute(pCallback);
	}

	/**
	 * Same pattern, with request 485 and six values.
	 */
	public void fitFollowApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, String strParam6, ApiRequest.ApiCallback pCallback) {
		showLoading(true);
		ApiRequest request = new ApiRequest(this);
		request.setRequest(485, RequestBuilder.getInstance(this).fitFollow(strParam1, strParam2, strParam3, strParam4, strParam5, strParam6));
		request.execute(pCallback);
	}

	/**
	 * Sends request 479 with device, app, carrier, token, member and menu data. When isRequestAdid
	 * is set and no advertising id is cached, WifiLogTask fetches one first and calls back with
	 * isRequestAdid false, so the request goes out after at most one fetch, even if that fetch
	 * fails.
	 */
	public void wifiLogSaveApi(String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, ApiRequest.ApiCallback pCallback,
							   String strExtra, String strExtra2, String strExtra3, boolean isRequestAdid){

		// ADID가 없으면 먼저 조회한 뒤 다시 호출
		if (isRequestAdid && TextUtils.isEmpty(AppConstants.adid)) {
			Microlog.Debug("wifiLogSaveApi start :::::: ADID is Empty");
			new WifiLogTask(menuCd, contentId, clkAreaCd, exActId, searchKeyword, pCallback, strExtra, strExtra2, strExtra3).execute();
			return;
		}
		// Any exception in this block is dropped silently, and pCallback is then never called.
		try {
			Microlog.Debug("wifiLogSaveApi start ::::::menuCode=" + menuCd + ",contentId=" + contentId + ",clkAreaCd=" + clkAreaCd + ",exActId=" + exActId + ",searchKeyword=" + searchKeyword);
			TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String uuid = "";
			try {
				// The device id is read only when READ_PHONE_STATE is granted on API 23 and later;
				// otherwise it is sent empty.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						uuid = tManager.getDeviceId();
					} else {
						uuid = "";
					}
				} else {
					uuid = tManager.getDeviceId();
				}
			} catch (SecurityException e) {}
			String appId = AppUtils.getAppId(this);
			String appVer = "";
			try {
				appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			String carrierCode = ApplicationManager.getInstance().getNetworkOperatorName();
			String mTsmTknVal = (SWalletApplication.getPushStore() != null) ? SWalletApplication.getPushStore().getTsmToken() : "";

			ApiRequest request = new ApiRequest(this);
			request.setRequest(479,
					RequestBuilder.getInstance(this).wifiLog(uuid, appId, menuCd, appVer, carrierCode, searchKeyword, mTsmTknVal, contentId, clkAreaCd, exActId, SWalletApplication.getPushStore().getMemberNo(), AppUtils.getMenuParam(this), strExtra, AppConstants.adid, strExtra2, strExtra3)
			);
			request.execute(pCallback);
		} catch (Exception e) {
		}
	}

	/**
	 * Fire-and-forget menu log whose callback only writes debug lines. The argument positions
	 * shift: searchKeyword goes into MenuLogSaveApi's strExtra and strExtra into its strExtra2,
	 * while its own searchKeyword is empty. An advertising id is fetched first if none is cached.
	 */
	protected void getMenuLogApi(String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, String strExtra) {
		Microlog.Debug("dev3 TimeCheck::getMenuLogApi Start!! :: " + menuCd);
		ApiRequest.ApiCallback pCallback = new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError(int request_code, int errorCd, int errorId, String errorMsg) {
				Microlog.Debug("MenuLogSaveApi onNewNetworkError :::::::::: errorCd=" + errorCd + ", errorId=" + errorId);
				Microlog.Debug("dev3 TimeCheck::getMenuLogApi End!! :: " + menuCd);
			}
			
			@Override
			public void onNewNetworkSuccess(int request_code, ApiResponse obj) {
				Microlog.Debug("MenuLogSaveApi onNewNetworkSuccess ::::::::::");
				Microlog.Debug("dev3 TimeCheck::getMenuLogApi End!! :: " + menuCd);
			}
		};
		
		MenuLogSaveApi(menuCd, contentId, clkAreaCd, exActId, "", pCallback, searchKeyword, strExtra, true);
		
	}

	/**
	 * Same flow as wifiLogSaveApi, with request 434 and one extra value fewer; MenuLogTask
	 * supplies the advertising id when it is needed.
	 */
	public void MenuLogSaveApi(String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, ApiRequest.ApiCallback pCallback, String strExtra, String strExtra2, boolean isRequestAdid) {

		// ADID가 없으면 먼저 조회한 뒤 다시 호출
		if(isRequestAdid && TextUtils.isEmpty(AppConstants.adid)){
			Microlog.Debug("MenuLogSaveApi start :::::: ADID is Empty");
			new MenuLogTask(menuCd, contentId, clkAreaCd, exActId, searchKeyword, pCallback, strExtra, strExtra2).execute();
			return;
		}
		try {
			Microlog.Debug("MenuLogSaveApi start ::::::menuCode=" + menuCd + ",contentId=" + contentId + ",clkAreaCd=" + clkAreaCd + ",exActId=" + exActId + ",searchKeyword=" + searchKeyword);
			TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String uuid = "";
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						uuid = tManager.getDeviceId();
					} else {
						uuid = "";
					}
				} else {
					uuid = tManager.getDeviceId();
				}
			}catch (Exception e){}
			String appId = AppUtils.getAppId(this);
			String appVer = "";
			try {
				appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			String carrierCode = ApplicationManager.getInstance().getNetworkOperatorName();
			String mTsmTknVal = (SWalletApplication.getPushStore() != null) ?  SWalletApplication.getPushStore().getTsmToken() : "";

			ApiRequest request = new ApiRequest(this);
			request.setRequest(434,
					RequestBuilder.getInstance(this).menuLog(uuid, appId, menuCd, appVer, carrierCode, searchKeyword, mTsmTknVal, contentId, clkAreaCd, exActId, SWalletApplication.getPushStore().getMemberNo(), AppUtils.getMenuParam(this), strExtra, AppConstants.adid, strExtra2));
			request.execute(pCallback);
		}catch(Exception e){}
	}

	/**************************************** ADID 조회 후 로그 저장 **************************/

	private class WifiLogTask extends AsyncTask<Void, Void, String> {

		private String menuCd = "";
		private String contentId = "";
		private String clkAreaCd = "";
		private String exActId = "";
		private String searchKeyword = "";
		private ApiRequest.ApiCallback pCallback = null;
		private String strExtra = "";
		private String strExtra2 = "";
		private String strExtra3 = "";

		public WifiLogTask(String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, ApiRequest.ApiCallback pCallback, String strExtra, String strExtra2, String strExtra3){
			this.menuCd = menuCd;
			this.contentId = contentId;
			this.clkAreaCd = clkAreaCd;
			this.exActId = exActId;
			this.searchKeyword = searchKeyword;
			this.pCallback = pCallback;
			this.strExtra = strExtra;
			this.strExtra2 = strExtra2;
			this.strExtra3 = strExtra3;
		}

		/**
		 * Runs off the main thread, which getAdvertisingIdInfo requires; on failure the cached id
		 * stays empty.
		 */
		@Override
		protected String doInBackground(Void... voids) {
			try {
				AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				AppConstants.adid = idInfo.getId();
				Microlog.Debug("adid : " + AppConstants.adid);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		/**
		 * Back on the main thread, it retries the log with isRequestAdid false so it cannot loop.
		 */
		@Override
		protected void onPostExecute(String s) {
			wifiLogSaveApi(menuCd, contentId, clkAreaCd, exActId, searchKeyword, pCallback, strExtra, strExtra2, strExtra3,false);
		}
	}

	/**
	 * Same as WifiLogTask, but for the menu log and without the third extra value.
	 */
	private class MenuLogTask extends AsyncTask<Void, Void, String> {

		private String menuCd = "";
		private String contentId = "";
		private String clkAreaCd = "";
		private String exActId = "";
		private String searchKeyword = "";
		private ApiRequest.ApiCallback pCallback = null;
		private String strExtra = "";
		private String strExtra2 = "";

		public MenuLogTask(String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, ApiRequest.ApiCallback pCallback, String strExtra, String strExtra2){
			this.menuCd = menuCd;
			this.contentId = contentId;
			this.clkAreaCd = clkAreaCd;
			this.exActId = exActId;
			this.searchKeyword = searchKeyword;
			this.pCallback = pCallback;
			this.strExtra = strExtra;
			this.strExtra2 = strExtra2;
		}

		@Override
		protected String doInBackground(Void... voids) {
			try {
				AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				AppConstants.adid = idInfo.getId();
				Microlog.Debug("adid : " + AppConstants.adid);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			MenuLogSaveApi(menuCd, contentId, clkAreaCd, exActId, searchKeyword, pCallback, strExtra, strExtra2, false);
		}
	}
}
