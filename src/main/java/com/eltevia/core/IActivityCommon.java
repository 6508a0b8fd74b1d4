/*
 * The abstract base Activity of the legacy screens. It keeps the application context so the static
 * accessors work outside an activity too. Requests queued with addNetTask run on NetworkTaskThread
 * when startNetTask is called; their "com.F1.ShinSG.net.response" broadcasts come back to
 * handlingSequence(trCode, extras) while the screen is shown.
 */
package com.eltevia.core;

import android.app.Activity;
import android.text.TextUtils;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.se.omapi.SEService;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.F1.ShinSG.AppConstants;
import com.F1.ShinSG.PasswordActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.SWalletApplication;
import com.F1.ShinSG.renew.NewGoodsInfoActivity;
import com.F1.ShinSG.renew.NewMarkBoxActivity;
import com.F1.ShinSG.renew.NewWebActivity;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS367Handler;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.web.ShinWebView;
import com.F1.ShinSG.data.StoreManager;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptUtilNFC;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.serverdata.ContentData;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.database.FitFollowDb;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import app.common.util.UrlOpener;
import app.security.ServerConfig;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.task.NetTaskManager;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.IProtocol;
import com.eltevia.core.network.NetworkTaskThread;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.Microlog;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IActivityCommon extends FragmentActivity implements SensorEventListener {

    /**
     * The application context, set by doCreateBase and by AppInit. getUserDataMgrStatic reads it,
     * so that accessor depends on one of those having run first in the process.
     */
    private static Context sAppContext = null;

    /** The first legacy screen of the task (set by the root screen); error popups prefer it. */
    public static IActivityCommon mRootActitivty = null;

    /** Builds the parameter sets of the legacy requests. */
    public static RequestBuilder mNetOperator = null;

    /** The screen itself as context and activity, for the screens' listeners. */
    public Context ctx;
    public Activity act;

    /** The web page a screen shows inside itself (SSGWebSetting makes it). */
    protected ShinWebView web;

    /** The sensors a screen listens to (shaking for the barcode); null while none is registered. */
    protected SensorManager mSensorManager = null;

    /** "module" (inside the old home) or "full" (a screen of its own). */
    protected String baseType = "module";

    /** Whether the loading popup is closed when the screen finishes. */
    protected boolean stopLoadingWhenFinish = true;

    /**
     * The window in milliseconds within which isEnableClickEvent rejects a repeat tap.
     */
    private static final long CLICK_INTERVAL_MS = 1000;
    /**
     * The elapsedRealtime of the last accepted tap. Its starting value 0 means no tap has been
     * accepted yet, so the first tap always passes.
     */
    private long mLastClickTime = 0;

    /**
     * The process-wide manager. doCreateBase points its activity at each newly created screen, so
     * it holds the screen created most recently, which is not necessarily the one in front.
     */
    protected ApplicationManager mAppMgr = ApplicationManager.getInstance();

    /** Rows of a screen's list fade in and slide down one after another (set in onCreate). */
    protected LayoutAnimationController controller = null;

    /**
     * Filled in doCreateBase and null before it runs.
     */
    protected UserDataManager mUserDataMgr = null;

    /**
     * A screen that asks to be closed by the "com.F1.ShinSG.gcm.close" broadcast it sends (a
     * notification link without a target): with dofinish set, the broadcast finishes baseActivity.
     */
    public Activity baseActivity = null;
    /**
     * The receiver resets this flag before finishing, so one broadcast closes baseActivity only
     * once. A screen must set the flag again to be closed by a later broadcast.
     */
    public boolean dofinish = false;

    /** The content frame and bottom bar of a layout that has them (ids base_content / base_btmlayout); else null. */
    protected View base_content = null;
    protected View base_btmlayout = null;

    /** Whether the member's clip and coupon counts were asked once in this process (goods info). */
    public static boolean isGetJjimCount = false;

    /** The coupons the member holds, as the coupon count reply lists them. */
    public static ArrayList<ContentData> mMyCouponCntList = new ArrayList<ContentData>();

    /** The contents (notification box) table of a screen that opens it. */
    protected ContentDb contDb = null;

    /** The member's followed brands (FIT follow) table of a screen that opens it. */
    protected FitFollowDb fitFollowDb = null;

    /** Message key of the marketing push whose contents getMarketingPushData asks for. */
    protected String mIbPushMsgKey = "";

    /**
     * Every legacy screen registers this receiver in doCreateBase, so one close broadcast reaches
     * all live screens. Only a screen with both dofinish and baseActivity set acts on it.
     */
    private final BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dofinish && baseActivity != null) {
                dofinish = false;
                baseActivity.finish();
            }
        }
    };

    /**
     * Filled by addNetTask and emptied by startNetTask. The tasks wait here unstarted until that
     * call.
     */
    private final List<NetworkTaskThread> mQueuedTasks = new ArrayList<NetworkTaskThread>();
    /**
     * Created on the first showLoading(true) and reused after that. onDestroy dismisses it so it
     * does not outlive the screen's window.
     */
    private Dialog mLoadingDialog = null;

    /**
     * Registered from doCreateBase until onDestroy, so it also receives replies while the screen
     * is in the background. Every live legacy screen receives every response broadcast; the trCode
     * tells which request a reply answers.
     */
    private final BroadcastReceiver mResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // An intent without extras carries no trCode to route, so it is dropped.
            if (extras == null) {
                return;
            }
            // Bundle.getInt gives 0 when the extras hold no trCode.
            handlingSequence(extras.getInt("trCode"), extras);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing true makes Activity.onCreate run first, inside doCreateBase.
        doCreateBase(savedInstanceState, true);
    }

    /**
     * The base set-up of a legacy screen (managers, request builder, response receivers); a screen
     * whose Activity.onCreate already ran (callSuper false) calls it later itself.
     */
    protected void doCreateBase(Bundle savedInstanceState, boolean callSuper) {
        if (callSuper) {
            // Activity.onCreate must run before anything below uses the activity. A screen that
            // passes false must already have called it itself.
            super.onCreate(savedInstanceState);
        }
        // The context is refreshed on every screen creation; AppInit may have set it earlier.
        sAppContext = getApplicationContext();
        ctx = this;
        act = this;
        // Only the first screen sets the manager's context. Later screens only replace its current
        // activity.
        if (mAppMgr.getContext() == null) {
            mAppMgr.setContext(sAppContext);
        }
        mAppMgr.setActivity(this);
        // The request builder is made once per process and shared by all screens. AppInit makes
        // the same check.
        if (mNetOperator == null) {
            mNetOperator = RequestBuilder.getInstance(sAppContext);
        }
        NetTaskManager.getInstance().init(sAppContext);
        // The rows share one interpolator. Each row fades in over 100 ms and slides over 200 ms,
        // so the set lasts 200 ms.
        AnimationSet rowAnimation = new AnimationSet(true);
        Animation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(100);
        rowAnimation.addAnimation(fade);
        // The slide starts one row height above the row's place (-1.0 of its own height) and ends
        // at that place.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(200);
        rowAnimation.addAnimation(slide);
        // A delay of 0.5 is a fraction of the 200 ms set, so each row starts 100 ms after the one
        // before it. For example, the third row starts at 200 ms.
        controller = new LayoutAnimationController(rowAnimation, 0.5f);
        mUserDataMgr = UserDataManager.getInstance(sAppContext);
        // The screen is added to the shared stack here and removed in onDestroy, so the stack
        // holds the screens created and not yet destroyed.
        AppConstants.ActivityStack.add(this);
        IntentFilter filter = new IntentFilter(IProtocol.NET_RESPONSE_MESSAGE);
        // From API 33 the receivers are registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach them. Older versions use the registration without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mResponseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(mCloseReceiver, new IntentFilter("com.F1.ShinSG.gcm.close"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mResponseReceiver, filter);
            registerReceiver(mCloseReceiver, new IntentFilter("com.F1.ShinSG.gcm.close"));
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that was never registered. Every screen that
        // reaches onDestroy must therefore have run doCreateBase, including screens that call it
        // themselves with callSuper false.
        unregisterReceiver(mResponseReceiver);
        unregisterReceiver(mCloseReceiver);
        AppConstants.ActivityStack.remove(this);
        // Dismissing the dialog here keeps it from staying attached to the window of a destroyed
        // screen.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // A screen that sets stopLoadingWhenFinish to false keeps the dialog showing while it
        // finishes. onDestroy still dismisses the dialog later.
        if (stopLoadingWhenFinish) {
            showLoading(false);
        }
        super.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // findViewById gives null when the layout lacks these ids, so layouts without them leave
        // both fields null. Only this int overload fills the fields; the other setContentView
        // overloads leave them unchanged.
        base_content = findViewById(R.id.base_content);
        base_btmlayout = findViewById(R.id.base_btmlayout);
    }

    /** A reply to a request of addNetTask: extras hold trCode, errorCode, rtnCode, responseMessage. */
    protected abstract boolean handlingSequence(int trCode, Bundle outState);

    protected abstract void handlingPasswordReturn(int passwordCd, int pwdResult);

    public abstract void showAppletProgress(boolean isShow);

    public abstract boolean backPrevState(Bundle bundle);

    public abstract String getImplClassName();

    /**
     * The answer of the device's smartcard (USIM secure element) service, asked once at the app's
     * start (AppInit): received once the service has connected, or at once on a device without one.
     */
    public static class SmartcardCallback {
        /**
         * The field is volatile so that isReceived, called on another thread, sees the value set
         * by the connection callback on the executor's thread.
         */
        private volatile boolean received = false;
        /**
         * This field is non-null once a connection has been requested. Together with received, it
         * makes later request calls return at once.
         */
        private SEService service = null;

        public boolean isReceived() {
            return received;
        }

        /**
         * The method is synchronized so that two racing calls cannot both create a service. It is
         * reached through AppInit on the shared instance.
         */
        synchronized void request(Context context) {
            if (received || service != null) {
                return;
            }
            // SEService exists from API 28. On older devices, or on a device without the UICC
            // secure element feature, there is nothing to wait for, so the answer counts as
            // received at once.
            if (Build.VERSION.SDK_INT < 28
                    || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SE_OMAPI_UICC)) {
                received = true;
                return;
            }
            // The connection callback runs on a new single-thread executor, and it is the only
            // place where received becomes true on a device that has the feature.
            service = new SEService(context, Executors.newSingleThreadExecutor(),
                    new SEService.OnConnectedListener() {
                        @Override
                        public void onConnected() {
                            received = true;
                        }
                    });
        }
    }

    /**
     * The single shared instance that AppInit asks and the rest of the app can check with
     * isReceived.
     */
    public static final SmartcardCallback _smartcardCallback = new SmartcardCallback();

    /**
     * Takes a first-format NFC receipt (the POS's transaction record: payload bytes, else its text):
     * ReceiptUtilNFC reads its keys, and the receipt's detail screen opens on them (it fetches the
     * receipt for the signed-in member and keeps it, as for a receipt push). Returns 1, or 2 when
     * there is no receipt in it.
     */
    public static int parseReceipt1St(Context context, byte[] payload, String payloadString) {
        byte[] record = payload;
        // The text is used only when the byte payload is null or empty, and it is encoded as
        // EUC-KR. For example, a null payload with non-empty text parses the text's bytes.
        if ((record == null || record.length == 0) && !TextUtils.isEmpty(payloadString)) {
            record = payloadString.getBytes(Charset.forName("EUC-KR"));
        }
        // When both the bytes and the text are empty, the record stays empty, no parse is
        // attempted, and the method returns 2. A parse that yields no receipt also returns 2.
        Receipt receipt = record == null || record.length == 0 ? null : ReceiptUtilNFC.parseReceiptData(record);
        if (receipt == null) {
            return 2;
        }
        // The keys travel together as the activityData bundle. The member's custID also goes as a
        // top-level extra.
        Bundle keys = new Bundle();
        keys.putString("groupKind", receipt.getGroupKind());
        keys.putString("storeNo", receipt.getStoreNo());
        keys.putString("posNo", receipt.getPosNo());
        keys.putString("tranNo", receipt.getTranNo());
        keys.putString("saleDate", receipt.getSaleDate());
        keys.putString("custID", UserDataManager.getInstance(context).getCustId());
        Intent intent = new Intent(context, NewReceiptDetailActivity.class).putExtra("activityData", keys)
                .putExtra("custID", keys.getString("custID"));
        // A context that is not an activity, such as the application or a service, cannot start a
        // screen without a task, so FLAG_ACTIVITY_NEW_TASK is added for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 1;
    }

    /** Makes the screen's web page once. */
    public void SSGWebSetting() {
        // The method is idempotent: repeat calls keep the first page.
        if (web == null) {
            web = new ShinWebView(this);
        }
    }

    public void loadWebpage(String url) {
        loadWebpage(url, false);
    }

    /** Loads the page in the screen's web page; clearHistory drops the pages before it. */
    public void loadWebpage(String url, boolean clearHistory) {
        // Nothing loads until SSGWebSetting has made the page.
        if (web != null) {
            web.load(url, clearHistory);
        }
    }

    /** The member is signed out on this device. */
    protected void logoutInitData() {
        getUserDataMgr().clearLoginData();
    }

    /** Sensor changes reach the screen that registered for them; the base takes none itself. */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static UserDataManager getUserDataMgrStatic() {
        return UserDataManager.getInstance(sAppContext);
    }

    public static StoreManager getStoreManagerStatic() {
        return StoreManager.getInstance();
    }

    public UserDataManager getUserDataMgr() {
        return UserDataManager.getInstance(getApplicationContext());
    }

    public StoreManager getStoreManager() {
        return StoreManager.getInstance();
    }

    /**
     * Asks for the member's wish and download-coupon state (435 TagFilterSS335: the current store,
     * else the favourite one, and the favourite store); its reply handler keeps the counts in
     * UserDataManager, and the screens showing them are told ("com.F1.ShinSG.myappcont.refreshCount";
     * the goods screen, of the coupons now held, "com.F1.ShinSG.goodsInfo.refresh").
     * The handler, where given, gets an empty message once the reply or the error is in.
     */
    public void getMyAppContChkApi(final Handler handler) {
        String favorStoreCd = AppUtils.getStoreCode(this);
        StoreInfo current = getStoreManager().getCurrentStore();
        // The current store wins. With no current store, both parameters carry the favourite
        // store's code.
        String storeCd = current != null ? current.getStoreCd() : favorStoreCd;
        ApiRequest request = new ApiRequest(this);
        request.setRequest(435, RequestBuilder.getInstance(this).makeMyAppContChkParams(storeCd, favorStoreCd));
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                // setPackage keeps both broadcasts inside this app, so only its own receivers get
                // them.
                sendBroadcast(new Intent("com.F1.ShinSG.myappcont.refreshCount").setPackage(getPackageName()));
                sendBroadcast(new Intent("com.F1.ShinSG.goodsInfo.refresh").setPackage(getPackageName()));
                // The handler hears back on success and on error alike, so a caller that waits on
                // it is released in both cases.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Error("getMyAppContChkApi (%d) %s", errorCode, message);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Logs a menu use (434 TagFilterSS334); the reply is only logged. The caller's searchKeyword
     * goes on as the request's content store (cont_store_cd) and strExtra as its mainCd.
     */
    public void getMenuLogApi(final String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword, String strExtra) {
        ApiRequest.ApiCallback callback = new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug("getMenuLogApi onNewNetworkSuccess :: " + menuCd);
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("getMenuLogApi onNewNetworkError :: " + menuCd + " " + errorCode);
            }
        };
        MenuLogSaveApi(menuCd, contentId, clkAreaCd, exActId, "", callback, searchKeyword, strExtra, true);
    }

    /**
     * Sends the menu log (434 TagFilterSS334) for this device and member, with the advertising id
     * the app knows (AppConstants.adid; isRequestAdid is kept for the callers, the id is not looked
     * up here). The callback gets the reply; without one the reply is only logged.
     */
    public void MenuLogSaveApi(final String menuCd, String contentId, String clkAreaCd, String exActId, String searchKeyword,
                               ApiRequest.ApiCallback callback, String strExtra, String strExtra2, boolean isRequestAdid) {
        ApiRequest request = new ApiRequest(this);
        request.setRequest(434, RequestBuilder.getInstance(this).menuLog(mAppMgr.getDeviceID(), getPackageName(), menuCd,
                mAppMgr.getVersionName(), mAppMgr.getNetworkOperatorName(), searchKeyword, "", contentId, clkAreaCd, exActId,
                getUserDataMgr().getUserId(), AppUtils.getStoreCode(this), strExtra, AppConstants.adid, strExtra2));
        // The caller's callback is used when given; otherwise the reply only goes to the debug
        // log.
        request.setCallback(callback != null ? callback : new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug("MenuLogSaveApi onNewNetworkSuccess :: " + menuCd);
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("MenuLogSaveApi onNewNetworkError :: " + menuCd + " " + errorCode);
            }
        });
    }

    /**
     * Opens a menu the server listed: its page (url) opens; a menu without one is only logged. The
     * sub menu, content, return URL and last flag are not used by this opening.
     */
    public void goMenuCode(String menuId, String subMenu, String url, String contentId, String returnUrl, boolean flag) {
        Microlog.Debug("goMenuCode " + menuId + " " + url);
        // A null or empty url opens nothing; the menu is only logged.
        if (url != null && url.length() > 0) {
            UrlOpener.open(this, url);
        }
    }

    /** Queues one request (sent by startNetTask); its reply comes to handlingSequence. */
    public void addNetTask(int trCode, RequestParcel parcel) {
        // The trCode is written into the parcel and also given to the thread. The thread gets the
        // parcel under requestMessage, together with an empty outState bundle.
        parcel.setTrCode(trCode);
        Bundle extras = new Bundle();
        extras.putParcelable("requestMessage", parcel);
        extras.putBundle("outState", new Bundle());
        NetworkTaskThread task = new NetworkTaskThread(this, extras, trCode);
        // The task is only queued here. Nothing is sent until startNetTask.
        mQueuedTasks.add(task);
    }

    /** Sends the queued requests. */
    public void startNetTask() {
        NetTaskManager manager = NetTaskManager.getInstance();
        // Each task is registered with NetTaskManager before its thread starts.
        for (NetworkTaskThread task : mQueuedTasks) {
            manager.addTask(task);
            task.start();
        }
        // Clearing the queue means the next startNetTask sends only the tasks queued after this
        // call.
        mQueuedTasks.clear();
    }

    /** False for a tap that follows the last accepted one within a second (double taps). */
    public boolean isEnableClickEvent() {
        // elapsedRealtime does not jump when the wall clock is changed. For example, with a tap
        // accepted at 5000 ms, a tap at 5600 is rejected and one at 6000 is accepted. A rejected
        // tap does not move the window.
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    public void showLoading(boolean show) {
        showLoading(show, false);
    }

    public void showLoading(boolean show, boolean cancelable) {
        if (show) {
            // Each screen has one dialog, made on first use.
            if (mLoadingDialog == null) {
                mLoadingDialog = new Dialog(this);
                mLoadingDialog.setContentView(new ProgressBar(this));
            }
            // Cancelability is updated on every call, even while the dialog is already showing.
            mLoadingDialog.setCancelable(cancelable);
            // The dialog is never shown twice, and never on a screen that is already finishing.
            if (!mLoadingDialog.isShowing() && !isFinishing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Error of an ApiRequest (code = the server's result code, -1 for a failed exchange): true
     * when the caller should show its error popup.
     */
    public boolean chkApiError(int code, String message) {
        Microlog.Error("chkApiError (%d:%s) %s", code, message, getClass().getSimpleName());
        // Any nonzero code, including -1 for a failed exchange, asks for the popup. Only 0 counts
        // as success.
        return code != 0;
    }

    /**
     * Shows the home button of the screen's top bar (view btn_home, where the layout has one); it
     * closes the legacy screens above the root screen and this one, back to the root.
     */
    public void visibleBtnHome(final Activity activity) {
        View home = activity.findViewById(R.id.btn_home);
        if (home == null) {
            return;
        }
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root is brought forward only when it exists, is not this screen and is not
                // finishing. CLEAR_TOP with SINGLE_TOP closes the screens above it and hands the
                // intent to the existing instance instead of making a new one.
                if (mRootActitivty != null && mRootActitivty != activity && !mRootActitivty.isFinishing()) {
                    Intent intent = new Intent(activity, mRootActitivty.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
                // The screen is finished in every case, including when it is itself the root or no
                // root is set.
                activity.finish();
            }
        });
    }

    /** A VIP page (a path on the wallet server, or a full URL) in the legacy web screen. */
    public void onVipWebView(String url) {
        openLinkPage(url);
    }

    /** An outside link: opened by the app that handles it. */
    public void OnOutLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlOpener.open(this, url);
        }
    }

    /** Saves a coupon to My Clip (433 TagFilterSS333); the callback gets the reply. */
    public void couponSaveApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, ApiRequest.ApiCallback pCallback) {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(433, RequestBuilder.getInstance(this).couponSave(strParam1, strParam2, strParam3, strParam4, strParam5));
        request.execute(pCallback);
    }

    /** Saves a VIP coupon to My Clip, or takes it off again (444 TagFilterSS344). */
    public void couponVipSaveApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, String strParam6,
                                 String strParam7, String strParam8, String strParam9, String strParam10, String strParam11, String strParam12,
                                 ApiRequest.ApiCallback pCallback) {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(444, RequestBuilder.getInstance(this).couponVipSave(strParam1, strParam2, strParam3, strParam4, strParam5, strParam6,
                strParam7, strParam8, strParam9, strParam10, strParam11, strParam12));
        request.execute(pCallback);
    }

    /** Follows a brand ("Y") or stops following it ("N") (485 TagFilterSS385). */
    public void fitFollowApi(String strParam1, String strParam2, String strParam3, String strParam4, String strParam5, String strParam6, ApiRequest.ApiCallback pCallback) {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(485, RequestBuilder.getInstance(this).fitFollow(strParam1, strParam2, strParam3, strParam4, strParam5, strParam6));
        request.execute(pCallback);
    }

    /** Asks the member's followed brands again (486 TagFilterSS386); then tells handler. */
    public void getMyFitFollowChkApi(Handler handler) {
        ApiRequest request = new ApiRequest(this);
        request.setRequest(486, RequestBuilder.getInstance(this).getCustParams(getUserDataMgr().getCustId()));
        request.execute(logOnly("getMyFitFollowChkApi", handler));
    }

    /**
     * An event page (url) in the legacy web screen, loaded the loadType way ("get", "get_full"...);
     * the two flags are kept for the callers.
     */
    public void goIpnEvent(String url, boolean flag, String loadType, boolean flag2) {
        // An empty or null url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, NewWebActivity.class);
        intent.putExtra("load_type", loadType);
        intent.putExtra("load_url", url);
        startActivity(intent);
    }

    /**
     * Shares a content (contentId of store storeCd) with the app the member picked in the share
     * dialog (viewId, the SNS type: 1 Facebook, 4 KakaoTalk, 5 KakaoStory, 8 LINE, 9 BAND): the link
     * of the content on the share page goes to that app, or to the system's share sheet when it is
     * not installed.
     */
    public void newListSnsShareSelect(String menuId, String storeCd, String catalogId, String contentId, int viewId) {
        String link = ServerConfig.SHARE_URL + "?storeCd=" + storeCd + "&contentId=" + contentId;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, link);
        // viewId 4, for example, picks the second package in the chain. Ids 2, 3, 6, 7 and any id
        // not listed give null.
        String target = viewId == 1 ? "com.facebook.katana" : viewId == 4 ? "com.kakao.talk" : viewId == 5 ? "com.kakao.story"
                : viewId == 8 ? "jp.naver.line.android" : viewId == 9 ? "com.nhn.android.band" : null;
        // Both a null target and a target app that is not installed fall back to the chooser
        // below.
        if (target != null && external.common.util.AppInstallChecker.isInstalled(this, target)) {
            send.setPackage(target);
            startActivity(send);
        } else {
            // The chooser is created without a title.
            startActivity(Intent.createChooser(send, null));
        }
    }

    /** The back button of the screen's bottom bar: leaves this screen. */
    public void onBtmBtnBack(View v) {
        finish();
    }

    /**
     * Opens the app-lock PIN screen (PasswordActivity) for request code 151; its result carries
     * passwordRequestID and passwordOpt back to onActivityResult.
     */
    public void showPassword(Activity activity, int requestId, int mode, String title, String message, String option) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("passwordRequestID", requestId);
        intent.putExtra("passwordMode", mode);
        intent.putExtra("passwordTitle", title);
        intent.putExtra("passwordMsg", message);
        intent.putExtra("passwordOpt", option);
        // The result goes to the given activity's onActivityResult, which is not necessarily this
        // screen.
        activity.startActivityForResult(intent, 151);
    }

    /** Closes every screen of the app's task. */
    public static void appFinish(Activity activity) {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity();
    }
    /** Makes the legacy network layer ready (application context, request builder, protocol table). */
    public static void AppInit(Activity activity) {
        // This can run before any screen's doCreateBase, so the context and request builder are
        // ready early.
        sAppContext = activity.getApplicationContext();
        if (mNetOperator == null) {
            mNetOperator = RequestBuilder.getInstance(sAppContext);
        }
        SWalletApplication.initAppDefinition(sAppContext);
        // The smartcard is asked only once. Later calls return early inside request.
        _smartcardCallback.request(sAppContext);
    }

    /**
     * The returned callback logs the outcome under name and notifies the handler, when given, on
     * both success and error.
     */
    private static ApiRequest.ApiCallback logOnly(final String name, final Handler handler) {
        return new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug(name + " done");
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug(name + " error " + errorCode);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Asks the contents of the marketing push mIbPushMsgKey (467) and opens what they link to (a
     * personal push's page, else the push's menu link, handleNotiLink); then tells handler.
     */
    public void getMarketingPushData(final Handler handler) {
        ApiRequest request = new ApiRequest(this);
        request.setRequest(467, RequestBuilder.getInstance(this).buildPushContents(mIbPushMsgKey));
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                // The reply to request 467 is cast to its own handler type to read the push's
                // JSON.
                String json = ((TagFilterSS367Handler) response).getJsonParm();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        Map<String, Object> map = AppUtils.jsonToMap(new JSONObject(json));
                        String type = (String) map.get("type");
                        // Types "10" and "11" go to personalPush. Any other type, including a
                        // missing one, goes to handleNotiLink.
                        if ("10".equals(type) || "11".equals(type)) {
                            personalPush(type, map);
                        } else {
                            handleNotiLink(map);
                        }
                    } catch (JSONException e) {
                        Microlog.Error("getMarketingPushData " + e);
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("getMarketingPushData error " + errorCode);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * A push's menu link (the home's goMenuHandler; the notification box has its own copy): a link
     * deeper than one level (depth1) opens the content its parameters name, the catalogue menu
     * (MASS001) the catalogue of the link's store (else the current one) on the tab of its
     * cateType (1..4: 02, 03, 04, 11), any other menu goMenuCode.
     */
    public void handleNotiLink(Map<String, Object> map) {
        String menuId1 = (String) map.get("menuId1");
        String detailUrl = (String) map.get("detailUrl1");
        String depth = (String) map.get("depth1");
        // The depth is trimmed before parsing. For example, depth "2" with menuId1 "M01" and
        // detailUrl "?contentId=9" gives "M01&contentId=9" for getNewPopupDetailData.
        if (depth != null && !"".equals(depth.trim()) && Integer.parseInt(depth.trim()) > 1) {
            getNewPopupDetailData(menuId1 + "&" + detailUrl.replace("?", ""));
        } else if ("MASS001".equals(menuId1) && !TextUtils.isEmpty(detailUrl)) {
            String cateType = "", storeCd = "";
            // The query after the last "?" is split on "&". A url without "?" gives lastIndexOf
            // -1, so the whole string is parsed. Pairs without a value are skipped.
            for (String pair : detailUrl.substring(detailUrl.lastIndexOf("?") + 1).split("&")) {
                String[] nameValue = pair.split("=");
                if (nameValue.length < 2) continue;
                if ("cateType".equals(nameValue[0])) cateType = nameValue[1];
                else if ("store_cd".equals(nameValue[0])) storeCd = nameValue[1];
            }
            // For example, cateType "3" is at index 2 and maps to "04". A missing or unknown
            // cateType gives -1 and maps to "", the theme tab.
            int tab = Arrays.asList("1", "2", "3", "4").indexOf(cateType);
            onCatarlogStoreCd(tab < 0 ? "" : new String[] {"02", "03", "04", "11"}[tab], null,
                    TextUtils.isEmpty(storeCd) ? AppUtils.getStoreCd(getApplicationContext()) : storeCd, false);
        } else {
            // This call goes to the five-argument goMenuCode with no content id and fromHome
            // false.
            goMenuCode(menuId1, (String) map.get("subMenu"), detailUrl, "", false);
        }
    }

    /**
     * Opens a menu of a notification link: the menu's page (url) when there is one; the menu and
     * content ids are only logged.
     */
    public void goMenuCode(String menuId, String subMenu, String url, String contentId, boolean fromHome) {
        Microlog.Debug("goMenuCode " + menuId + " / " + subMenu + " / " + url);
        // An empty or null url opens nothing, so the call is then only logged.
        openLinkPage(url);
    }

    /** A menu the app's menu lists hold (My page's menus): as goMenuCode with no sub menu. */
    public void goMenuCode(String menuId, String url, String contentId, boolean fromHome) {
        goMenuCode(menuId, "", url, contentId, fromHome);
    }

    /** A personal push (type 10 / 11): opens its page (detailUrl1). */
    public void personalPush(String type, Map<String, Object> data) {
        Object url = data.get("detailUrl1");
        // A non-string value is turned into its text. A missing one opens nothing.
        openLinkPage(url == null ? null : url.toString());
    }

    /**
     * Opens the catalogue (My Clip box, NewMarkBoxActivity) of a store on the tab of its code (02
     * shopping news, 03 special price/coupons, 04 events, 11 theme; "" opens the theme tab); the
     * item is not used by this opening.
     */
    public void onCatarlogStoreCd(String tabType, Object item, String storeCd, boolean fromHome) {
        Microlog.Debug("onCatarlogStoreCd " + tabType + " / " + storeCd);
        Intent intent = new Intent(this, NewMarkBoxActivity.class);
        intent.putExtra("sub_btn_type", tabType);
        intent.putExtra("store_cd", storeCd);
        intent.putExtra("call_from_main", fromHome);
        // SINGLE_TOP hands the intent to an instance already at the top instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The detail of a deeper menu link, given as "menuId&name=value&..." (the link's parameters as
     * the content share links carry them: contentId, store_cd, contentDtlCd): opens the content's
     * detail (NewGoodsInfoActivity) of that store, the current store when none is named. A link
     * without a content is only logged.
     */
    public void getNewPopupDetailData(String menuParams) {
        Microlog.Debug("getNewPopupDetailData " + menuParams);
        Map<String, String> params = new HashMap<String, String>();
        String[] pairs = menuParams == null ? new String[0] : menuParams.split("&");
        // The loop starts at 1 to skip the menu id before the first "&".
        for (int i = 1; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            // The check skips pairs without "=" or with an empty name, and a repeated name keeps
            // its last value. For example, "M01&contentId=9&store_cd=" gives contentId "9" and an
            // empty store, so the current store code is used.
            if (eq > 0) {
                params.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
            }
        }
        String contentId = params.get("contentId");
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        String storeCd = params.get("store_cd");
        Intent intent = new Intent(this, NewGoodsInfoActivity.class);
        intent.putExtra("info_content_id", contentId);
        intent.putExtra("info_content_store", TextUtils.isEmpty(storeCd) ? AppUtils.getStoreCode(this) : storeCd);
        intent.putExtra("info_content_dtlcd", params.get("contentDtlCd"));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * This is shared by onVipWebView, goMenuCode and personalPush. It always opens with load_type
     * "get", and a null or empty url opens nothing.
     */
    private void openLinkPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, NewWebActivity.class);
        intent.putExtra("load_type", "get");
        intent.putExtra("load_url", url);
        startActivity(intent);
    }
}
