/*
 * Shows a free-parking coupon screen: the number of unused coupons, the validity period of the
 * first one, and two buttons to manage cars or use a coupon. It is opened either with a single
 * benefit item ("listItem"), which starts a chain of requests (store list, then coupon list, then
 * car list) before the views are bound, or with ready-made coupon, car and store lists that are
 * shown at once. The car list is reloaded through the base class's net task with trCode 149, and
 * handlingSequence rebuilds carList from that response. The use button checks the parking
 * agreement flags and may show consent dialogs. It then picks a store (and a car when two or more
 * are registered) and starts the coupon-use screen with request code 3000. Car management starts
 * with request code 2000, and the car list is fetched again when it returns.
 */
package com.F1.ShinSG.renew.parking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Build;

import com.F1.ShinSG.R;
import com.F1.ShinSG.parking.ParkingCarManageActivity;
import com.F1.ShinSG.parking.ParkingCouponUseActivity;
import com.F1.ShinSG.parking.ParkingCarData;
import com.F1.ShinSG.parking.ParkingCoupon;
import com.F1.ShinSG.parking.ParkingPrefs;
import com.F1.ShinSG.renew.dialog.CarSelectDialog;
import com.F1.ShinSG.renew.dialog.StoreSelectDialog;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDialog;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDetailDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterJsonObj;
import com.F1.ShinSG.renew.parser.TagFilterSS332Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS392Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.F1.ShinSG.home.model.store.StoreItem;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two bottom buttons and overrides the base-class hooks for net
 * task results, password returns and back handling.
 */
public class ParkingCouponActivity extends IActivityCommon implements View.OnClickListener {

    /**
     * Stays null until updateViews binds the views, and handlingSequence uses that null check to
     * tell whether the screen has been drawn yet.
     */
    private FrameLayout noCouponLayout;
    private LinearLayout couponCountLayout;
    private RelativeLayout frontLayout;
    private LinearLayout backLayout;
    private CustomTextView timeText;
    private TextView couponCountView;
    private TextView subTitleView;
    private TextView dateView;
    private LinearLayout buttonLayout;
    private Button leftButton;
    private Button rightButton;

    private TextView descView;

    /**
     * Holds only unused coupons when filled by requestCouponList; element 0 is the coupon that is
     * shown and used, and the size drives the count text and the back card.
     */
    private ArrayList<ParkingCoupon> couponList = new ArrayList<>();
    private ArrayList<ParkingCarData> carList = new ArrayList<>();

    /**
     * Set only when the screen is opened with "listItem"; when non-null, its dates are shown and
     * its fields build the coupon passed to the use screen instead of couponList's first entry.
     */
    private BenefitDetailData currentCoupon = null;
    /**
     * Raw coupon-list response, kept so openCarManage can take the popup values from it instead of
     * the intent extras.
     */
    private JSONObject couponJson = null;

    /**
     * Filled either from the intent bundle or by requestStoreList, and indexed directly by the
     * store dialogs' selected positions.
     */
    private ArrayList<StoreItem> storeList = new ArrayList<>();

    /**
     * Last coupon handed to the use screen; it is overwritten on every openCouponUse call.
     */
    private ParkingCoupon selectedCoupon = null;

    /**
     * Kept so a second tap dismisses the previous dialog before building a new one, and so
     * returning from the use screen can close the car dialog.
     */
    private StoreSelectDialog storeDialog = null;
    private CarSelectDialog carStoreDialog = null;

    /**
     * Popup settings received as intent extras on the list-bundle path and forwarded to car
     * management when couponJson is null.
     */
    private String popUseYn = "";
    private String popBgImgPath = "";
    private String popBtImgPath = "";

    /**
     * Agreement flags from the 492 response; both must equal "Y" to skip the consent popup.
     */
    private String agreeMainYn = "";
    private String agreeSubYn = "";

    /**
     * Set by the agreement response and read later by showAgreePopup and sendAgreeYn, so those
     * must run only after that response arrives.
     */
    private TagFilterSS392Handler agreementHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseType = "module";
        setContentView(R.layout.activity_parkingcoupon);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("activityData");

            if (bundle != null) {
                // A "listItem" bundle starts the store → coupon → car request chain; the views are
                // bound only once the car list reaches handlingSequence, because noCouponLayout is
                // still null at that point.
                if (bundle.containsKey("listItem")) {
                    requestStoreList();

                    currentCoupon = (BenefitDetailData) bundle.getSerializable("listItem");
                } else {
                    couponList = (ArrayList<ParkingCoupon>) bundle.getSerializable("listItem_coupon");
                    carList = (ArrayList<ParkingCarData>) bundle.getSerializable("listItem_parking");
                    storeList = (ArrayList<StoreItem>) bundle.getSerializable("listItem_store");

                    popUseYn = getIntent().getStringExtra("POP_USE_YN");
                    popBgImgPath = getIntent().getStringExtra("POP_BG_IMG_PATH");
                    popBtImgPath = getIntent().getStringExtra("POP_BT_IMG_PATH");

                    Microlog.Debug("ParkingCouponActivity:: dspYn  =  " + popUseYn);
                    Microlog.Debug("ParkingCouponActivity:: popBgImgPath  =  " + popBgImgPath);
                    Microlog.Debug("ParkingCouponActivity:: popBtImgPath  =  " + popBtImgPath);

                    updateViews();
                }
            }
        }

        // The RECEIVER_NOT_EXPORTED constant exists only from API 33, so older versions register
        // with the two-argument form; the flag keeps other apps from sending to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(networkErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"));
        }

        visibleBtnHome(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering keeps a repeated onDestroy from unregistering the
        // same receiver twice, which would throw.
        if (networkErrorReceiver != null) {
            unregisterReceiver(networkErrorReceiver);
            networkErrorReceiver = null;
        }
    }

    /**
     * Base-class hooks that this screen leaves without behavior: back-state handling reports
     * false, no class name, and no applet progress.
     */
    @Override
    public boolean backPrevState(Bundle arg0) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public void showAppletProgress(boolean arg0) {

    }

    /**
     * Receives failures broadcast by the base-class network layer, hides the loading indicator,
     * and shows a notice whose close action depends on the failed transaction code.
     */
    protected BroadcastReceiver networkErrorReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showLoading(false, false);
            Microlog.Debug("ParkingCouponActivity::mNetErrorReceiver");

            // All values are read only for logging except trCode, which selects how the dialog
            // closes.
            Bundle bundle = intent.getExtras();
            int errorCode = bundle.getInt("errorCode");
            int errorMsgId = bundle.getInt("errorMsgId");
            String rtnCode = bundle.getString("rtnCode");
            String rtnMsg = bundle.getString("rtnMsg");
            String memConfirmUrl = bundle.getString("memConfirmUrl");
            int trCode = bundle.getInt("trCode");
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver errorCode= " + errorCode);
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver errorMsgId= " + errorMsgId);
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver rtnCode= " + rtnCode);
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver trCode= " + trCode);
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver rtnMsg= " + rtnMsg);
            Microlog.Debug("ParkingCouponActivity mNetErrorReceiver memConfirmUrl= " + memConfirmUrl);

            // Code 149 is the registered-car request; without a car list the screen cannot
            // continue, so closing the notice also finishes the activity.
            if (trCode == 149) {
                final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification)
                    .toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());

                View.OnClickListener closeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getDialog().dismiss();
                        finish();
                    }
                };

                dialog.show(ParkingCouponActivity.this, false, getString(R.string.msg_close), closeListener);
            } else {
                final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification)
                    .toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());

                View.OnClickListener closeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getDialog().dismiss();
                    }
                };

                dialog.show(ParkingCouponActivity.this, false, getString(R.string.msg_close), closeListener);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Left button opens car management; right button starts the use flow, which first asks the
        // server for the agreement state.
        switch (view.getId()) {
        case R.id.base_btn_twotext01: // 차량관리 버튼
            openCarManage();
            break;
        case R.id.base_btn_twotext02: // 사용하기 버튼
            requestAgreePopup();
            break;
        }
    }

    @Override
    protected boolean handlingSequence(int trCode, Bundle bundle) {
        ResponseParcel response = bundle.getParcelable("responseMessage");
        Map<String, ArrayList<String>> dataResources = response.getDataResources();

        showLoading(false, false);

        switch (trCode) {

        case 149: {
            Microlog.Info("NewParkingInfoActivity :::::: handlingSequence TagFilterSS049");

            // The response arrives as parallel column lists keyed by field name; the row count
            // comes from "carNoSeq", and every other column is indexed by the same i, so each
            // column must be at least that long.
            int len = dataResources.get("carNoSeq").size();
            carList.clear();
            for (int i = 0; i < len; i++) {
                ParkingCarData lData = new ParkingCarData();

                lData.setCarNoSeq(dataResources.get("carNoSeq").get(i));
                // An empty carNo1 is not passed to the setter, so the car object keeps whatever
                // default ParkingCarData holds for it.
                if (!dataResources.get("carNo1").get(i).isEmpty())
                    lData.setCarNo1(dataResources.get("carNo1").get(i));
                lData.setCarNo2(dataResources.get("carNo2").get(i));
                lData.setCarNo3(dataResources.get("carNo3").get(i));
                lData.setCarNo4(dataResources.get("carNo4").get(i));

                carList.add(lData);
            }

            // A null noCouponLayout means the "listItem" chain is ending here, so the whole screen
            // is bound now; otherwise the views already exist and only the car-management button
            // needs checking against the new car count.
            if (noCouponLayout == null) {
                updateViews();
            } else {
                // 버튼 노출
                int maxCarRegister = 2;
                try {
                    maxCarRegister = Integer.parseInt(AppUtils.getMenuCategory(
                        this.getApplicationContext(), "AppMenuCategory"));
                } catch (Exception e) {
                    Microlog.Debug("NewParkingInfoActivity" + "::" + "e = " + e.getMessage());
                }

                // Example: with a limit of 2, two registered cars hide the car-management button,
                // while one car shows it.
                if (carList.size() >= maxCarRegister) {
                    leftButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }

        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Microlog.Info("ParkingCouponActivity :::::: onActivityResult" + " requestCode=" + requestCode
            + ",resultCode=" + resultCode + ",data=" + data);

        // Returning from car management reloads the car list whatever the result code, because
        // cars may have been added or removed there.
        if (requestCode == 2000) { // ParkingCarManageActivity
            showLoading(true, false);
            requestCarList();

        } else if (requestCode == 3000) { // ParkingCouponUseActivity
            // Returning from the use screen always closes the car/store dialog, but this screen
            // finishes with RESULT_OK only when the coupon was used successfully.
            if (carStoreDialog != null) {
                carStoreDialog.dismiss();
            }
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Going back always reports RESULT_CANCELED to the caller, so it can tell this apart from
        // a successful coupon use.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void handlingPasswordReturn(int requestCode, int returnCode) {
    }

    public void openCarManage() {
        // Returns without doing anything when the base class reports clicks as disabled.
        if (!isEnableClickEvent())
            return;

        Intent intent = new Intent(this, ParkingCarManageActivity.class);

        // After requestCouponList has run, the popup settings come from its JSON; otherwise the
        // values received in the intent are forwarded.
        if (couponJson != null) {
            try {
                intent.putExtra("POP_USE_YN", couponJson.getString("popUseYn"));
                intent.putExtra("POP_BG_IMG_PATH", couponJson.getString("popBgImgPath"));
                intent.putExtra("POP_BT_IMG_PATH", couponJson.getString("popBtImgPath"));
            } catch (JSONException e) {
                // getString throws when a key is absent, so a missing key skips that extra and any
                // extras after it, but the activity still starts.
                e.printStackTrace();
            }
        } else {
            intent.putExtra("POP_USE_YN", popUseYn);
            intent.putExtra("POP_BG_IMG_PATH", popBgImgPath);
            intent.putExtra("POP_BT_IMG_PATH", popBtImgPath);
        }

        // Request code 2000 is matched in onActivityResult to trigger the car list reload.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2000);
    }

    public void openCouponUse(int carIndex) {
        if (!isEnableClickEvent())
            return;

        // With no unused coupon, a toast is shown and the use screen is never opened.
        if (couponList.size() < 1) {
            Toast.makeText(getApplicationContext(), "사용할 수 있는 쿠폰이 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first coupon in the list is always the one used; nothing here lets the user pick a
        // different one.
        selectedCoupon = couponList.get(0);

        Bundle bundle = new Bundle();

        // Only the chosen car is passed, wrapped in a one-element list; carIndex must be a valid
        // index into carList.
        ArrayList<ParkingCarData> carData = new ArrayList<ParkingCarData>();
        carData.add(carList.get(carIndex));

        bundle.putSerializable("BUNDLE_PI_CAR_LIST_KEY", carData);

        // On the list-bundle path the first list coupon is sent; on the "listItem" path a coupon
        // is built from currentCoupon, with its first and seventh constructor arguments left
        // empty, the same way requestCouponList fills them.
        if (currentCoupon == null) {
            bundle.putSerializable("seq", selectedCoupon);
            Microlog.Info("ParkingCouponActivity :::::: send seq data");
        } else {
            selectedCoupon = new ParkingCoupon("", currentCoupon.getCouponName(),
                currentCoupon.getFreeTime(),
                currentCoupon.getStartDate(),
                currentCoupon.getEndDate(),
                currentCoupon.getStoreNo(),
                "",
                currentCoupon.getCouponFlag(),
                currentCoupon.getSeq());
            bundle.putSerializable("seq", selectedCoupon);
            Microlog.Info("ParkingCouponActivity :::::: send listItem data");
        }

        Intent intent = new Intent(this, ParkingCouponUseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // couponCount is the size of the unused list, which is always at least 1 at this point
        // because of the earlier check.
        intent.putExtra("couponCount", couponList.size());
        intent.putExtra("activityData", bundle);

        startActivityForResult(intent, 3000);
    }

    // 등록 차량 목록 조회
    private void requestCarList() {
        Microlog.Info("NewParkingInfoActivity :::::: requestGetStoreCodeList 등록차량 조회");
        // The result is delivered to handlingSequence as trCode 149, and a failure broadcast with
        // that code makes the error receiver close the screen.
        addNetTask(149, mNetOperator.getParkingCarNoList("0001"));
        startNetTask();
    }

    private void requestAgreePopup() {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        // Asks for the parking agreement state; the success callback decides between the consent
        // popup and going straight to store selection.
        request.setRequest(492, RequestBuilder.getInstance(this).getEmptyParams());
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int trCode, int errorCode, int errorMsgId, String errorStringMessage) {
                showLoading(false);
                Microlog.Debug("getParkingAgreePopupData onNewNetworkError ::::::::::");
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {

                Microlog.Debug("getParkingAgreePopupData onNewNetworkSuccess ::::::::::");

                showLoading(false);
                // A null response only hides the loading indicator, so the use flow stops without
                // any message.
                if (response != null) {
                    agreementHandler = (TagFilterSS392Handler) response;
                    Microlog.Debug("getParkingAgreePopupData tagFilterSS392Handler.getMainPopYn() :: "
                        + agreementHandler.getMainPopYn());

                    agreeMainYn = agreementHandler.getData().getStrSpointOptAgreeYn();
                    agreeSubYn = agreementHandler.getData().getStrOptAgreeYn();

                    // Example: main "Y" and sub "N" still shows the consent popup; only "Y" for
                    // both skips it.
                    if ("Y".equals(agreeMainYn) && "Y".equals(agreeSubYn)) {
                        showStoreSelector();
                    } else {
                        showAgreePopup();
                    }
                }
            }

        });
    }

    private void requestCouponList() {
        Microlog.Info("ParkingCouponActivity :::::: getParkingShinCouponList 무료 주차 쿠폰 목록 조회");

        showLoading(true, false);

        ApiRequest request = new ApiRequest(this);
        // Second step of the "listItem" chain; each outcome below except the JSON exception goes
        // on to requestCarList.
        request.setRequest(2002, RequestBuilder.getInstance(this).getEmptyParams());
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int trCode, int errorCode, int errorMsgId, String errorStringMessage) {
                showLoading(false, false);
                Microlog.Debug("ParkingCouponActivity getParkingShinCouponList onNewNetworkError ::::::::::");
                // The error notice is shown only when chkApiError returns true for this code and
                // message; either way the chain stops here.
                if (chkApiError(errorCode, errorStringMessage)) {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.show(ParkingCouponActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug("ParkingCouponActivity getParkingShinCouponList onNewNetworkSuccess ::::::::::");

                if (response != null) {
                    // The response is expected to be a TagFilterJsonObj, and its JSON is kept in
                    // couponJson for openCarManage.
                    couponJson = ((TagFilterJsonObj) response).jsonData;
                    Microlog.Debug("getParkingShinCouponList :::::: JSON=" + couponJson);

                    // The list is emptied before parsing, so the result holds only this response's
                    // coupons, even when none qualify.
                    couponList.clear();

                    if (couponJson != null) {
                        try {
                            JSONArray couponArray = couponJson.getJSONObject("couponList").getJSONArray("coupon");

                            for (int i = 0; i < couponArray.length(); i++) {
                                JSONObject coupon = couponArray.getJSONObject(i);

                                // A missing useYn becomes "", so only coupons explicitly marked
                                // "N" are added.
                                String usedYn = coupon.optString("useYn", "").trim();

                                // 사용 안 한 쿠폰만 노출함
                                if (usedYn.equals("N")) {
                                    couponList.add(new ParkingCoupon(
                                        "",
                                        coupon.optString("couponNm", "").trim(),
                                        coupon.optString("freeTime", "").trim(),
                                        coupon.optString("startDate", "").trim(),
                                        coupon.optString("endDate", "").trim(),
                                        coupon.optString("storeNo", "").trim(),
                                        "",
                                        coupon.optString("couponFlag", "").trim(),
                                        coupon.optString("seq", "").trim()));
                                }
                            }
                            // The car list is requested only after every coupon has been parsed,
                            // so updateViews later sees the complete coupon list.
                            requestCarList();
                        } catch (Exception e) {
                            // A missing "couponList" or "coupon" key lands here, and the car list
                            // is not requested in this case.
                            showLoading(false, false);
                            e.printStackTrace();
                        }
                    } else {
                        // With no JSON body the coupon list stays empty, and the chain still goes
                        // on to the car list.
                        requestCarList();
                    }
                } else {
                    requestCarList();
                }
            }
        });
    }

    private void requestStoreList() {
        Microlog.Debug("getStoredCodeList start ::::::::::");
        ApiRequest request = new ApiRequest(this);
        // First step of the "listItem" chain; the success callback always goes on to
        // requestCouponList, even when the response is null.
        request.setRequest(432, RequestBuilder.getInstance(this).getStoreListParams("Y"));
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int trCode, int errorCode, int errorMsgId, String errorStringMessage) {
                showLoading(false, false);
                Microlog.Debug("getStoredCodeList onNewNetworkError ::::::::::");
                // A failed store request shows a notice and ends the chain, so the coupon and car
                // lists are not requested.
                final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                dialog.show(ParkingCouponActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getDialog().dismiss();
                    }
                });
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug("getStoredCodeList onNewNetworkSuccess ::::::::::");

                // Cleared before parsing so repeated calls do not add duplicate stores.
                storeList.clear();

                String strStoreName = "";
                String userStoreCode = AppUtils.getStoreCode(ParkingCouponActivity.this);

                if (response != null) {
                    ArrayList<StoreInfo> storeArray = ((TagFilterSS332Handler) response).getStoreList();

                    for (StoreInfo store : storeArray) {
                        // The match ignores case, and when several stores match, the last one's
                        // name is kept; with no match the name saved below stays "".
                        if (store.getStoreCd().equalsIgnoreCase(userStoreCode))
                            strStoreName = store.getStoreNm();

                        storeList.add(new StoreItem(store.getStoreCd(), store.getStoreNm(), store.getStoreAddress(), "", store.getStoreType(), store.getLatitude(), store.getLongitude()));
                    }

                    // 유저가 설정해놓은 매장 코드와 이름 저장
                    ParkingPrefs.saveStore(userStoreCode, strStoreName);
                }

                // Runs after the store list is built so the coupon screen always has stores
                // available for the later selection dialogs.
                requestCouponList();
            }
        });
    }

    /**
     * Binds the views and sets the button texts, then fills the coupon area, the car-management
     * button visibility, the description text and the subtitle; it is called once per screen on
     * either entry path.
     */
    private void updateViews() {
        noCouponLayout = findViewById(R.id.parking_coupon_nocountlayout);
        couponCountLayout = findViewById(R.id.parking_coupon_countlayout);
        backLayout = findViewById(R.id.parking_coupon_backlayout);
        frontLayout = findViewById(R.id.parking_coupon_frontlayout);
        timeText = findViewById(R.id.parkingcoupon_time_text);
        couponCountView = findViewById(R.id.parking_coupon_btm_couponcount);
        subTitleView = findViewById(R.id.parking_coupon_btm_couponcount_desc);
        dateView = findViewById(R.id.parking_coupon_btm_date);
        buttonLayout = findViewById(R.id.base_btn_twolayout);
        leftButton = findViewById(R.id.base_btn_twotext01);
        rightButton = findViewById(R.id.base_btn_twotext02);

        descView = findViewById(R.id.str_parking_coupon_desc);


        // The activity itself receives both clicks and routes them by view id in onClick.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        leftButton.setText(R.string.parking_car_manage_title);
        rightButton.setText(R.string.str_parking_text_coupon_btm_btn);

        timeText.applyAmiriFont();
        buttonLayout.setVisibility(View.VISIBLE);

        // The null check matters because the bundle path may leave couponList null when
        // "listItem_coupon" was absent.
        if (couponList != null && couponList.size() > 0) {
            ParkingCoupon current = couponList.get(0);

            String start = "";
            String end = "";

            // currentCoupon's dates take precedence over the first list coupon whenever the screen
            // was opened with "listItem".
            if (currentCoupon != null) {
                start = formatDate("yyyy-MM-dd", currentCoupon.getStartDate());
                end = formatDate("yyyy-MM-dd", currentCoupon.getEndDate());
                // Only the start date decides the fallback: if "yyyy-MM-dd" fails for it, both
                // dates are parsed again as "yyyyMMdd".
                if (TextUtils.isEmpty(start)) {
                    start = formatDate("yyyyMMdd", currentCoupon.getStartDate());
                    end = formatDate("yyyyMMdd", currentCoupon.getEndDate());
                }
                Microlog.Debug("mCurrentParkingCoupon = " + currentCoupon.toString());
            } else {
                start = formatDate("yyyy-MM-dd", current.getStartDate());
                end = formatDate("yyyy-MM-dd", current.getEndDate());
                if (TextUtils.isEmpty(start)) {
                    start = formatDate("yyyyMMdd", current.getStartDate());
                    end = formatDate("yyyyMMdd", current.getEndDate());
                }
            }

            // Example: three unused coupons put "3" into the count string; the period is the two
            // yy.MM.dd dates inserted into the date templates.
            String desc = String.format(getString(R.string.str_parking_text_coupon_desc), String.valueOf(couponList.size()));

            String cursor = String.format(getString(R.string.str_newhome_card_date), start, end);
            String date = String.format(getString(R.string.str_parking_text_coupon_date), cursor);

            couponCountView.setText(desc);
            dateView.setText(date);

            noCouponLayout.setVisibility(View.GONE);
            couponCountLayout.setVisibility(View.VISIBLE);

            frontLayout.setVisibility(View.VISIBLE);
            // The back layout is shown only when more than one coupon exists.
            if (couponList.size() > 1)
                backLayout.setVisibility(View.VISIBLE);
            else
                backLayout.setVisibility(View.GONE);
        } else {
            noCouponLayout.setVisibility(View.VISIBLE);
            couponCountLayout.setVisibility(View.GONE);

            // With no coupons the use button is disabled, and nothing in this method enables it
            // again.
            rightButton.setEnabled(false);
        }

        // 버튼 노출
        int maxCarRegister = 2;
        try {
            maxCarRegister = Integer.parseInt(AppUtils.getMenuCategory(
                this.getApplicationContext(), "AppMenuCategory"));
        } catch (Exception e) {
            Microlog.Debug("NewParkingInfoActivity" + "::" + "e = " + e.getMessage());
        }

        // Applies the same car-limit rule as handlingSequence, here at first binding.
        if (carList.size() >= maxCarRegister) leftButton.setVisibility(View.GONE);
        else leftButton.setVisibility(View.VISIBLE);

        try {
            // Looks for the "CTEXT3" entry in the stored text list; any JSON or span error is
            // caught below, and descView keeps its layout text.
            String ctextJson = getUserDataMgr().getCtextInfo();
            if (!TextUtils.isEmpty(ctextJson)) {
                JSONArray arrayCtext = new JSONArray(ctextJson);
                for (int i = 0; i < arrayCtext.length(); i++) {
                    JSONObject objCtext = arrayCtext.getJSONObject(i);
                    if (objCtext.getString("id").equals("CTEXT3")) {
                        if (!"".equals(objCtext.getString("name")) && objCtext.getString("name") != null) {
                            String strcontent = objCtext.getString("name");
                            // Both offsets refer to the text after both markers are removed:
                            // "ab#bb#cd#be#e" gives _bb = 2, then "abcd#be#e" gives _be = 4, so
                            // "cd" in "abcde" is bolded; a missing marker yields -1, and setSpan
                            // then throws into the catch.
                            int _bb = strcontent.indexOf("#bb#");
                            strcontent = strcontent.replace("#bb#", "");
                            int _be = strcontent.indexOf("#be#");
                            strcontent = strcontent.replace("#be#", "");
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(strcontent);
                            // The bold and size spans cover the same range, and the size 14 is
                            // given in dip because of the true flag.
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), _bb, _be, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new AbsoluteSizeSpan(14, true), _bb, _be, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            descView.setText(ssb);
                        }
                        Microlog.Debug("devuser ParkingData id= " + objCtext.getString("id"));
                        Microlog.Debug("devuser ParkingData name= " + objCtext.getString("name"));
                        // Only the first "CTEXT3" entry is used.
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null subtitle from user data falls back to the fixed Korean text.
        String strCouponSubTitme = getUserDataMgr().getParkingSubTitle();
        if ("".equals(strCouponSubTitme) || strCouponSubTitme == null) {
            Microlog.Debug("getParkingSubTitleDataSet is null");
            strCouponSubTitme = "* 일부점 제외, 하단 참조";
        }
        Microlog.Debug("strCouponSubTitme = " + strCouponSubTitme);
        subTitleView.setText(strCouponSubTitme);

    }

    /**
     * Parses original with the given pattern in Seoul time and returns it as yy.MM.dd; any parse
     * failure, including a null input, returns "" so callers can try another pattern.
     */
    public String formatDate(String pattern, String original) {
        SimpleDateFormat originalFormat = new SimpleDateFormat(pattern);
        // Input and output share one time zone, so the date does not shift by a day between
        // parsing and formatting.
        originalFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        SimpleDateFormat newFormat = new SimpleDateFormat("yy.MM.dd");
        newFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            return newFormat.format(originalFormat.parse(original));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sends the consent answer for the first car in the agreement response, or empty car fields
     * when it has none; the same yn fills both agreement parameters, and the result is only
     * logged.
     */
    private void sendAgreeYn(String yn) {
        ApiRequest request = new ApiRequest(this);

        String carNoSeq = "";
        String carNo2 = "";
        String carNo3 = "";
        String carNo4 = "";
        String carNo1 = "";

        // agreementHandler must already be set by requestAgreePopup, or this dereference fails.
        if (agreementHandler.getArrCarData() != null && agreementHandler.getArrCarData().size() > 0) {
            carNoSeq = agreementHandler.getArrCarData().get(0).getCarNoSeq();
            carNo2 = agreementHandler.getArrCarData().get(0).getCarNo2();
            carNo3 = agreementHandler.getArrCarData().get(0).getCarNo3();
            carNo4 = agreementHandler.getArrCarData().get(0).getCarNo4();
            carNo1 = agreementHandler.getArrCarData().get(0).getCarNo1();
        }

        request.setRequest(493, RequestBuilder.getInstance(this).getSendAgreeParams(carNoSeq, carNo2, carNo3, carNo4, carNo1, yn, yn));
        request.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int trCode, int errorCode, int errorMsgId, String errorStringMessage) {
                Microlog.Debug("getParkingAgreePopupData onNewNetworkError ::::::::::");
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                Microlog.Debug("sendParkingAgreeYn onNewNetworkSuccess ::::::::::");
            }

        });
    }

    /**
     * Shows consent dialogs built from the agreement data; agreeing sends "Y" and moves on to
     * store selection, and refusing in the detail dialog only shows a notice, so the use flow
     * stops there.
     */
    private void showAgreePopup() {

        if (agreementHandler != null) {
            final ParkingAgreeDialog agreeDialog = new ParkingAgreeDialog(ParkingCouponActivity.this, true, agreementHandler.getData(), false);

            // The first listener agrees directly and skips the detail popup; the second closes
            // this dialog and opens the detail dialog with its own agree and refuse buttons.
            agreeDialog.setButtons(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          // 동의처리 후 상세 팝업 생략
                                                          sendAgreeYn("Y");
                                                          agreeDialog.dismiss();

                                                          // Store selection starts at once, without waiting
                                                          // for the consent request to finish.
                                                          showStoreSelector();

                                                      }
                                                  }, new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          // 팝업 닫고 상세 팝업 노출
                                                          agreeDialog.dismiss();
                                                          // The detail dialog reuses the data held by the
                                                          // first dialog, including its title.
                                                          final ParkingAgreeDetailDialog agreeDetailDialog = new ParkingAgreeDetailDialog(ParkingCouponActivity.this, true, agreeDialog.getData().getStrParkingAgreeTitle(), agreeDialog.getData(), false);

                                                          agreeDetailDialog.setButtons(new View.OnClickListener() {
                                                                                                          @Override
                                                                                                          public void onClick(View v) {
                                                                                                              // 동의처리
                                                                                                              sendAgreeYn("Y");
                                                                                                              agreeDetailDialog.dismiss();
                                                                                                              showStoreSelector();
                                                                                                          }
                                                                                                      },
                                                              //거부처리
                                                              new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      agreeDetailDialog.dismiss();
                                                                      // The notice says that free parking coupons cannot
                                                                      // be used without consent to use the car
                                                                      // information; the user must start again from the
                                                                      // use button.
                                                                      final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), "차량정보 활용 미동의 시 무료주차권 사용이 불가합니다.");
                                                                      dialog2.show(ParkingCouponActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(View v) {
                                                                              dialog2.getDialog().dismiss();
                                                                          }
                                                                      });
                                                                  }
                                                              });
                                                      }
                                                  }
            );
            agreeDialog.show();
        }
    }

    /**
     * 등록 차량 2대 이상일 때 띄워주는 매장선택 다이얼로그
     */
    private void showCarStoreDialog() {
        // Only one car/store dialog is kept open at a time; an earlier instance is dismissed
        // before the new one is built.
        if (carStoreDialog != null) {
            carStoreDialog.dismiss();
        }

        carStoreDialog = new CarSelectDialog(this);
        // Server-provided title and subtitle override the resource defaults when not blank, and
        // both are rendered as HTML.
        if (TextUtils.isEmpty(getUserDataMgr().getCarStoreTitle().trim())) {
            carStoreDialog.setTitleText(Html.fromHtml(getResources().getString(R.string.str_parking_text_setcarstore_title)));
        } else {
            carStoreDialog.setTitleText(Html.fromHtml(getUserDataMgr().getCarStoreTitle()));
        }
        if (TextUtils.isEmpty(getUserDataMgr().getCarStoreSubTitle().trim())) {
            carStoreDialog.setSubTitle(Html.fromHtml(getResources().getString(R.string.str_parking_text_setcarstore_sub_title)));
        } else {
            carStoreDialog.setSubTitle(Html.fromHtml(getUserDataMgr().getCarStoreSubTitle()));
        }
        carStoreDialog.setCarList(carList);
        carStoreDialog.setStoreList(storeList);
        carStoreDialog.setOnCarSelectedListener(new CarSelectDialog.CarSelectListener() {
            @Override
            public void onCarSelected(int carIndex, int storeIndex) {
                // The chosen store is saved both in user data and in ParkingPrefs before the use
                // screen opens for the chosen car.
                getUserDataMgr().setSelectedStoreCode(storeList.get(storeIndex).getStoreCode());

                ParkingPrefs.saveStore(storeList.get(storeIndex).getStoreCode(), storeList.get(storeIndex).getStoreName());

                openCouponUse(carIndex);
            }
        });
        // This dialog stays open under the use screen and is dismissed in onActivityResult for
        // request code 3000.
        carStoreDialog.show();
    }

    /**
     * 등록 차량 1대일 때 띄워주는 매장선택 다이얼로그
     */
    private void showStoreDialog() {
        // Same replace-previous rule as the car dialog, for the one-car case.
        if (storeDialog != null) {
            storeDialog.dismiss();
        }

        storeDialog = new StoreSelectDialog(this);
        if (TextUtils.isEmpty(getUserDataMgr().getStoreTitle().trim())) {
            storeDialog.setTitleText(Html.fromHtml(getResources().getString(R.string.str_parking_text_setstore_title)));
        } else {
            storeDialog.setTitleText(Html.fromHtml(getUserDataMgr().getStoreTitle()));
        }
        if (TextUtils.isEmpty(getUserDataMgr().getStoreSubTitle().trim())) {
            storeDialog.setSubTitle(Html.fromHtml(getResources().getString(R.string.str_parking_text_setstore_sub_title)));
        } else {
            storeDialog.setSubTitle(Html.fromHtml(getUserDataMgr().getStoreSubTitle()));
        }
        storeDialog.setStoreList(storeList);
        storeDialog.setOnStoreSelectedListener(new StoreSelectDialog.StoreSelectListener() {
            @Override
            public void onStoreSelected(int sIndex) {
                // The chosen store is stored the same way as in the car dialog.
                getUserDataMgr().setSelectedStoreCode(storeList.get(sIndex).getStoreCode());

                ParkingPrefs.saveStore(storeList.get(sIndex).getStoreCode(), storeList.get(sIndex).getStoreName());

                // With exactly one registered car, index 0 is always that car.
                openCouponUse(0);
            }
        });
        storeDialog.show();
    }

    /**
     * Routes by car count: no cars shows an unregistered-car notice, one car shows store selection
     * only, and two or more show combined car and store selection.
     */
    private void showStoreSelector() {
        if (carList.size() < 1) {// 등록 차량이 없다면
            // 차량 미등록 안내
            new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.parking_info_store_unregisted_msg)).show(ParkingCouponActivity.this, false);
        } else if (carList.size() < 2) {
            // Reached only when carList has exactly one entry.
            showStoreDialog();
        } else {
            // Reached when two or more cars are registered.
            showCarStoreDialog();
        }
    }
}
