package com.F1.ShinSG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.F1.ShinSG.cache.image.ImageCacheUtil;
import com.F1.ShinSG.manager.CardInfoManager;
import com.F1.ShinSG.manager.ImageSaver;
import com.F1.ShinSG.manager.ResponseListener;
import com.F1.ShinSG.manager.UserDataManager;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.fitfollow.FitFollowDb;
import com.F1.ShinSG.renew.quavifen.QuavifenHelper;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS349Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppInitializer;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.quavifen.api.ContinueData;
import com.quavifen.api.Quavifen;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.NetErrorReceiver;
import com.eltevia.core.nfc.NfcController;
import com.eltevia.core.utility.AppUtility;
import com.eltevia.core.utility.Microlog;

@SuppressLint("NewApi")
public class IntroActivity extends IActivityCommon implements ResponseListener {

    private Context appContext;
    private ImageView loadingImage, backgroundImage;
    private LinearLayout contentLayout;

    private String pushMessage;
    private Uri pushUri;

    private NfcController nfcController;

    private CardInfoManager cardManager;
    private boolean isVersionChecked;

    private int cardCount;

    private final int firstStepId;
    private final int secondStepId;
    private final int thirdStepId;
    private final int fourthStepId;

    // Receiver
    private NetErrorReceiver netErrorReceiver;

    private Bundle extrasBundle;
    private Bundle intentExtras;
    private Bundle callReceiptExtras;



    /**
     * Runs the start-up gate and, on the first launch only, initialises app state from the
     * launching intent. super.onCreate is called here rather than by the caller, so every exit
     * path must reach it exactly once when the activity is being created; the two early-return
     * branches call it unconditionally, while the normal branches call it only when flag is true.
     */
    public void checkAndStart(Bundle savedInstanceState, boolean flag) {
        Microlog.Debug("tpark TimeCheck::Runtime PermissionCheck End!!");
        baseType = "full";
        // A rooted device or an attached debugger stops start-up: a modal close-only dialog is
        // shown and the activity finishes when it is dismissed. No initialisation below runs on
        // either path.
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
            // The dialog is shown before super.onCreate runs, and the method returns straight
            // after it, so none of the receivers, databases or network work below is set up on
            // this path.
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
        // only marks isVersionChecked; startWork2 then finishes this activity instead of doing the
        // start-up requests again.
        if (ActivityGroupActivity.instance != null) {
            isVersionChecked = true;
            if (flag) {
                super.onCreate(savedInstanceState);
            }
        } else {

            Microlog.Debug("tpark TimeCheck::IntroActivity Start!!");
            AppInitializer.initialize(this);
            // AppInit must run before startWork2 reads mNetOperator; startWork2 repeats it when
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

                mIbPushPayloadContent = (String) this.getIntent()
                        .getStringExtra("IBPUSH_PAYLOAD_CONTENT");
                Microlog.Debug("notification IBPUSH_PAYLOAD_CONTENT=" + mIbPushPayloadContent);
                Microlog.Debug("jmin notiType="
                        + this.getIntent().getStringExtra("notiType"));
                // Campaign extras are copied only when notiType is non-empty. Missing int and long
                // extras are stored as -1 and missing strings as null, so readers must treat -1 as
                // absent.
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
                // A receipt-detail launch keeps the whole extras bundle in callReceiptExtras and
                // skips the push checks below; at most one of callReceiptExtras and intentExtras
                // is set by this block.
                if (this.getIntent().getExtras() != null
                        && this.getIntent().getExtras()
                        .getBoolean("CALL_RECEIPT_DETAIL", false)) {
                    callReceiptExtras = this.getIntent().getExtras();
                } else if (this.getIntent().getExtras() != null) {
                    intentExtras = this.getIntent().getExtras();
                    Microlog.Debug("jmin notification getIntentExtras="+intentExtras.toString());
                    // Push extras are kept only when all six receipt keys are non-empty, or when
                    // the push is flagged IBPUSH_MSG_TYPE_RESERVE; otherwise intentExtras is reset
                    // to null. For example, a bundle with every key but an empty posNo and no
                    // reserve flag ends up null.
                    if(TextUtils.isEmpty(intentExtras.getString("msgID")) || TextUtils.isEmpty(intentExtras.getString("groupKind")) ||
                            TextUtils.isEmpty(intentExtras.getString("storeNo")) || TextUtils.isEmpty(intentExtras.getString("posNo")) ||
                            TextUtils.isEmpty(intentExtras.getString("tranNo")) || TextUtils.isEmpty(intentExtras.getString("saleDate"))){

                        boolean isReservePush = intentExtras.getBoolean("IBPUSH_MSG_TYPE_RESERVE");
                        Microlog.Debug("jmin notification isReservePush="+isReservePush);
                        if(!isReservePush) {
                            intentExtras = null;
                        }
                    }
                }

                if (getIntent().getData() != null) {

                    Uri scheme = getIntent().getData();
                    Microlog.Debug("scheme = " + scheme);

                    Microlog.Debug("scheme.getHost() = " + scheme.getHost());
                    String schemeStr = scheme.getHost();
                    // A data URI without a host, such as one with an empty host, is ignored, so
                    // pushUri stays null unless the URI names a host.
                    if (schemeStr == null || "".equals(schemeStr)) {

                    } else {
                        pushUri = getIntent().getData();
                    }
                }
            }

            // Both databases are opened before the login, push and card states are initialised,
            // and before any request can reach them.
            ContentDb.getInstance(this).open();
            FitFollowDb.getInstance(this).open();

            getUserDataMgr().initLoginState();
            getUserDataMgr().initPushState();
            getUserDataMgr().initCardState();

            nfcController = NfcController.getInstance();
            AppUtility.setActivityBackground(this, 1f);
            // 에러 발생시 처리
            netErrorReceiver = new NetErrorReceiver(this);
            // The receiver listens for the app's network-error broadcast from here on; it stays
            // registered past this method.
            IntentFilter intentFilter = new IntentFilter("com.F1.ShinSG.net.response.error");
            this.registerReceiver(netErrorReceiver, intentFilter);

            cardManager = CardInfoManager.getInstance(this);

            loadingImage = new ImageView(this);
            contentLayout = new LinearLayout(this);
            backgroundImage = new ImageView(this);

            // Play Services repair and unavailability errors are only printed, so start-up
            // continues even when the security provider could not be updated.
            try {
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

            LoginActivity.autoLoginEnabled2 = true;

            // Set only on the full initialisation path; the rooted, debugger and already-running
            // paths leave it untouched.
            AppUtils.isInitialized = true;
            if (flag) {
                super.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * intro 이미지 정리
     */
    public void loadSplashImage() {
        Microlog.Debug("tpark TimeCheck::getSplashImg Start!!");
        ApiRequest apiRequest = new ApiRequest(this);
        RequestBuilder builder = RequestBuilder.getInstance(this);
        apiRequest.addRequest(449, builder.build(AppUtils.getDeviceId(appContext)));
        apiRequest.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(
                    int requestCode, int httpResultCode,
                    int errorType, String message) {
                // On a network error the default splash is shown and any cached splash, with its
                // saved path and mod date, is cleared so the next run downloads it again.
                showLoading(false);

                Microlog.Debug("jmin TagFilterSS349Handler ERROR ::");

                backgroundImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.default_splash_img));
                if (!TextUtils.isEmpty(getUserDataMgr().getSplashImagePath())){
                    getUserDataMgr().setSplashImage("");
                    getUserDataMgr().setSavedFilePath("");
                    getUserDataMgr().setSavedModDate("");
                }
                startWork2();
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
                    // With no saved path or mod date the image is always downloaded. The saved
                    // path and date are stored only once the bitmap arrives, so a failed download
                    // leaves them empty and the next launch retries.
                    if (TextUtils.isEmpty(getUserDataMgr().getSavedFilePath()) ||
                            TextUtils.isEmpty(getUserDataMgr().getSavedModDate())){
                        Microlog.Debug("jmin TagFilterSS349Handler "
                                + "SUCCESS:: download Img::");

                        Glide.with(appContext)
                                .asBitmap()
                                .load(AppUtils.buildImageUrl(999, tagFilterSS349Handler.getSplsImgPath()))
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
                            Bitmap myAwesomeNewBitmap = AppUtils.loadBitmap(appContext, getUserDataMgr().getSplashImagePath());
                            backgroundImage.setImageBitmap(myAwesomeNewBitmap);
                        } else {
                            Microlog.Debug("jmin TagFilterSS349Handler "
                                    + "SUCCESS:: not exist Img::");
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
                    backgroundImage.setImageDrawable(getResources().getDrawable(
                            R.drawable.default_splash_img));
                    if (!TextUtils.isEmpty(getUserDataMgr().getSplashImagePath())){
                        getUserDataMgr().setSplashImage("");
                        getUserDataMgr().setSavedFilePath("");
                        getUserDataMgr().setSavedModDate("");
                    }
                }

                // Runs right after the downloads are queued, without waiting for them to finish.
                startWork2();
            }
        });
    }

    /**
     * Starts a wait-queue check for service_1 / intro. Closing the queue dialog ends the queue,
     * removes the two cached thumbnails and finishes the app.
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
                    // Continue codes only log the waiting state, and ContinueInterval is not
                    // logged at all. Every other code releases the helper and then calls
                    // checkServerError; the success, blocking and stop branches below add nothing
                    // more.
                    if (code.isContinue()) {
                        ContinueData data = quavifen.getContinueData();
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
                    // Any exception thrown while handling a queue event is printed and swallowed,
                    // so the queue callback never throws.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 본작업 시작
     */
    public void startWork2() {
        if (isVersionChecked) {
            finish();
        } else {
            Intent nIntent = getIntent();
            if (nIntent != null) {
                Microlog.Debug("startWork :::::::::: intent=" + nIntent.toString());
                switch (nfcController.nfcActionProc(this, getIntent())) {
                    case 0:
                    case 1:
                        handleNfcFormat(IntroActivity.this,
                                nfcController.getReadedData(),
                                nfcController.getPayloadData(),
                                nfcController.getPayloadString());
                        // The intent is cleared so the same NFC payload is not handled twice; line
                        // 519 clears it on the other paths too.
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
        Microlog.Error("failMakeImage(%s, %d, %s)", new Object[]{name, Integer.valueOf(type), message});
    }

    /**
     * Each image made is saved and counted down; when cardCount reaches exactly 0, the card
     * download is marked done and step 3 follows. If cardCount starts at 0 or a callback comes
     * late, the count goes negative and step 3 is never reached. Failures do not count down, so a
     * failed image holds the step back.
     */
    @Override
    public void onImageMade(Bitmap bitmap, int type, String name) {
        ImageSaver.getInstance(this).save(this, bitmap, name);

        cardCount--;
        if(cardCount == 0) {
            mAppMgr.setCreditcardDataDownloadDone(true);
            proceedToStep(3);
        }
    }
}
