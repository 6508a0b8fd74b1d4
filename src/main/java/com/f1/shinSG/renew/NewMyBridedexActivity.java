/*
 * Runs a member screen that shows a CODE_128 barcode built from the member's barcode number, the
 * point balance, the coupon count and menus that the server sends. In onCreate the views are bound
 * first, then loadCosmeticList sends request 448, and either of its callbacks chains into
 * loadMainMenus (request 473). That request fills the generic menu list and two dedicated slots
 * held in cartMenuItem and fitOrderMenuItem. Every onResume re-fetches the profile cards (request
 * 490), and deleting a child record (request 491) fetches them again. Clicks reach
 * onMySSGMenuClick by view id, or arrive as Message objects from the menu views through the two
 * Handlers. A receiver that refreshes the coupon count is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.F1.ShinSG.renew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.security.ServerConfig;
import com.F1.ShinSG.R;
import com.F1.ShinSG.barcode.writer.BarcodeWriter;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.renew.dialog.BarcodeDialog;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.parser.TagFilterSS348Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS373Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS390Handler;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.serverdata.ChildData;
import com.F1.ShinSG.renew.serverdata.MyProfileData;
import com.F1.ShinSG.renew.swarranty.SWarrantyActivity;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.renew.view.MenuItemView;
import com.F1.ShinSG.renew.view.MyProfileMenuView;
import com.F1.ShinSG.renew.view.NewMenuView;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AnalyticsLogger;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyBridedexActivity  extends IActivityCommon implements HomeCallback {
    private ImageView barcodeImage, notiIcon, bookmarkIcon;
    private Button receiptHistoryButton, famDesiButton, valetButton, pointHistoryButton;
    private TextView barcodeText;
    private CustomTextView pointTitleText, pointCountText, pointPercentText;
    private CustomTextView couponCountText;
    /**
     * Created on the first barcode tap and reused after that, so a single dialog instance serves
     * every later tap.
     */
    private BarcodeDialog barcodeDialog = null;
    private LinearLayout barcodeTopLayout = null;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that
     * registerCountReceiver registered.
     */
    private BroadcastReceiver countReceiver;
    private Context appContext = null;

    protected NewMenuView contentView = null;
    private LinearLayout newMenuLayout = null;
    /**
     * Passed to every MenuItemView that addMenuView creates; msg.obj must be a
     * TagFilterSS373Handler.MenuItem2, because it is cast without a type check. The no-argument
     * Handler binds to the looper of the thread that constructs the activity, so messages are
     * handled on that thread.
     */
    private Handler subMenuHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            TagFilterSS373Handler.MenuItem2 item   = (TagFilterSS373Handler.MenuItem2)msg.obj;
            Microlog.Debug("[_dev]subMenuListener item id : " + item.menuId);
            // Logs the tap under screen code MASS009 with the tapped menuId, then navigates using
            // the item's url and contentId.
            getMenuLogApi("MASS009", item.menuId, "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            goMenuCode(item.menuId, item.url, item.contentId, false);
        }
    };
    /**
     * cosmeticLayout is made visible only when request 448 returns a non-empty cosmetic list.
     * famDesiLayout and valetLayout are bound in initViews, and famDesiLayout's visibility follows
     * the user's famDesi flag.
     */
    private LinearLayout cosmeticLayout, famDesiLayout, valetLayout;

    // 마이 프로필 메뉴 카드
    private LinearLayout myProfileLayout = null;
    /**
     * Dispatches on the runtime type of msg.obj. MyProfileData navigates to its menu, ChildData
     * asks for confirmation before deleting, and any other object is ignored.
     */
    private Handler myProfileHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.obj instanceof MyProfileData) {
                MyProfileData mpMenuItem = (MyProfileData)msg.obj;
                if (mpMenuItem != null) {
                    goMenuCode(mpMenuItem.getMenuId(), mpMenuItem.getUrl(), "", false);
                }
            }else if(msg.obj instanceof ChildData) {
                ChildData childData = (ChildData)msg.obj;
                if(childData != null){
                    // The confirmation has an empty title. Cancel only closes the dialog, while OK
                    // starts the delete request and then closes the dialog.
                    MessageDialog2 dialog = new MessageDialog2("", getString(R.string.activity_myssg_myprofile_child_info_delete));
                    dialog.show(
                            NewMyBridedexActivity.this,
                            true,
                            getResources().getString(R.string.dialog_btn_cancel),
                            new View.OnClickListener(){
                                public void onClick(View paramView) {
                                    dialog.getDialog().dismiss();
                                }
                            },
                            getResources().getString(R.string.dialog_btn_ok),
                            new View.OnClickListener(){
                                public void onClick(View paramView) {
                                    // deleteChildData only starts an asynchronous request, so the
                                    // dialog closes at once and the profile cards refresh later,
                                    // when the request completes.
                                    deleteChildData(childData);
                                    dialog.getDialog().dismiss();
                                }
                            });
                }
            }
        }
    };

    // 장바구니 / Fit Order 메뉴
    private RelativeLayout cartLayout = null;
    /**
     * Set only when request 473 lists BOS0003S with a display flag of DSP_Y. While it is null, a
     * tap on the cart layout only logs and does nothing else.
     */
    private TagFilterSS373Handler.MenuItem2 cartMenuItem = null;
    private RelativeLayout fitOrderLayout = null;
    private TextView fitOrderTitle = null;
    /**
     * Same rule as cartMenuItem, applied to menu id BOS0005S and the fitOrderLayout slot.
     */
    private TagFilterSS373Handler.MenuItem2 fitOrderMenuItem = null;

    /**
     * Called only from loadCosmeticList's callbacks. On error it hides the loading indicator and
     * leaves every menu as it is. On success, the two special ids go to their fixed layouts and
     * every other item goes to addMenuView, which appends to newMenuLayout without clearing it.
     */
    private void loadMainMenus(){
        ApiRequest request = new ApiRequest(this);
        request.setRequest(473, RequestBuilder.getInstance(this).getMenuListParams("MASS009"));

        request.execute(new ApiRequest.ApiCallback(){
            public void onNewNetworkError(int pcmdKey, int sendCmdKey, int nDeptTr, String strErrCode) {
                showLoading(false);
            }

            public void onNewNetworkSuccess(int pcmdKey, ApiResponse response) {

                showLoading(false);
                // The cast relies on request 473 producing a TagFilterSS373Handler. A null handler
                // or list leaves all menus untouched.
                TagFilterSS373Handler handler = (TagFilterSS373Handler)response;
                if (handler != null && handler.getArrList() != null) {
                    for(int i = 0; i < handler.getArrList().size(); i++){
                        TagFilterSS373Handler.MenuItem2 item = handler.getArrList().get(i);
                        Microlog.Debug("[_dev]TagFilterSS373 : " + item.menuNm);

                        // The ids are compared ignoring case, so "bos0003s" also matches the cart
                        // slot.
                        if(item.menuId.equalsIgnoreCase("BOS0003S")){
                            //장바구니 전용 셋팅
                            if("DSP_Y".equalsIgnoreCase(item.dispYn)){
                                cartLayout.setVisibility(View.VISIBLE);
                                cartMenuItem = item;
                            }else{
                                cartLayout.setVisibility(View.GONE);
                                // The listener and the stored item are cleared together so that a
                                // hidden slot can't navigate. onMySSGMenuClick checks cartMenuItem
                                // for null before it acts.
                                cartLayout.setOnClickListener(null);
                                cartMenuItem = null;
                            }
                        }else if(item.menuId.equalsIgnoreCase("BOS0005S")){
                            //Fit Order 전용 셋팅
                            if("DSP_Y".equalsIgnoreCase(item.dispYn)){
                                fitOrderLayout.setVisibility(View.VISIBLE);
                                // The server name replaces the title only when it is non-empty;
                                // otherwise the text from the layout stays.
                                if(!TextUtils.isEmpty(item.menuNm)){
                                    fitOrderTitle.setText(item.menuNm);
                                }
                                fitOrderMenuItem = item;
                            }else{
                                fitOrderLayout.setVisibility(View.GONE);
                                fitOrderLayout.setOnClickListener(null);
                                fitOrderMenuItem = null;
                            }
                        }else {
                            // addMenuView compares dispYn with case-sensitive equals, unlike the
                            // case-insensitive checks above. For example, "dsp_y" shows the cart
                            // slot but hides a generic menu.
                            addMenuView(item);
                        }
                    }
                }
            }
        });
    }
    /**
     * Runs on every onResume and after a child record is deleted. On error the whole profile
     * section is hidden. A success with a null list also hides it, and a list (even an empty one)
     * rebuilds it from scratch.
     */
    private void loadMyProfileMenus(){
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(490, RequestBuilder.getInstance(this).getCustParams(getUserDataMgr().getMemberNo()));

        request.execute(new ApiRequest.ApiCallback(){
            public void onNewNetworkError(int pcmdKey, int sendCmdKey, int nDeptTr, String strErrCode) {
                Microlog.Debug("MyProfile TagFilterSS390 :  onNewNetworkError");
                myProfileLayout.setVisibility(View.GONE);
                showLoading(false);
            }

            public void onNewNetworkSuccess(int pcmdKey, ApiResponse response) {
                Microlog.Debug("MyProfile TagFilterSS390 :  onNewNetworkSuccess");
                showLoading(false);
                TagFilterSS390Handler handler = (TagFilterSS390Handler)response;
                if (handler != null && handler.getMyProfileMenuList() != null) {
                    // The container is cleared before cards are added, so repeated onResume calls
                    // don't stack duplicate cards.
                    myProfileLayout.removeAllViews();
                    myProfileLayout.setVisibility(View.VISIBLE);
                    for(int i = 0; i < handler.getMyProfileMenuList().size(); i++){
                        MyProfileData item = handler.getMyProfileMenuList().get(i);
                        Microlog.Debug("[_dev] MyProfileData : " + item.toString());
                        addMyProfileView(item);
                    }
                }else{
                    myProfileLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Must run after setContentView, because every view comes from findViewById. It also draws the
     * barcode, the point balance, and the visibility of the famDesi and notification areas.
     */
    private void initViews() {
        // 이미지/텍스트/버튼 초기화
        receiptHistoryButton = findViewById(R.id.newmyssg_btn_receipthistory);
        famDesiButton    = findViewById(R.id.newmyssg_btn_famdesi);
        valetButton      = findViewById(R.id.newmyssg_btn_valet);
        pointHistoryButton = findViewById(R.id.newmyssg_btn_pointhistory);
        pointTitleText      = findViewById(R.id.newmyssg_text_point_title);
        pointCountText      = findViewById(R.id.newmyssg_text_point_count);
        pointPercentText      = findViewById(R.id.newmyssg_text_point_p);
        barcodeImage       = findViewById(R.id.newmyssg_img_barcode);
        barcodeText     = findViewById(R.id.newmyssg_text_barcode);
        cosmeticLayout = findViewById(R.id.newmyssg_layout_cosmetic);
        famDesiLayout      = findViewById(R.id.newmyssg_btn_famdesi_layout);
        valetLayout        = findViewById(R.id.newmyssg_btn_valet_layout);
        couponCountText = findViewById(R.id.newmyssg_user_coupon_text_count);
        barcodeTopLayout = findViewById(R.id.newmyssg_top_text_barcode);
        bookmarkIcon = findViewById(R.id.newmyssg_user_bookmark_icon);
        notiIcon = findViewById(R.id.newmyssg_user_noti_icon);

        newMenuLayout = findViewById(R.id.newmyssg_layout_new_menu);
        myProfileLayout = findViewById(R.id.ll_newmyssg_myprofile_layout);

        cartLayout  = findViewById(R.id.newmyssg_cartlayout);
        // Hidden by default, so the cart and fit-order slots appear only after loadMainMenus sees
        // DSP_Y for their ids.
        cartLayout.setVisibility(View.GONE); //Default
        fitOrderLayout   = findViewById(R.id.newmyssg_fit_orderlayout);
        fitOrderLayout.setVisibility(View.GONE); //Default
        fitOrderTitle    = findViewById(R.id.newmyssg_fit_order_title);


        pointTitleText.applyStyle();
        pointCountText.applyStyle();
        pointPercentText.applyStyle();
        couponCountText.applyStyle();

        // 사용자 정보 초기화

        String barcode = getUserDataMgr().getBarcodeNo();

        // The barcode spans the screen width less 40dp. For example, a 1080px-wide screen at
        // density 3 gives 1080 - 120 = 960px of width and a height of 48dp = 144px.
        int barcodeWidth = getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this, 40);
        pointCountText.setText(AppUtils.formatNumber(getUserDataMgr().getPointBalance()));

        // A length above 16 leaves at least 14 characters after the last 3 are dropped, so
        // substring(12, ...) is always in range. A 19-character number becomes 16 characters shown
        // as four tab-separated groups of 4, and a 17-character number ends with a group of 2. For
        // 16 characters or fewer, the image and text keep their layout defaults.
        if(!TextUtils.isEmpty(barcode) && barcode.length() > 16) {
            // 뒤 3자리를 제외한 번호를 4자리씩 나누어 표시
            String tmpStr = barcode.substring(0, barcode.length() - 3);
            // The barcode image encodes the shortened string, not the full number.
            showBarcode(tmpStr, barcodeWidth, AppUtils.dpToPx(this, 48));
            barcodeText.setText(tmpStr.substring(0, 4) + "\t" + tmpStr.substring(4, 8) + "\t" + tmpStr.substring(8, 12) + "\t" + tmpStr.substring(12, tmpStr.length()));


        }

        // famDesi 레이아웃 표시 여부
        if(getUserDataMgrStatic().getFamDesiYn().equals("Y"))
        {
            // The layout is shown only for an exact "Y"; any other value, including "y", hides it.
            famDesiLayout.setVisibility(View.VISIBLE);
        }

        else
        {
            famDesiLayout.setVisibility(View.GONE);
        }

        //알림 서랍 View visible 여부
        if("DSP_Y".equals(AppUtils.getPreferenceString(this, "AppMenuCategory"))){
            // The notification area is shown only when the stored preference "AppMenuCategory"
            // equals "DSP_Y".
            findViewById(R.id.newmyssg_user_notilayout).setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the area's space in the layout, unlike GONE, and removing the
            // listener stops taps on the blank area.
            findViewById(R.id.newmyssg_user_notilayout).setVisibility(View.INVISIBLE);
            findViewById(R.id.newmyssg_user_notilayout).setOnClickListener(null);
        }
    }

    private void setupListeners() {

    }

    // 바코드 표시 함수. BarcodeWriter를 사용
    private void showBarcode(String code, int w, int h) {
        // A null or empty code shows a transparent drawable in place of a barcode.
        if(code != null && code.length() > 0)
        {
            BarcodeWriter barcodeWriter = new BarcodeWriter(BarcodeFormat.CODE_128, false);

            try {
                Bitmap barcodeBitmap = barcodeWriter.encode(code, w, h);
                barcodeImage.setImageBitmap(barcodeBitmap);
            } catch (WriterException ex) {
                // If encoding fails, the exception is only printed and the previous image stays in
                // place.
                ex.printStackTrace();
            }
        }
        else
        {
            barcodeImage.setImageResource(R.drawable.trans_background);
        }
    }

    /**
     * Attached in onResume. The PT_SAV menu log is sent only when the dialog actually opens, so
     * taps while it is already showing log nothing.
     */
    private View.OnClickListener barcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(barcodeDialog == null){
                barcodeDialog = new BarcodeDialog(NewMyBridedexActivity.this);
            }
            if(!barcodeDialog.isShowing()){
                barcodeDialog.show();
                getMenuLogApi("MASS009", "PT_SAV", "", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView comes before initViews binds views, and
        // loadCosmeticList starts the request chain that ends in loadMainMenus.
        super.onCreate(savedInstanceState);
        baseType = "module";
        setContentView(R.layout.activity_newmyssg);

        initViews();
        setupListeners();
        visibleBtnHome(this);

        loadCosmeticList(); //코스메틱 로드
        
        // The receipt flow starts only when all six extras are present and non-empty; a single
        // missing value skips it entirely.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            //해당 값이 하나라도 없을 경우 진입하지 않도록 함.
            if (!TextUtils.isEmpty(extras.getString("msgID"))
                    && !TextUtils.isEmpty(extras.getString("groupKind"))
                    && !TextUtils.isEmpty(extras.getString("storeNo"))
                    && !TextUtils.isEmpty(extras.getString("posNo"))
                     && !TextUtils.isEmpty(extras.getString("tranNo"))
                    && !TextUtils.isEmpty(extras.getString("saleDate"))){
                //Noti Contents 로컬 DB 셋팅
                contDb = ContentDb.getInstance(this);
                //NOTI 확인 Api 호출
                getMyAppContChkApi(null);

                // Uses the same request code, 2026, as the receipt-history button, so a RESULT_OK
                // from this screen also opens the warranty screen in onActivityResult.
                Intent intent = new Intent(this, NewReceiptActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 2026);
            }
        }

        // Paired with unregisterReceiver in onDestroy, giving one registration and one
        // unregistration for each created instance.
        registerCountReceiver();

        appContext = getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the exact receiver instance stored by registerCountReceiver.
        unregisterReceiver(countReceiver);
    }

    /**
     * Dispatches a click by view id. Each branch first logs a menu event, then either builds an
     * intent, opens a web view, or hands a URL to OnOutLink. The intent, if any, is launched at
     * the end with SINGLE_TOP. An unknown id does nothing.
     */
    public void onMySSGMenuClick(View v) {
        int viewId = v.getId();
        Intent intent = null;

        if (viewId == R.id.newmyssg_btn_receipthistory) {
            getMenuLogApi("MASS009", "RECEIPT_LT", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            intent = new Intent(this, NewReceiptActivity.class);
        } else if (viewId == R.id.newmyssg_btn_pointhistory) {
            getMenuLogApi("MASS009", "SHIN_PT_LT", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            intent = new Intent(this, NewPointListActivity.class);
        } else if (viewId == R.id.newmyssg_btn_famdesi) {
            getMenuLogApi("MASS009", "MEM_MGR", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            // The web-view branches leave intent null, so the launch block at the end is skipped
            // for them.
            onVipWebView("/famDesi/main.do");

        } else if (viewId == R.id.newmyssg_btn_valet) {
            getMenuLogApi("MASS009", "CAR_MGR", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            onVipWebView("/valet/main.do");

        } else if (viewId == R.id.newmyssg_btn_warranty) {
            getMenuLogApi("MASS009", "GARRANTY", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            intent = new Intent(this, SWarrantyActivity.class);
        } else if (viewId == R.id.newmyssg_btn_culture) {
            getMenuLogApi("MASS009", "E_CULTURE", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            // The culture URL comes from the config key "myCultureTicketUrl", with a built-in
            // fallback when it is empty. OnOutLink then wraps it with gate parameters.
            String culurl = getUserDataMgr().getConfig("myCultureTicketUrl");
            if(TextUtils.isEmpty(culurl)) {
                culurl = "https://mapp.store.example/login/loginForm.jsp?url=http://mapp.store.example/mypage/myculture/myCultureTicket.jsp";
            }
            OnOutLink(culurl);

        } else if (viewId == R.id.newmyssg_btn_cosmetic) {
            getMenuLogApi("MASS009", "COS_CL", "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
            intent = new Intent(this, NewCosmeticActivity.class);
        } else if (viewId == R.id.newmyssg_user_couponlayout) {
            AnalyticsLogger.getInstance(this).sendEvent("CP0001", "MY 백화점");
            // The coupon, bookmark and notification branches log with the box name as the first
            // argument and an empty menu id, and read the store code through this activity rather
            // than the application context.
            getMenuLogApi("MY_SHIN_COUPON_BOX", "", "02", "", AppUtils.getFavorStoreCd(this), "");
            intent = new Intent(this, NewCouponBoxActivity.class);
        } else if (viewId == R.id.newmyssg_user_bookmarklayout) {
            getMenuLogApi("MY_SHIN_MY_CLIP", "", "02", "", AppUtils.getFavorStoreCd(this), "");
            intent = new Intent(this, NewMarkBoxActivity.class);
        } else if (viewId == R.id.newmyssg_user_notilayout) {
            getMenuLogApi("MY_SHIN_NOTI_BOX", "", "02", "", AppUtils.getFavorStoreCd(this), "");
            intent = new Intent(this, NewNotiBoxActivity.class);
            // Marks the latest notification id as read before the notification box opens.
            getUserDataMgrStatic().setReadNotiId(IActivityCommon.getUserDataMgrStatic().getLatestNotiId());
        }
        else if (viewId == R.id.newmyssg_cartlayout) {
            Microlog.Debug("onClick Menu : Cart 111");
            // Acts only when loadMainMenus has stored a displayed cart item; otherwise the tap
            // only logs.
            if(cartMenuItem != null){
                Microlog.Debug("onClick Menu : Cart 222");
                getMenuLogApi("MASS009", cartMenuItem.menuId, "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
                goMenuCode(cartMenuItem.menuId, cartMenuItem.url, cartMenuItem.contentId, false);
            }
        } else if (viewId == R.id.newmyssg_fit_orderlayout) {
            Microlog.Debug("onClick Menu : Fit Order 111");
            if(fitOrderMenuItem != null){
                Microlog.Debug("onClick Menu : Fit Order 222");
                getMenuLogApi("MASS009", fitOrderMenuItem.menuId, "02", "", AppUtils.getFavorStoreCd(getApplicationContext()), "");
                goMenuCode(fitOrderMenuItem.menuId, fitOrderMenuItem.url, fitOrderMenuItem.contentId, false);
            }
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Only receipt history is started for a result, under code 2026, which
            // onActivityResult handles.
            if(viewId == R.id.newmyssg_btn_receipthistory){
                startActivityForResult(intent, 2026);
            }else {
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        // Each resume reattaches the barcode listener, refreshes the coupon count, decides whether
        // the culture menu is visible and reloads the profile cards.
        super.onResume();
        barcodeTopLayout.setOnClickListener(barcodeClickListener);
        couponCountText.setText(getUserDataMgr().getCouponCount());
        // 관심 점포 목록에 현재 점포 코드가 포함되어 있으면 문화 메뉴 표시
        String favor_store = "";
        try {
            String favor_store_rt = getUserDataMgr().getFavorStoreList();
            if(favor_store_rt != null && favor_store_rt.length() > 0) {
                // The stored list is a JSON array of objects with "id" and "name". The loop
                // doesn't break, so the last entry whose id is "DDD" sets favor_store.
                JSONArray ja = new JSONArray(favor_store_rt);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    if ("DDD".equals(jo.getString("id"))) {
                        favor_store = jo.getString("name");
                    }
                }
            }
        }catch (JSONException e){
            // A malformed array or entry stops parsing here, and favor_store keeps whatever value
            // the loop had already found.
            e.printStackTrace();
        }
        Microlog.Debug("strStoreCd = " + favor_store);
        Microlog.Debug("getFavorStoreCd = " + AppUtils.getFavorStoreCd(this));

        // This is a substring test. A favor_store of "A,B" with current code "B" shows the menu.
        // An empty current code matches any non-empty favor_store, because indexOf("") returns 0.
        if(favor_store != null && !"".equals(favor_store) && (favor_store.indexOf(AppUtils.getFavorStoreCd(this)) > -1)){
            findViewById(R.id.newmyssg_layout_culture).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.newmyssg_layout_culture).setVisibility(View.GONE);
        }

        // Runs on every resume, so returning from another screen always refreshes the profile
        // cards.
        loadMyProfileMenus();
    }

    @Override
    protected boolean handlingSequence(int nSequence, Bundle args) {
        // The base-class hooks below keep their default answers here: false, no action, or null.
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int passStatus, int passCheckKey) {

    }

    @Override
    public void showAppletProgress(boolean bShow) {

    }

    @Override
    public void onDialogCallBack(int nMethodId) {

    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    // 알림 서랍 카운트 갱신 리시버 등록
    private void registerCountReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this single action updates the count; the receiver reads no extras from the intent.
        filter.addAction("com.F1.ShinSG.myappcont.refreshCount");

        this.countReceiver = new BroadcastReceiver() {
            public void onReceive(Context paramContext, Intent paramIntent) {
                Microlog.Debug("devlog setMyAppContCountRecevier");
                // The receiver reads the current coupon count from user data, so whatever sends
                // the broadcast must update that data first.
                couponCountText.setText(getUserDataMgr().getCouponCount());
            }
        };

        // The flag overload is used from API 33. RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out, and older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.countReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.countReceiver, filter);
        }
    }
    @Override
    public void OnOutLink(String retUrl){
        Microlog.Debug("OnOutLink::retUrl = "+retUrl);
        // The gate URL comes from the config key "gateUrl", falling back to ServerConfig.GATE_URL
        // when that is empty.
        String vipUrl = getUserDataMgr().getConfig("gateUrl");
        if (TextUtils.isEmpty(vipUrl)){
            vipUrl = ServerConfig.GATE_URL;
        }
        if(getUserDataMgr().isLogin()){
            String linkUrl = "";
            if(retUrl.contains("?")) {
                linkUrl = "retUrl=" + retUrl + "&store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd() +"&tKey=" + AppUtils.getTKey()+"&channel=app";
            }else {
                linkUrl = "retUrl=" + retUrl + "?store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd() +"&tKey=" + AppUtils.getTKey()+"&channel=app";
            }
            getUserDataMgr().openWithParams(NewMyBridedexActivity.this, vipUrl, linkUrl);
        }else {
            AppUtils.goLogin(this);
        }
    }

     /**
      * Items not marked exactly "DSP_Y" are dropped. Views are added with WRAP_CONTENT (-2) width
      * and height.
      */
     private void addMenuView(TagFilterSS373Handler.MenuItem2 menuItem) {
         Microlog.Debug("addMenuView() :: " + menuItem.menuId);
         if ("DSP_Y".equals(menuItem.dispYn)) {
             MenuItemView menuView = new MenuItemView(this);
             menuView.setItem(menuItem, subMenuHandler);
             newMenuLayout.addView(menuView, new LinearLayout.LayoutParams(-2, -2));
         }
     }
    // 마이 프로필 메뉴
    private void addMyProfileView(MyProfileData item) {
        // A null item is skipped. Each card gets MATCH_PARENT (-1) width and WRAP_CONTENT (-2)
        // height.
        MyProfileMenuView myProfileView = null;
        if(item != null){
            myProfileView = new MyProfileMenuView(this);
            myProfileView.setItem(item, myProfileHandler);
            myProfileLayout.addView(myProfileView, new ConstraintLayout.LayoutParams(-1, -2));
        }
    }
    // 자녀 정보 삭제 후 마이 프로필 메뉴 재조회
    private void deleteChildData(ChildData data) {
        // The success path doesn't hide the loading indicator itself; loadMyProfileMenus shows it
        // again and hides it when its own request finishes. The error path hides it and passes the
        // error to chkApiError.
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(491, RequestBuilder.getInstance(this).getCustParams(getUserDataMgr().getMemberNo(), data.getChildSeq()));
        request.execute(new ApiRequest.ApiCallback(){
            public void onNewNetworkError(int pcmdKey, int sendCmdKey, int nDeptTr, String strErrCode) {
                showLoading(false);
                Microlog.Debug("deleteChildData onNewNetworkError :::::::::: errorCd="+sendCmdKey);
                chkApiError(sendCmdKey, strErrCode);
            }

            public void onNewNetworkSuccess(int pcmdKey, ApiResponse response) {
                Microlog.Debug("deleteChildData onNewNetworkSuccess ::::::::::");

                // Re-fetching the profile cards makes the deleted child disappear from the list.
                loadMyProfileMenus();
            }

        });
    }

    // 화장품 리스트 조회 후 메인 메뉴 로드
    public void loadCosmeticList() {
        // An empty member number sends no request at all, so neither the cosmetic section nor the
        // main menus load. Both callbacks chain into loadMainMenus, and loadMainMenus' callbacks
        // hide the indicator shown here.
        String memberNo = getUserDataMgr().getMemberNo();

        if(!memberNo.isEmpty())
        {
            showLoading(true);

            ApiRequest request = new ApiRequest(this);
            request.setRequest(448, RequestBuilder.getInstance(this).getCustParams(memberNo));
            request.execute(new ApiRequest.ApiCallback(){
                public void onNewNetworkError(int pcmdKey, int sendCmdKey, int nDeptTr, String strErrCode) {
                    cosmeticLayout.setVisibility(View.GONE);
                    // The network dialog appears only when chkApiError returns true. The main
                    // menus load either way.
                    if (chkApiError(sendCmdKey, strErrCode)) {
                        MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                        dialog.show(
                                NewMyBridedexActivity.this,
                                false,
                                getString(R.string.msg_close),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.getDialog().dismiss();

                                    }
                                });
                    }
                    // The main menus still load after a cosmetic-list error, with the cosmetic
                    // section hidden.
                    loadMainMenus();
                }

                public void onNewNetworkSuccess(int pcmdKey, ApiResponse response) {
                    TagFilterSS348Handler handler = (TagFilterSS348Handler)response;
                    // The list size decides visibility, so an empty list hides the cosmetic
                    // section just as an error does.
                    Microlog.Debug("devlog cosmeticList size=" + handler.getCosmeticList().size());
                    if(handler.getCosmeticList().size() > 0)
                    {
                        cosmeticLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        cosmeticLayout.setVisibility(View.GONE);
                    }

                    loadMainMenus();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Microlog.Debug("devlog onActivityResult requestCode="+requestCode+", resultCode="+resultCode+", data="+ data);
        // Only code 2026 with RESULT_OK opens the warranty screen; other codes and results are
        // ignored.
        if(requestCode == 2026){//영수증 이력 리턴
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(this, SWarrantyActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing warranty screen in the task and
                // finishes the activities above it, rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }

    }
}
