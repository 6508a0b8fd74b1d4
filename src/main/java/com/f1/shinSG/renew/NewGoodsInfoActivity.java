/*
 * Shows the detail screen for one goods item. It fetches the item by the content id, store and
 * detail type taken from the launching intent and fills the views. A logged-in user can clip or
 * unclip the item, download or use its coupon, and share it to one of five social apps. Every
 * network call goes through an ApiRequest with a callback, and most success paths update views and
 * then call getMyAppContChkApi to refresh shared data. Clip state lives only in the heart icons'
 * visibility: onClick reads it to choose on or off, the two animations flip it, and setClipResult
 * copies it into the activity result. onCreate must call setContentView before bindViews and
 * bindViews before setClickListeners, and the refresh receiver it registers last is unregistered
 * in onDestroy.
 */
package com.F1.ShinSG.renew;

import app.security.ServerConfig;
import external.common.util.AppInstallChecker;
import app.common.util.UrlOpener;
import external.kakao.link.service.ShareClient;
import external.kakao.link.service.ShareResult;
import external.kakao.message.template.FeedTemplate;
import external.kakao.message.template.LinkBuilder;
import external.kakao.message.template.ShareButton;
import external.kakao.message.template.ShareContent;
import external.kakao.network.ShareError;
import external.kakao.network.callback.ShareCallback;
import external.kakao.util.helper.log.ShareLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Build;

import com.F1.ShinSG.R;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.dialog.ClipDialog;
import com.F1.ShinSG.renew.dialog.SnsShareDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS337Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS376Handler;
import com.F1.ShinSG.renew.serverdata.ContentData;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.F1.ShinSG.renew.view.CustomImageView;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import com.eltevia.core.network.model.RequestParcel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Detail screen for a single goods item, acting as its own click listener for every button and as
 * a HomeCallback for the home button that onCreate enables through visibleBtnHome.
 */
public class NewGoodsInfoActivity extends IActivityCommon implements HomeCallback, View.OnClickListener {

    /**
     * Its tag holds the thumbnail URL set in bindGoodsData; the same tag is read back as the
     * source for the Glide load.
     */
    private CustomImageView thumbImage;
    private TextView titleText;
    private TextView dateFloorText;
    private TextView originalPriceText;
    private TextView discountPriceText;
    private TextView detailContentText;
    private TextView storeText;
    private TextView brandText;
    private TextView limitQtyText;
    /**
     * Tapping this container toggles the clip. Its tag is the CountDownData from the last bind,
     * and onClick casts it back before calling requestCouponSave.
     */
    private RelativeLayout clipContainer;
    /**
     * Visible only while the item is not clipped. onClick checks this one icon to decide whether a
     * tap means on or off, so bindGoodsData and both animations must keep it in step with the half
     * heart.
     */
    private ImageView defaultHeartIcon;
    /**
     * Visible only while the item is clipped. setClipResult reads this icon alone to build the
     * result it hands back to the caller.
     */
    private ImageView halfHeartIcon;
    /**
     * The icon that slides in and out in animateClipOn and animateClipOff; it is hidden whenever
     * the item is not clipped.
     */
    private ImageView unitClipIcon;
    private ImageView imageUrl2View;
    private LinearLayout detailLayout;
    private LinearLayout couponTitleLayout;                                    // 보유한 쿠폰 영역
    private LinearLayout couponDetailTitleLayout;                               // 보유한 쿠폰 위치 변경 영역
    private LinearLayout couponDetailLayout;                                    // 보유한 쿠폰 토글 영역
    private LinearLayout twoButtonLayout;
    private Button downloadButton;
    private Button shareButton;
    /**
     * Badge over the thumbnail. bindGoodsData shows it only when the server sends a non-empty
     * badge URL and hides it otherwise.
     */
    private ImageView badgeCouponImage = null;
    /**
     * Content id from the last successful bind. It stays null until data arrives, and in that
     * state the refresh receiver ignores broadcasts.
     */
    private String cachedContentId;
    /**
     * Filled from the intent extra in onCreate. The "" default is replaced by null when the extra
     * is absent, and in that case SNS sharing is skipped because onShareSelected requires both
     * this and contentStore to be non-empty.
     */
    private String contentId = "";
    private String contentStore = "";
    /**
     * Empty or null means download mode and any other value means coupon-use mode. Both
     * bindGoodsData and onClick branch on it with TextUtils.isEmpty, so null and "" behave the
     * same.
     */
    private String viewType = "";
    private String goodsInfoType = "";                                          // 상품상세정보 구분 01, 03

    private ImageView snsShareButton = null;

    /**
     * A new animation is built on every clip-on and stored here, replacing the previous one;
     * nothing else reads the field.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    /**
     * Created and registered in registerRefreshReceiver and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * Passed to getMyAppContChkApi on the first logged-in load. Any message it receives triggers a
     * goods info request, so the details load after that call has handed control back. The
     * no-argument Handler binds to the looper of the thread that creates the activity.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestGoodsInfo();
        }
    };

    /**
     * Returns at once with the installed flag, so callers stop as soon as it is false. The dialog
     * stays open on its own, and its close button both dismisses it and opens the store details
     * page for the missing package.
     */
    private boolean checkAppInstalled(final String message, final String appPackage) {
        boolean installed = AppInstallChecker.isInstalled(this, appPackage);

        // When the app is installed no dialog is shown, and the caller goes on to the network
        // request.
        if (!installed) {
            MessageDialog2 linkAppInstallDialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), message);
            linkAppInstallDialog.show(this, true, getString(R.string.msg_close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkAppInstallDialog.getDialog().dismiss();
                    // A market: scheme with the package id, for example details for the band
                    // package when the Band app is missing.
                    UrlOpener.open(NewGoodsInfoActivity.this, "market://details?id=" + appPackage);
                }
            });
        }

        return installed;
    }

    /**
     * Sends a save request for the item. Group "01" with onOff "on" or "off" is a clip toggle; any
     * other pair, such as the "02" and "" used by the download button, takes the final else branch
     * and is treated as a coupon download.
     */
    private void requestCouponSave(CountDownData contDownData, String group, String onOff) {

        Microlog.Debug("NewGoodsInfoActivity couponSaveApi start ::::::");

        couponSaveApi(contDownData.getContentId(), group, contentStore, contDownData.getCouponId(), contDownData.getCouponType(), new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {

                // Hides the loading indicator on failure too, so the screen is never left blocked.
                showLoading(false);

                Microlog.Debug("NewGoodsInfoActivity couponSaveApi onNewNetworkError ::::::::::");

                // The generic error dialog appears only when chkApiError returns true for this
                // code and message; otherwise nothing is shown here.
                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();

                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {

                showLoading(false);

                Microlog.Debug("NewGoodsInfoActivity couponSaveApi onNewNetworkSuccess ::::::::::");

                // Clip-on success: it logs the action, refreshes through getMyAppContChkApi, and
                // starts the slide-in animation only inside that handler, so the hearts change
                // after the refresh step has run.
                if ("01".equals(group) && "on".equals(onOff)) {

                    // The log key joins the category and content id with an underscore; for
                    // example cateType "A" and contentId "10" give "A_10".
                    getMenuLogApi("CLIP_ON", contDownData.getCateType() + "_" + contDownData.getContentId(), "02", "", AppUtils.getStoreCode(NewGoodsInfoActivity.this), contDownData.getCateType());

                    getMyAppContChkApi(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The clip icon must be visible before the slide-in starts, or the
                            // animation would run on a hidden view.
                            unitClipIcon.setVisibility(View.VISIBLE);
                            animateClipOn(new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // setClipResult reads the hearts, which show the clip once
                                    // the animation has swapped them.
                                    setClipResult();
                                    final ClipDialog clipDialog = new ClipDialog(NewGoodsInfoActivity.this);
                                    String myClipOnText = AppUtils.getClipOnText(NewGoodsInfoActivity.this.getApplicationContext(), "AppMenuNm");
                                    Microlog.Debug("NewGoodsInfoActivity::myClipOnText : " + myClipOnText);
                                    // TextUtils.isEmpty also covers null, so a missing menu text
                                    // still reaches the dialog as "" and never as null.
                                    if (!TextUtils.isEmpty(myClipOnText)) {
                                        clipDialog.setClipOnText(myClipOnText);
                                    } else {
                                        clipDialog.setClipOnText("");
                                    }
                                    clipDialog.setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            clipDialog.dismiss();
                                        }
                                    });
                                    clipDialog.show();

                                }
                            });
                        }
                    });
                } else if ("01".equals(group) && "off".equals(onOff)) {
                    // Clip-off success mirrors clip-on with the CLIP_OFF log key. Here the clip
                    // icon is left visible so the slide-out can run, and animateClipOff hides it
                    // at the end.
                    getMenuLogApi("CLIP_OFF", contDownData.getCateType() + "_" + contDownData.getContentId(), "02", "", AppUtils.getStoreCode(NewGoodsInfoActivity.this), contDownData.getCateType());

                    getMyAppContChkApi(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            animateClipOff(new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // As with clip-on, the result is recorded once the half heart
                                    // is hidden.
                                    setClipResult();
                                    final ClipDialog clipDialog = new ClipDialog(NewGoodsInfoActivity.this);
                                    String myClipOffText = AppUtils.getClipOffText(NewGoodsInfoActivity.this.getApplicationContext(), "AppMenuNm");
                                    Microlog.Debug("NewGoodsInfoActivity::myClipOffText : " + myClipOffText);

                                    if (!TextUtils.isEmpty(myClipOffText)) {
                                        clipDialog.setClipOffText(myClipOffText);
                                    } else {
                                        clipDialog.setClipOffText("");
                                    }
                                    clipDialog.setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            clipDialog.dismiss();
                                        }
                                    });
                                    clipDialog.show();
                                }
                            });
                        }
                    });
                } else {

                    // Download path: it confirms completion, then disables the button and removes
                    // its listener so the same coupon cannot be requested twice on this screen.
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.downloading_eticket_complete).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });

                    downloadButton.setEnabled(false);
                    downloadButton.setOnClickListener(null);

                    // Passing null means no follow-up handler is given; only the refresh call is
                    // made.
                    getMyAppContChkApi(null);
                }
            }
        });
    }

    /**
     * The close-labelled button is the only action wired here. Pressing it dismisses the dialog
     * and sends the use request, so the confirmation and the request are one step.
     */
    private void showCouponUseConfirm(final String contentId) {

        final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.str_benefit_calculate_dialog_text).toString());
        messageBox.show(this, true, getString(R.string.msg_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.getDialog().dismiss();
                requestCouponUse(contentId);
            }
        });
    }

    /**
     * Builds a fresh result each time with "01" when the half heart is visible and "" when not. A
     * later call replaces the earlier result, so the value the caller gets is from the last clip
     * change.
     */
    private void setClipResult() {
        final Intent intent = new Intent();
        intent.putExtra("content_Jjim_type", (halfHeartIcon.getVisibility() == View.VISIBLE) ? "01" : "");
        setResult(RESULT_OK, intent);
    }

    /**
     * Sends a coupon-use request under code 443 for the given content id, with the loading
     * indicator shown until either callback runs.
     */
    private void requestCouponUse(final String contentId) {

        Microlog.Debug("getCouponUseApi start ::::::");

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getCouponUseParams(contentId);
        reqManager.setRequest(443, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getCouponUseApi onNewNetworkError ::::::::::");
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getCouponUseApi onNewNetworkSuccess ::::::::::");
                showLoading(false);

                // On success it shows a short toast, disables the download button and drops its
                // listener so the coupon cannot be used twice, then refreshes through
                // getMyAppContChkApi.
                Toast.makeText(NewGoodsInfoActivity.this, R.string.dialog_btn_use, Toast.LENGTH_SHORT).show();
                downloadButton.setEnabled(false);
                downloadButton.setOnClickListener(null);

                getMyAppContChkApi(null);
            }
        });
    }

    /**
     * Fetches the item under request code 437 with the intent's content id, store and detail type.
     * This is the only path that fills the screen, through bindGoodsData.
     */
    private void requestGoodsInfo() {

        Microlog.Debug("getGoodsInfoApi start ::::::");

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getGoodsInfoParams(contentId, contentStore, goodsInfoType);
        reqManager.setRequest(437, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {

                Microlog.Debug("getGoodsInfoApi onNewNetworkError ::::::::::");

                showLoading(false);

                // Error code 6001 gets its own message, and closing that dialog also finishes the
                // activity. Every other code falls through to the shared chkApiError check and
                // leaves the screen open.
                if (errCode == 6001) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail3).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                            NewGoodsInfoActivity.this.finish();
                        }
                    });

                } else {
                    if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                        final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                        messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageBox.getDialog().dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {

                Microlog.Debug("getGoodsInfoApi onNewNetworkSuccess ::::::::::");

                showLoading(false);

                // A null response is skipped silently, so the views keep whatever they showed
                // before. A non-null one is assumed to be the 337 handler type and cast without a
                // check.
                if (apiResData != null) {
                    TagFilterSS337Handler ss337Handler = (TagFilterSS337Handler) apiResData;
                    bindGoodsData(ss337Handler);
                }
            }
        });
    }

    /**
     * Chooses how to load the item. The static flag isGetJjimCount is shared through
     * IActivityCommon, so only the first logged-in load in the process goes through
     * getMyAppContChkApi with refreshHandler; every later load, and every load while logged out,
     * asks for the goods info directly.
     */
    private void loadGoodsInfoOrCount() {
        if (getUserDataMgr().isLogin()) {
            if (!IActivityCommon.isGetJjimCount) {
                // The flag is set before the call, so a second screen opened while the first call
                // is still running takes the direct path.
                IActivityCommon.isGetJjimCount = true;
                getMyAppContChkApi(refreshHandler);
            } else {
                requestGoodsInfo();
            }
        } else {
            requestGoodsInfo();
        }
    }

    /**
     * Maps the discount type to its Korean unit suffix: "02" gives the won-amount text, and every
     * other value, including null, gives the percent text. For example type "01" with a formatted
     * value of 10 shows as "10% 할인 ".
     */
    private String getDiscountUnitText(String discId) {
        String discText = "% 할인";
        if ("02".equals(discId)) {
            discText = "원 할인";
        }
        return discText;
    }

    /**
     * Only these four views get the activity as listener here. The clip container and SNS button
     * are wired later in bindGoodsData, so they stay unresponsive until item data has arrived.
     */
    private void setClickListeners() {
        couponTitleLayout.setOnClickListener(this);
        couponDetailTitleLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated activity_goodsinfo
     * layout; a missing id would leave its field null.
     */
    private void bindViews() {
        thumbImage = (CustomImageView) findViewById(R.id.goodsinfo_img_thumb);
        storeText = (TextView) findViewById(R.id.goodsinfo_text_store);
        brandText = (TextView) findViewById(R.id.goodsinfo_text_brand);
        titleText = (TextView) findViewById(R.id.goodsinfo_text_title);
        dateFloorText = (TextView) findViewById(R.id.goodsinfo_text_date_floor);
        originalPriceText = (TextView) findViewById(R.id.goodsinfo_text_datadetail01);
        discountPriceText = (TextView) findViewById(R.id.goodsinfo_text_datadetail02);
        limitQtyText = (TextView) findViewById(R.id.goodsinfo_text_data_limitqty);
        clipContainer = (RelativeLayout) findViewById(R.id.item_goodsinfo_container_clip);
        defaultHeartIcon = (ImageView) findViewById(R.id.item_goodsinfo_btn_default_heart);
        halfHeartIcon = (ImageView) findViewById(R.id.item_goodsinfo_btn_half_heart);
        unitClipIcon = (ImageView) findViewById(R.id.item_goodsinfo_btn_unit_clip);
        imageUrl2View = (ImageView) findViewById(R.id.goodsinfo_img_url2);
        detailLayout = (LinearLayout) findViewById(R.id.goodsInfo_detail_layout);
        detailContentText = (TextView) findViewById(R.id.goodsInfo_detail_content);
        couponTitleLayout = (LinearLayout) findViewById(R.id.goodsinfo_user_coupon_title_layout);
        couponDetailTitleLayout = (LinearLayout) findViewById(R.id.goodsinfo_user_coupon_detail_title_layout);
        couponDetailLayout = (LinearLayout) findViewById(R.id.goodsinfo_user_coupon_detail_layout);
        twoButtonLayout = (LinearLayout) findViewById(R.id.base_btn_twolayout);
        downloadButton = (Button) findViewById(R.id.base_btn_twotext01);
        shareButton = (Button) findViewById(R.id.base_btn_twotext02);
        badgeCouponImage = (ImageView) findViewById(R.id.ivBadgeCoupon);
        snsShareButton = (ImageView) findViewById(R.id.item_goodsinfo_btn_sns_share);

        // The detail section stays hidden until bindGoodsData shows it, so a failed or empty
        // response leaves no empty panel on screen.
        detailLayout.setVisibility(View.GONE);
    }

    /***
     * SNS 공유하기
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     * @param snsType : 1 페이스북, 4 카카오톡, 5 카카오스토리, 8 LINE, 9 BAND
     */
    private void shareBySns(String mEventId, String mStoreCd, String mEventType, String mContetnId, int snsType) {

        // Types 4, 5, 8 and 9 pass a not-installed message and a package name so the handler can
        // check the app first. Type 1 takes neither and goes straight to the request. Any other
        // type falls to default and does nothing.
        switch (snsType) {
            case 1:
                // 페이스북
                shareToFacebook(mEventId, mStoreCd, mEventType, mContetnId);
                break;

            case 4:
                // 카카오톡
                shareToKakaoTalk(mEventId, mStoreCd, mEventType, mContetnId,
                        getString(R.string.sns_not_installed_kakaotalk), "com.kakao.talk");
                break;

            case 5:
                // 카카오스토리
                shareToKakaoStory(mEventId, mStoreCd, mEventType, mContetnId,
                        getString(R.string.sns_not_installed_kakaostory), "com.kakao.story");
                break;

            case 8:
                // 네이버 LINE
                shareToLine(mEventId, mStoreCd, mEventType, mContetnId,
                        getString(R.string.sns_not_installed_line), "jp.naver.line.android");
                break;

            case 9:
                // 네이버 밴드
                shareToBand(mEventId, mStoreCd, mEventType, mContetnId,
                        getString(R.string.sns_not_installed_band), "com.nhn.android.band");
                break;

            default:
                break;
        }
    }

    /***
     * 상품정보 갱신 브로드캐스트 수신 시 보유한 쿠폰 영역 표시
     */
    private void registerRefreshReceiver() {
        // The action name must match the one the sender broadcasts, or onReceive never runs.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.F1.ShinSG.goodsInfo.refresh");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Microlog.Debug("devkim refreshUseCouponRecevier");

                // Both checks are needed: cachedContentId is null before the first bind, and
                // contDb answers whether a coupon is held for that content id. The receiver only
                // ever shows the coupon title and never hides it.
                if (!TextUtils.isEmpty(cachedContentId) && contDb.hasCoupon(cachedContentId)) {
                    couponTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // API 33 added the receiver export flags. RECEIVER_NOT_EXPORTED restricts delivery to
        // broadcasts from this app, while older versions register with the plain two-argument
        // call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    /***
     * 밴드 공유
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     */
    private void shareToBand(String mEventId, String mStoreCd, String mEventType, String mContetnId,
                             String snsNoInstallMsg, String snsPackageName) {
        // The four share handlers share one pattern: optional install check, loading on, request
        // code 476 with the same four ids, then a platform-specific send built from the
        // TagFilterSS376Handler response.
        Microlog.Debug("getSnsShare start :::::: event_id : " + mEventId);
        Microlog.Debug("getSnsShare start :::::: store_cd : " + mStoreCd);
        Microlog.Debug("getSnsShare start :::::: event_type : " + mEventType);
        Microlog.Debug("getSnsShare start :::::: content_id : " + mContetnId);

        // 앱 설치 여부 확인
        if (!checkAppInstalled(snsNoInstallMsg, snsPackageName)) {
            // Returns before showLoading(true), so a missing app never leaves the loading
            // indicator up.
            return;
        }

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getSnsShareParams(mEventId, mStoreCd, mEventType, mContetnId);
        reqManager.setRequest(476, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getSnsShare sendBand onNewNetworkError :::::::::: errorCd=" + errCode);
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getSnsShare sendBand onNewNetworkSuccess ::::::::::");
                showLoading(false);

                // A null response ends the flow with nothing sent and no message to the user.
                if (apiResData != null) {
                    TagFilterSS376Handler ss376Handler = (TagFilterSS376Handler) apiResData;

                    Microlog.Debug("getSnsShare :::::: cateType : " + ss376Handler.getCateType());
                    Microlog.Debug("getSnsShare :::::: store_cd : " + ss376Handler.getStoreCd());
                    Microlog.Debug("getSnsShare :::::: dtl_enter_yn : " + ss376Handler.getDtlEnterYn());
                    Microlog.Debug("getSnsShare :::::: contentDtlCd : " + ss376Handler.getContentDtlCd());
                    Microlog.Debug("getSnsShare :::::: contentId : " + ss376Handler.getContetnId());
                    Microlog.Debug("getSnsShare :::::: contentLink : " + ss376Handler.getContentLink());
                    Microlog.Debug("getSnsShare :::::: shareLink : " + ss376Handler.getShareLink());
                    Microlog.Debug("getSnsShare :::::: badge1 : " + ss376Handler.getBadge1());
                    Microlog.Debug("getSnsShare :::::: badge2 : " + ss376Handler.getBadge2());
                    Microlog.Debug("getSnsShare :::::: expDt : " + ss376Handler.getExpDt());

                    // 로그
                    getMenuLogApi("SHARE_BAND", ss376Handler.getContetnId(), "", "", ss376Handler.getStoreCd(), "");


                    // 밴드 URL
                    String bandUrl = ss376Handler.getShareLink();
                    // A non-empty link that does not start with "http" in any letter case is
                    // treated as relative and gets ServerConfig.BASE_URL in front; full links and
                    // "" are kept as they are. For example a relative path "share/7" becomes
                    // BASE_URL followed by "share/7".
                    if (!"".equals(bandUrl) && !bandUrl.toLowerCase().startsWith("http") && !bandUrl.toLowerCase().startsWith("https")) {
                        bandUrl = ServerConfig.BASE_URL + bandUrl;
                    } else {
                        bandUrl = ss376Handler.getShareLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareUrl : " + bandUrl);

                    // 밴드 내용
                    String bandSubject = "[" + ss376Handler.getBadge1() + " " + ss376Handler.getBadge2() + "]";
                    String bandDate = ss376Handler.getExpDt() + " " + ss376Handler.getViewNm() + " " + ss376Handler.getFloorNm();
                    StringBuffer sb = new StringBuffer();
                    sb.append(bandSubject);
                    sb.append("\n");
                    sb.append(ss376Handler.getTitle1());
                    sb.append("\n");
                    sb.append(bandDate);
                    sb.append("\n");
                    sb.append(bandUrl);

                    // 밴드 URL 인코딩
                    String bandText = sb.toString();
                    // Encoding is needed because the whole text goes into one query parameter. If
                    // the encoder throws, the unencoded text built just above is used, although
                    // UTF-8 is always available on Java platforms.
                    try {
                        bandText = URLEncoder.encode(sb.toString(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Opens the Band app through its bandapp scheme with a create-post action,
                    // which the install check has already confirmed is present.
                    Uri uriScheme = Uri.parse("bandapp://create/post?text=" + bandText + "&route=www.bloter.net");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uriScheme);
                    startActivity(intent);
                }
            }
        });
    }

    /***
     * 페이스북 공유
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     */
    private void shareToFacebook(String mEventId, String mStoreCd, String mEventType, String mContetnId) {
        // Unlike the other three handlers this one skips the install check, because the Facebook
        // ShareDialog handles that case itself.
        Microlog.Debug("getSnsShare start :::::: event_id : " + mEventId);
        Microlog.Debug("getSnsShare start :::::: store_cd : " + mStoreCd);
        Microlog.Debug("getSnsShare start :::::: event_type : " + mEventType);
        Microlog.Debug("getSnsShare start :::::: content_id : " + mContetnId);

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getSnsShareParams(mEventId, mStoreCd, mEventType, mContetnId);
        reqManager.setRequest(476, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getSnsShare sendFacebook onNewNetworkError :::::::::: errorCd=" + errCode);
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getSnsShare sendFacebook onNewNetworkSuccess ::::::::::");
                showLoading(false);

                if (apiResData != null) {
                    TagFilterSS376Handler ss376Handler = (TagFilterSS376Handler) apiResData;

                    Microlog.Debug("getSnsShare :::::: cateType : " + ss376Handler.getCateType());
                    Microlog.Debug("getSnsShare :::::: store_cd : " + ss376Handler.getStoreCd());
                    Microlog.Debug("getSnsShare :::::: dtl_enter_yn : " + ss376Handler.getDtlEnterYn());
                    Microlog.Debug("getSnsShare :::::: contentDtlCd : " + ss376Handler.getContentDtlCd());
                    Microlog.Debug("getSnsShare :::::: contentId : " + ss376Handler.getContetnId());
                    Microlog.Debug("getSnsShare :::::: contentLink : " + ss376Handler.getContentLink());
                    Microlog.Debug("getSnsShare :::::: shareLink : " + ss376Handler.getShareLink());
                    Microlog.Debug("getSnsShare :::::: badge1 : " + ss376Handler.getBadge1());
                    Microlog.Debug("getSnsShare :::::: badge2 : " + ss376Handler.getBadge2());
                    Microlog.Debug("getSnsShare :::::: expDt : " + ss376Handler.getExpDt());

                    // 로그
                    getMenuLogApi("SHARE_FACEBOOK", ss376Handler.getContetnId(), "", "", ss376Handler.getStoreCd(), "");


                    // 페이스북 URL
                    String snsUrl = ss376Handler.getShareLink();
                    // Same relative-link rule as the Band path: a non-empty link without an "http"
                    // prefix gets BASE_URL in front.
                    if (!"".equals(snsUrl) && !snsUrl.toLowerCase().startsWith("http") && !snsUrl.toLowerCase().startsWith("https")) {
                        snsUrl = ServerConfig.BASE_URL + snsUrl;
                    } else {
                        snsUrl = ss376Handler.getShareLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareUrl : " + snsUrl);

                    // 페이스북 메시지
                    Microlog.Debug("getSnsShare :::::: ss376Handler.getTitle1() : " + ss376Handler.getTitle1());
                    // 공유 다이얼로그 실행
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(snsUrl))
                            .setQuote("[" + ss376Handler.getBadge1() + " " + ss376Handler.getBadge2() + "]" + "\n" + ss376Handler.getTitle1() + "\n" + ss376Handler.getExpDt() + " "
                                    + ss376Handler.getViewNm() + " " + ss376Handler.getFloorNm())
                            .build();
                    // ShareDialog.show is called on the activity, so the share sheet opens from
                    // this screen.
                    ShareDialog.show(NewGoodsInfoActivity.this, content);
                }
            }
        });
    }

    /***
     * 카카오 스토리 공유
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     */
    private void shareToKakaoStory(String mEventId, String mStoreCd, String mEventType, String mContetnId,
                                   String snsNoInstallMsg, String snsPackageName) {
        Microlog.Debug("getSnsShare start :::::: event_id : " + mEventId);
        Microlog.Debug("getSnsShare start :::::: store_cd : " + mStoreCd);
        Microlog.Debug("getSnsShare start :::::: event_type : " + mEventType);
        Microlog.Debug("getSnsShare start :::::: content_id : " + mContetnId);

        // 앱 설치 여부 확인
        if (!checkAppInstalled(snsNoInstallMsg, snsPackageName)) {
            return;
        }

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getSnsShareParams(mEventId, mStoreCd, mEventType, mContetnId);
        reqManager.setRequest(476, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getSnsShare sendKakaoStory onNewNetworkError :::::::::: errorCd=" + errCode);
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getSnsShare sendKakaoStory onNewNetworkSuccess ::::::::::");
                showLoading(false);

                if (apiResData != null) {
                    TagFilterSS376Handler ss376Handler = (TagFilterSS376Handler) apiResData;

                    Microlog.Debug("getSnsShare :::::: cateType : " + ss376Handler.getCateType());
                    Microlog.Debug("getSnsShare :::::: store_cd : " + ss376Handler.getStoreCd());
                    Microlog.Debug("getSnsShare :::::: dtl_enter_yn : " + ss376Handler.getDtlEnterYn());
                    Microlog.Debug("getSnsShare :::::: contentDtlCd : " + ss376Handler.getContentDtlCd());
                    Microlog.Debug("getSnsShare :::::: contentId : " + ss376Handler.getContetnId());
                    Microlog.Debug("getSnsShare :::::: contentLink : " + ss376Handler.getContentLink());
                    Microlog.Debug("getSnsShare :::::: shareLink : " + ss376Handler.getShareLink());
                    Microlog.Debug("getSnsShare :::::: badge1 : " + ss376Handler.getBadge1());
                    Microlog.Debug("getSnsShare :::::: badge2 : " + ss376Handler.getBadge2());
                    Microlog.Debug("getSnsShare :::::: expDt : " + ss376Handler.getExpDt());

                    // 로그
                    getMenuLogApi("SHARE_KAKAOSTORY", ss376Handler.getContetnId(), "", "", ss376Handler.getStoreCd(), "");


                    // 카카오스토리 URL
                    String snsUrl = ss376Handler.getShareLink();
                    // Same relative-link rule: a non-empty link without an "http" prefix is
                    // prefixed with BASE_URL.
                    if (!"".equals(snsUrl) && !snsUrl.toLowerCase().startsWith("http") && !snsUrl.toLowerCase().startsWith("https")) {
                        snsUrl = ServerConfig.BASE_URL + snsUrl;
                    } else {
                        snsUrl = ss376Handler.getShareLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareUrl : " + snsUrl);

                    // 카카오스토리 메시지
                    String bandSubject = "[" + ss376Handler.getBadge1() + " " + ss376Handler.getBadge2() + "]";
                    String bandDate = ss376Handler.getExpDt() + " " + ss376Handler.getViewNm() + " " + ss376Handler.getFloorNm();
                    // Builds the same four-line text as the Band path, with the link on the last
                    // line, but sends it raw because it goes in as an intent extra and not in a
                    // URL.
                    StringBuffer sb = new StringBuffer();
                    sb.append(bandSubject);
                    sb.append("\n");
                    sb.append(ss376Handler.getTitle1());
                    sb.append("\n");
                    sb.append(bandDate);
                    sb.append("\n");
                    sb.append(snsUrl);

                    // 인텐트 실행
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.setType("text/plain");
                    it.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    // Setting the package sends the intent to that app alone instead of showing a
                    // chooser; the install check earlier is what makes that safe to do.
                    it.setPackage(snsPackageName);
                    startActivity(it);
                }
            }
        });
    }

    /***
     * 카카오톡 공유
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     */
    private void shareToKakaoTalk(String mEventId, String mStoreCd, String mEventType, String mContetnId,
                                  String snsNoInstallMsg, String snsPackageName) {
        Microlog.Debug("getSnsShare start :::::: event_id : " + mEventId);
        Microlog.Debug("getSnsShare start :::::: store_cd : " + mStoreCd);
        Microlog.Debug("getSnsShare start :::::: event_type : " + mEventType);
        Microlog.Debug("getSnsShare start :::::: content_id : " + mContetnId);

        // 앱 설치 여부 확인
        if (!checkAppInstalled(snsNoInstallMsg, snsPackageName)) {
            return;
        }

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getSnsShareParams(mEventId, mStoreCd, mEventType, mContetnId);
        reqManager.setRequest(476, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getSnsShare sendKakaoTalk onNewNetworkError :::::::::: errorCd=" + errCode);
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getSnsShare sendKakaoTalk onNewNetworkSuccess ::::::::::");
                showLoading(false);

                if (apiResData != null) {
                    TagFilterSS376Handler ss376Handler = (TagFilterSS376Handler) apiResData;

                    Microlog.Debug("getSnsShare :::::: cateType : " + ss376Handler.getCateType());
                    Microlog.Debug("getSnsShare :::::: store_cd : " + ss376Handler.getStoreCd());
                    Microlog.Debug("getSnsShare :::::: dtl_enter_yn : " + ss376Handler.getDtlEnterYn());
                    Microlog.Debug("getSnsShare :::::: contentDtlCd : " + ss376Handler.getContentDtlCd());
                    Microlog.Debug("getSnsShare :::::: contentId : " + ss376Handler.getContetnId());
                    Microlog.Debug("getSnsShare :::::: contentLink : " + ss376Handler.getContentLink());
                    Microlog.Debug("getSnsShare :::::: shareLink : " + ss376Handler.getShareLink());
                    Microlog.Debug("getSnsShare :::::: badge1 : " + ss376Handler.getBadge1());
                    Microlog.Debug("getSnsShare :::::: badge2 : " + ss376Handler.getBadge2());
                    Microlog.Debug("getSnsShare :::::: expDt : " + ss376Handler.getExpDt());
                    Microlog.Debug("getSnsShare :::::: brandCd : " + ss376Handler.getBrandCd());

                    // 로그
                    getMenuLogApi("SHARE_KAKAOTALK", ss376Handler.getContetnId(), "", "", ss376Handler.getStoreCd(), "");

                    // These response values feed both the execution parameters and the URLs below;
                    // they are read once so the two buttons and the content link share the same
                    // values.
                    String sCateType = ss376Handler.getCateType();
                    String sStoreCd = ss376Handler.getStoreCd();
                    String sContentDtlCd = ss376Handler.getContentDtlCd();
                    String sContentId = ss376Handler.getContetnId();
                    String startDt = ss376Handler.getStartDt();
                    String endDt = ss376Handler.getEndDt();
                    String sShareImgUrl = ss376Handler.getImgUrl1();
                    String sBrandCd = ss376Handler.getBrandCd();
                    String sContentLink = ss376Handler.getContentLink();
                    String sShareLink = ss376Handler.getShareLink();

                    // 이미지1이 없으면 이미지2 사용
                    if (TextUtils.isEmpty(ss376Handler.getImgUrl1())) {
                        sShareImgUrl = ss376Handler.getImgUrl2();
                    }

                    String SnsShareAppUrl;
                    // The content link becomes the app URL passed as contentLink in the execution
                    // parameters, using the same relative-path rule as the share links.
                    if (!"".equals(sContentLink) && !sContentLink.toLowerCase().startsWith("http") && !sContentLink.toLowerCase().startsWith("https")) {
                        SnsShareAppUrl = ServerConfig.BASE_URL + sContentLink;
                    } else {
                        SnsShareAppUrl = ss376Handler.getContentLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareAppUrl : " + SnsShareAppUrl);

                    String SnsShareWebUrl;
                    // The share link becomes the web URL behind the web button. It is resolved
                    // separately from the app URL because the two fields can differ.
                    if (!"".equals(sShareLink) && !sShareLink.toLowerCase().startsWith("http") && !sShareLink.toLowerCase().startsWith("https")) {
                        SnsShareWebUrl = ServerConfig.BASE_URL + sShareLink;
                    } else {
                        SnsShareWebUrl = ss376Handler.getShareLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareWebUrl : " + SnsShareWebUrl);

                    // The image URL gets the same prefix when it is relative. It has no else
                    // branch because sShareImgUrl already holds the chosen image.
                    if (!"".equals(sShareImgUrl) && !sShareImgUrl.toLowerCase().startsWith("http") && !sShareImgUrl.toLowerCase().startsWith("https")) {
                        sShareImgUrl = ServerConfig.BASE_URL + sShareImgUrl;
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareImgUrl : " + sShareImgUrl);

                    // 카카오톡 컨텐츠 생성
                    FeedTemplate params = FeedTemplate
                            .newBuilder(ShareContent.newBuilder("[" + ss376Handler.getBadge1() + " " + ss376Handler.getBadge2() + "]" + "\n" + ss376Handler.getTitle1(),
                                    sShareImgUrl,
                                    LinkBuilder.newBuilder()
                                            .setAndroidExecutionParams("cateType=" + sCateType + "&store_cd=" + sStoreCd + "&dtl_enter_yn=Y&contentDtlCd=" + sContentDtlCd + "&brandCd=" + sBrandCd + "&contentId=" + sContentId + "&startDt=" + startDt + "&endDt=" + endDt + "&contentLink=" + SnsShareAppUrl)
                                            .setIosExecutionParams("sampleapp://?cateType=" + sCateType + "&store_cd=" + sStoreCd + "&dtl_enter_yn=Y&contentDtlCd=" + sContentDtlCd + "&brandCd=" + sBrandCd + "&contentId=" + sContentId + "&startDt=" + startDt + "&endDt=" + endDt + "&contentLink=" + SnsShareAppUrl)
                                            .build()
                            )
                                            .setDescription(ss376Handler.getExpDt() + "\n" + ss376Handler.getViewNm() + " " + ss376Handler.getFloorNm())
                                            .build()
                            )
                            .addButton(new ShareButton("웹으로 보기", LinkBuilder.newBuilder().setWebUrl(SnsShareWebUrl).setMobileWebUrl(SnsShareWebUrl).build()))
                            .addButton(new ShareButton("앱으로 보기", LinkBuilder.newBuilder()
                                    .setAndroidExecutionParams("cateType=" + sCateType + "&store_cd=" + sStoreCd + "&dtl_enter_yn=Y&contentDtlCd=" + sContentDtlCd + "&brandCd=" + sBrandCd + "&contentId=" + sContentId + "&startDt=" + startDt + "&endDt=" + endDt + "&contentLink=" + SnsShareAppUrl)
                                    .setIosExecutionParams("sampleapp://?cateType=" + sCateType + "&store_cd=" + sStoreCd + "&dtl_enter_yn=Y&contentDtlCd=" + sContentDtlCd + "&brandCd=" + sBrandCd + "&contentId=" + sContentId + "&startDt=" + startDt + "&endDt=" + endDt + "&contentLink=" + SnsShareAppUrl)
                                    .build()))
                            .build();


                    // Send
                    ShareClient.getInstance().send(NewGoodsInfoActivity.this, params, null, new ShareCallback<ShareResult>() {
                        @Override
                        public void onFailure(ShareError error) {
                            ShareLogger.e(error.toString());
                        }

                        @Override
                        public void onSuccess(ShareResult result) {

                        }
                    });
                }
            }
        });
    }

    /***
     * 라인 공유
     * @param mEventId : 이벤트ID (불필요 시 공백)
     * @param mStoreCd : 점포코드 (불필요 시 공백)
     * @param mEventType : 이벤트유형 (불필요 시 공백)
     * @param mContetnId : 컨텐츠서비스ID
     */
    private void shareToLine(String mEventId, String mStoreCd, String mEventType, String mContetnId,
                             String snsNoInstallMsg, String snsPackageName) {
        Microlog.Debug("getSnsShare start :::::: event_id : " + mEventId);
        Microlog.Debug("getSnsShare start :::::: store_cd : " + mStoreCd);
        Microlog.Debug("getSnsShare start :::::: event_type : " + mEventType);
        Microlog.Debug("getSnsShare start :::::: content_id : " + mContetnId);

        // 앱 설치 여부 확인
        if (!checkAppInstalled(snsNoInstallMsg, snsPackageName)) {
            return;
        }

        showLoading(true);

        ApiRequest reqManager = new ApiRequest(this);
        RequestParcel reqJobj = RequestBuilder.getInstance(this).getSnsShareParams(mEventId, mStoreCd, mEventType, mContetnId);
        reqManager.setRequest(476, reqJobj);
        reqManager.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqCode, int errCode, int errId, String errMessage) {
                Microlog.Debug("getSnsShare sendLine onNewNetworkError :::::::::: errorCd=" + errCode);
                showLoading(false);

                if (NewGoodsInfoActivity.this.chkApiError(errCode, errMessage)) {
                    final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    messageBox.show(NewGoodsInfoActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqCode, ApiResponse apiResData) {
                Microlog.Debug("getSnsShare sendLine onNewNetworkSuccess ::::::::::");
                showLoading(false);

                if (apiResData != null) {
                    TagFilterSS376Handler ss376Handler = (TagFilterSS376Handler) apiResData;

                    Microlog.Debug("getSnsShare :::::: cateType : " + ss376Handler.getCateType());
                    Microlog.Debug("getSnsShare :::::: store_cd : " + ss376Handler.getStoreCd());
                    Microlog.Debug("getSnsShare :::::: dtl_enter_yn : " + ss376Handler.getDtlEnterYn());
                    Microlog.Debug("getSnsShare :::::: contentDtlCd : " + ss376Handler.getContentDtlCd());
                    Microlog.Debug("getSnsShare :::::: contentId : " + ss376Handler.getContetnId());
                    Microlog.Debug("getSnsShare :::::: contentLink : " + ss376Handler.getContentLink());
                    Microlog.Debug("getSnsShare :::::: shareLink : " + ss376Handler.getShareLink());
                    Microlog.Debug("getSnsShare :::::: badge1 : " + ss376Handler.getBadge1());
                    Microlog.Debug("getSnsShare :::::: badge2 : " + ss376Handler.getBadge2());
                    Microlog.Debug("getSnsShare :::::: expDt : " + ss376Handler.getExpDt());

                    // 로그
                    getMenuLogApi("SHARE_LINE", ss376Handler.getContetnId(), "", "", ss376Handler.getStoreCd(), "");


                    // 라인 URL
                    String snsUrl = ss376Handler.getShareLink();
                    // Same relative-link rule as the other share paths: BASE_URL is added only to
                    // a non-empty link without an "http" prefix.
                    if (!"".equals(snsUrl) && !snsUrl.toLowerCase().startsWith("http") && !snsUrl.toLowerCase().startsWith("https")) {
                        snsUrl = ServerConfig.BASE_URL + snsUrl;
                    } else {
                        snsUrl = ss376Handler.getShareLink();
                    }
                    Microlog.Debug("getSnsShare :::::: snsShareUrl : " + snsUrl);

                    // 라인 메시지
                    String bandSubject = "[" + ss376Handler.getBadge1() + " " + ss376Handler.getBadge2() + "]";
                    String bandDate = ss376Handler.getExpDt() + " " + ss376Handler.getViewNm() + " " + ss376Handler.getFloorNm();
                    StringBuffer sb = new StringBuffer();
                    sb.append(bandSubject);
                    sb.append("\n");
                    sb.append(ss376Handler.getTitle1());
                    sb.append("\n");
                    sb.append(bandDate);
                    sb.append("\n");
                    sb.append(snsUrl);

                    // 인텐트 실행
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.setType("text/plain");
                    it.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    it.setPackage(snsPackageName);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Fills every view from the response and wires the click targets that need item data. A null
     * CountDownData returns before anything changes, which leaves the detail section hidden and
     * the clip and SNS buttons unwired.
     */
    private void bindGoodsData(TagFilterSS337Handler info) {
        CountDownData contDownData = info.getContDownData();
        if (contDownData == null) {
            return;
        }

        // Stored first so the refresh receiver can match coupons for this content as soon as any
        // broadcast arrives.
        cachedContentId = contDownData.getContentId();
        storeText.setText(contDownData.getStoreName());
        brandText.setText(contDownData.getBrandName());

        // 일부점포 표시
        if (!TextUtils.isEmpty(contDownData.getPartialStoreName())) {
            storeText.setText(contDownData.getPartialStoreName());
        }

        titleText.setText(contDownData.getTitle());

        // Two lines: the expiry date, then the view name and floor name joined by a space.
        String dateFloorStr = contDownData.getExpDate() + "\n" + contDownData.getViewName() + " " + contDownData.getFloorName();

        dateFloorText.setText(dateFloorStr);
        thumbImage.setTag(contDownData.getThumbUrl());

        // Price type "02" shows both prices, with the original struck through. Types "01" and "03"
        // show only the sale price. Type "04" shows the discount value with the unit from
        // getDiscountUnitText. Any other type shows the sale and second prices as "각 X원 / Y원 ".
        if ("02".equals(contDownData.getPriceType())) {
            originalPriceText.setText(AppUtils.formatNumber(contDownData.getOriginalPrice()) + "원 ");
            discountPriceText.setText(AppUtils.formatNumber(contDownData.getSalePrice()) + "원 ");

            // The strike flag is ORed into the existing paint flags so other flags on the view are
            // kept.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.setVisibility(View.VISIBLE);
            discountPriceText.setVisibility(View.VISIBLE);
        } else if ("01".equals(contDownData.getPriceType()) || "03".equals(contDownData.getPriceType())) {
            discountPriceText.setText(AppUtils.formatNumber(contDownData.getSalePrice()) + "원 ");
            // The original-price view is hidden in every branch but "02", so a leftover
            // struck-through price never shows.
            originalPriceText.setVisibility(View.GONE);
            discountPriceText.setVisibility(View.VISIBLE);

        } else if ("04".equals(contDownData.getPriceType())) { //할인율 표시
            discountPriceText.setText(AppUtils.formatNumber(contDownData.getDiscountValue()) + getDiscountUnitText(contDownData.getDiscountType()) + " ");
            originalPriceText.setVisibility(View.GONE);
            discountPriceText.setVisibility(View.VISIBLE);
        } else {
            discountPriceText.setText("각 " + AppUtils.formatNumber(contDownData.getSalePrice()) + "원 / " + AppUtils.formatNumber(contDownData.getSecondPrice()) + "원 ");
            originalPriceText.setVisibility(View.GONE);
            discountPriceText.setVisibility(View.VISIBLE);
        }

        // The trailing space matches the other price texts, which also end in a space.
        limitQtyText.setText(contDownData.getLimitQty() + " ");
        detailLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);

        // With the detail section now visible, the detail text is filled from the response.
        detailContentText.setText(contDownData.getDetailContent());

        // 찜 상태 표시
        ContentDb contentDB = ContentDb.getInstance(this);
        if (contentDB.hasClip(contDownData.getContentId()) || !TextUtils.isEmpty(contDownData.getClipInfo())) {

            halfHeartIcon.setVisibility(View.VISIBLE);
            unitClipIcon.setVisibility(View.VISIBLE);
            defaultHeartIcon.setVisibility(View.GONE);
        } else {

            defaultHeartIcon.setVisibility(View.VISIBLE);
            halfHeartIcon.setVisibility(View.GONE);
            unitClipIcon.setVisibility(View.GONE);
        }

        // The container's tag carries the CountDownData that onClick passes to requestCouponSave.
        // The listener is set only here, so clipping is impossible before a successful bind.
        clipContainer.setTag(contDownData);
        clipContainer.setOnClickListener(this);

        thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The URL comes back from the tag set above and is resolved through AppUtils.getImageUrl
        // before Glide loads it.
        com.bumptech.glide.Glide.with(this).load(AppUtils.getImageUrl(thumbImage.getTag().toString())).into(thumbImage);

        // Both null and "" hide the badge, so no load is attempted without a URL.
        if (contDownData.getBadgeImageUrl() == null || "".equals(contDownData.getBadgeImageUrl())) {
            badgeCouponImage.setVisibility(View.GONE);
        } else {
            badgeCouponImage.setVisibility(View.VISIBLE);
            badgeCouponImage.setTag(contDownData.getBadgeImageUrl());
            badgeCouponImage.setScaleType(ImageView.ScaleType.FIT_XY);
            com.bumptech.glide.Glide.with(this).load(AppUtils.getImageUrl(badgeCouponImage.getTag().toString())).into(badgeCouponImage);
        }

        // The download button carries the same CountDownData for onClick, which uses it for either
        // the download request or the use confirmation.
        downloadButton.setTag(contDownData);

        // In download mode the label is the download text. A goods type of "03" hides the button,
        // and a download flag other than "y" in any letter case disables it; in that last case the
        // held-coupon title appears when the DB has a coupon for this content.
        if (TextUtils.isEmpty(viewType)) {
            downloadButton.setText(R.string.str_goodsinfo_btm_btn_download);

            ContentDb mContentDb = ContentDb.getInstance(this);

            if (contDownData.getGoodsType().equals("03")) {
                downloadButton.setVisibility(View.GONE);
            } else if (!contDownData.getDownloadYn().toLowerCase().equals("y")) {
                downloadButton.setEnabled(false);
                downloadButton.setOnClickListener(null);
                if (mContentDb.hasCoupon(contDownData.getContentId())) {
                    couponTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 보유 쿠폰 목록에 항목이 있으면 예외 발생
            Iterator<ContentData> iterator = IActivityCommon.mMyCouponCntList.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
            // In use mode the label is the coupon-use text, and onClick sends taps to
            // showCouponUseConfirm.
            downloadButton.setText(R.string.str_goodsinfo_btm_btn_coupon);
        }

        // 하단 버튼 모두 숨김
        shareButton.setText(R.string.str_btm_btn_share);
        shareButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        twoButtonLayout.setVisibility(View.VISIBLE);

        // SNS 공유하기
        String snsDspYn = AppUtils.getSnsDspYn(getApplicationContext(), "AppMenuNm");
        Microlog.Debug("devlee NewGoodsInfoActivity snsDspYn=" + snsDspYn);
        if (!TextUtils.isEmpty(snsDspYn)) {
            if ("DSP_Y".equals(snsDspYn.toUpperCase())) {
                snsShareButton.setVisibility(View.VISIBLE);

            } else {
                snsShareButton.setVisibility(View.GONE);
            }
        } else {
            snsShareButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, so showing it later needs no
        // rewiring.
        snsShareButton.setOnClickListener(this);
    }

    /**
     * Slides the clip icon from its place to 100 pixels right and 100 up over 300 ms, speeding up
     * as it goes. fillAfter holds the end position until onAnimationEnd switches the hearts.
     */
    private void animateClipOff(final Handler completion) {
        slideOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 100, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -100);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hearts are swapped only at the end, so the half heart stays visible during
                // the slide and setClipResult, called afterwards from the completion, reads the
                // unclipped state.
                unitClipIcon.setVisibility(View.GONE);
                halfHeartIcon.setVisibility(View.GONE);
                defaultHeartIcon.setVisibility(View.VISIBLE);
                // Clearing the animation removes the held end offset, so the icon returns to its
                // layout position the next time it is shown.
                unitClipIcon.clearAnimation();
                // A null completion is allowed; the heart swap still happens and only the
                // notification is skipped.
                if (completion != null) {
                    completion.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        unitClipIcon.startAnimation(slideOutAnimation);
    }

    /**
     * The reverse of animateClipOff: the icon starts 100 pixels right and 100 up and slides back
     * to its place over 300 ms.
     */
    private void animateClipOn(final Handler completion) {

        slideInAnimation = new TranslateAnimation(Animation.ABSOLUTE, 100.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -100.0f, Animation.ABSOLUTE, 0.0f);
        slideInAnimation.setDuration(300);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The hearts are swapped at the start, not the end, so the clip shows at once
                // while the icon slides in.
                defaultHeartIcon.setVisibility(View.GONE);
                halfHeartIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing here is harmless because the end offset is zero, the icon's normal
                // position.
                unitClipIcon.clearAnimation();

                if (completion != null) {
                    completion.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        unitClipIcon.startAnimation(slideInAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 1009 with RESULT_OK is handled. It refreshes through getMyAppContChkApi,
        // records the current clip state, and reloads the item so the hearts and coupon state
        // match the server.
        if (requestCode == 1009) {
            if (resultCode == RESULT_OK) {
                getMyAppContChkApi(null);

                setClipResult();
                loadGoodsInfoOrCount();
            }
        }
    }

    @Override
    public void onClick(View v) {
        CountDownData contentData = null;
        switch (v.getId()) {
            case R.id.item_goodsinfo_container_clip:
                // Logged-out users go to login and nothing is saved. Logged-in taps read the
                // CountDownData from the container's tag.
                if (getUserDataMgr().isLogin()) {
                    contentData = (CountDownData) v.getTag();
                    // 찜, 찜삭제 서비스
                    if (defaultHeartIcon.getVisibility() == View.VISIBLE) {
                        requestCouponSave(contentData, "01", "on");
                    } else {
                        requestCouponSave(contentData, "01", "off");
                    }
                } else {
                    AppUtils.goLogin(this);
                }
                break;
            // Tapping the open detail header collapses the details and shows the compact title
            // again.
            case R.id.goodsinfo_user_coupon_detail_title_layout:
                couponDetailLayout.setVisibility(View.GONE);
                couponTitleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.goodsinfo_user_coupon_title_layout:
                couponDetailLayout.setVisibility(View.VISIBLE);
                // INVISIBLE instead of GONE keeps the title's space in the layout while the
                // details are open.
                couponTitleLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.base_btn_twotext01:
                if (getUserDataMgr().isLogin()) {
                    final CountDownData countDownData = (CountDownData) v.getTag();
                    // Download mode asks first: the dialog's only button dismisses it and sends
                    // group "02" with an empty onOff, which requestCouponSave treats as a
                    // download.
                    if (TextUtils.isEmpty(viewType)) {
                        final MessageDialog2 messageBox = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.str_coupon_download_text).toString());
                        messageBox.show(this, true, getString(R.string.msg_close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageBox.getDialog().dismiss();
                                requestCouponSave(countDownData, "02", "");
                            }
                        });
                    } else {
                        // Use mode goes through showCouponUseConfirm with the content id from the
                        // button's tag.
                        showCouponUseConfirm(countDownData.getContentId());
                    }
                } else {
                    AppUtils.goLogin(this);
                }
                break;
            // SNS 공유하기
            case R.id.item_goodsinfo_btn_sns_share:

                final SnsShareDialog snsDialog = new SnsShareDialog(this);
                snsDialog.setShareSelectListener(new SnsShareDialog.ShareSelectListener() {
                    @Override
                    public void onShareSelected(int type) {
                        // Share is skipped without any message when the intent gave no store or
                        // content id; the event id and type are always passed as "".
                        if (!TextUtils.isEmpty(contentStore) && !TextUtils.isEmpty(contentId)) {
                            shareBySns("", contentStore, "", contentId, type);
                            Microlog.Debug("NewGoodsInfoActivity ::::::: onSnsShareSelect ::::::: mContentStore : " + contentStore);
                            Microlog.Debug("NewGoodsInfoActivity ::::::: onSnsShareSelect ::::::: mContentId : " + contentId);
                        }
                    }
                });
                snsDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the base type before setContentView or any other setup.
        this.baseType = "module";

        setContentView(R.layout.activity_goodsinfo);

        // 상품상세정보 구분 01, 03
        goodsInfoType = "01";

        if (getIntent() != null) {
            // getStringExtra returns null for absent extras, so these fields can be null from here
            // on; later checks use TextUtils.isEmpty for that reason.
            contentId = getIntent().getStringExtra("info_content_id");
            contentStore = getIntent().getStringExtra("info_content_store");
            viewType = getIntent().getStringExtra("info_view_type");
            String contDtlCd = getIntent().getStringExtra("info_content_dtlcd");
            if (!TextUtils.isEmpty(contDtlCd) && contDtlCd.equals("08")) {
                goodsInfoType = "03";
            }
        }

        // Order matters: the views must exist before listeners are set, and contDb must be
        // assigned before the load and before the receiver can use it.
        bindViews();
        setClickListeners();

        visibleBtnHome(this);

        contDb = ContentDb.getInstance(this);

        // Starts the first load; the screen stays unfilled until that response arrives.
        loadGoodsInfoOrCount();

        // Registered last, after contDb is set, since onReceive reads contDb.
        registerRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver set up in onCreate so it does not outlive the activity.
        unregisterReceiver(refreshReceiver);
    }


    /**
     * Empty: password results are ignored on this screen.
     */
    @Override
    protected void handlingPasswordReturn(int requestType, int resultType) {

    }

    /**
     * Always returns false; no request sequence is handled here.
     */
    @Override
    protected boolean handlingSequence(int requestType, Bundle bundle) {
        return false;
    }

    /**
     * Always returns false, so this screen keeps no previous state to return to.
     */
    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    /**
     * Returns null; no implementation class name is given for this screen.
     */
    @Override
    public String getImplClassName() {
        return null;
    }

    /**
     * Empty: dialog callbacks with an int code are ignored here.
     */
    @Override
    public void onDialogCallBack(int i) {

    }

    /**
     * Empty: the loading state on this screen goes through showLoading instead.
     */
    @Override
    public void showAppletProgress(boolean show) {

    }
}
