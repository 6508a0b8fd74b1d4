/*
 * Displays one electronic receipt and lets the user step through stored receipts, capture the
 * receipt as an image, register it for warranty and request a purchase-confirmation stamp.
 * onCreate parses the receipt text from the intent. When that fails, requestReceiptFromBundle
 * fetches the receipt instead. bindReceiptData then fills every section from a ReceiptDetailData
 * built over the parsed detail lines. mReceiptDetail is the shared current receipt: navigation,
 * the network callbacks and the stamp save all replace or update it. mReceiptList and mListIdx
 * track its place among the database receipts. Capture is a small state machine driven by a global
 * layout listener and three flags.
 */
package com.F1.ShinSG.renew;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.F1.ShinSG.IntroActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.SSGApplication;
import com.F1.ShinSG.barcode.writer.BarcodeWriter;
import com.F1.ShinSG.db.ReceiptDbHelper;
import com.F1.ShinSG.model.ReceiptDetailData;
import com.F1.ShinSG.model.ReceiptDetailData.ReceiptDetailItem;
import com.F1.ShinSG.renew.dialog.ConfirmDialog2;
import com.F1.ShinSG.renew.dialog.GuideDialog;
import com.F1.ShinSG.renew.dialog.PinDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS010Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS372Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.renew.swarranty.SWarrantyRegisterActivity;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptDetail;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.commons.lang.StringUtils;

/**
 * Every button wired in setEvent reports to the single onClick below, which switches on the view
 * id. The capture icon alone gets its own listener in init.
 */
public class NewReceiptDetailActivity extends IActivityCommon implements View.OnClickListener, View.OnDragListener {

    //전자영수증
    private ImageView receiptImage = null;  //이미지 영수증

	/**
	 * Hidden while a capture is drawn so it is left out of the image. Hiding it causes the layout
	 * pass that receiptDetailVisibilityChangeListener turns into the save, and showing it again
	 * after the save causes the pass that ends the capture.
	 */
	private LinearLayout receiptTypeLayout = null;		// 이미지, 텍스트 타입 선택/조회 layout (Top)
	private ImageView prevReceiptView = null;
	private ImageView nextReceiptView = null;
	/**
	 * Shown only when the AppMenuCategory preference is DSP_Y in any letter case; otherwise
	 * onCreate removes it together with its hint.
	 */
	private ImageView captureView = null;

	/**
	 * Hint bubble next to the capture icon; playCaptureInfoAnimation makes it visible only for the
	 * length of one animation run.
	 */
	private LinearLayout captureInfoLayout = null;
	private TextView captureInfoText = null;

	private String[] pendingPermissions = new String[6];
	/**
	 * Request code passed to requestPermissions from the capture listener and checked first in
	 * onRequestPermissionsResult, so results for other request codes are ignored there.
	 */
	private final int permissionRequestCode = 9999;

	/**
	 * 이전, 다음 영수증을 보관하기 위한 arrayList
	 */
	private ArrayList<Receipt> mReceiptList = null;
	// 현재 보고 있는 영수증의 리스트 위치.
	private int mListIdx = -1;
	// Push로 호출되었는지 여부.
	private boolean mCallNoti = false;
	/**
	 * Set from the call_warranty extra. When true, the warranty button and star rating are hidden
	 * and the receipt is bound without AppInit. beginCapture also saves the image at once instead
	 * of waiting for a layout pass.
	 */
	private boolean mCallWarranty = false;

	/**
	 * From the receipt_type extra, defaulting to true when the extra is absent. bindReceiptData
	 * shows or hides the dialog_receiptdetail_receipt_type view from it every time a receipt is
	 * bound.
	 */
	private boolean mQShowReceiptTypeLayout = false;
	/**
	 * Created on the first scanCapturedFile call and kept for the activity's life; onDestroy
	 * disconnects it only if the connection came up.
	 */
	private MediaScannerConnection mMediaScanner = null;
	private MediaScannerConnection.MediaScannerConnectionClient mMediaScannerClient = null;

	private Button bntDeptNotice = null;
	private LinearLayout confirmReceiptLayout = null;
	private Button confirmReceiptButton = null;

	private LayoutInflater mInflater;
	private ScrollView mScrollView = null;

	/**
	 * Capture flags. beginCapture sets m_bStartDrawingCache and clears bEndDrawingCache. A layout
	 * pass then sets bReceiptDetailLayoutVisibilityChange, and the save sets bEndDrawingCache
	 * again. The next layout pass sees bEndDrawingCache set, restores the scroll and clears
	 * m_bStartDrawingCache, so later layout passes are ignored.
	 */
	private boolean	m_bStartDrawingCache		= false;
	private boolean bEndDrawingCache			= true;
	private boolean bReceiptDetailLayoutVisibilityChange = false;
	/**
	 * Scroll offset taken in beginCapture and restored by checkDrawingCacheState once the capture
	 * has ended, because hiding and reshowing the top layout can move the scroll view.
	 */
	private int nCapturePosition				= 0;
	/**
	 * Path of the last JPEG written below API 29. It is kept so the media scanner client can scan
	 * it once connected, and it is emptied in onScanCompleted.
	 */
	private String strScanFilePath				= "";

	/**
	 * Set only from onMediaScannerConnected; until then scanCapturedFile leaves the scanning to
	 * that callback.
	 */
	private boolean mediaScanConnected = false;

	private LinearLayout stampThanksLayout = null;
	private TextView stampThanksStoreText = null;
	private TextView stampThanksLocationText = null;
	private LinearLayout stampCultureLayout = null;
	private TextView stampCultureStoreText = null;
	private TextView stampCultureLocationText = null;

	private Button mCloseBtn;
	private Button mSWarrantyBtn;
	private CustomTextView mTotalAmtText;
	private TextView mSysDateText;
	private TextView mReceiptNoText;
	private LinearLayout mItemDetailLayout;
	private LinearLayout mItemDetailList;
	private LinearLayout mItemPriceLayout;
	private LinearLayout mAmtDetailLayout;
	private LinearLayout mAmtDetailList;
	private LinearLayout mPointDetailLayout;
	private LinearLayout mPointDetailList;
	private LinearLayout mSagePointDetailLayout;
	private LinearLayout mSagePointDetailList;
	private LinearLayout mMonthlyDetailLayout;
	private TextView hometaxNoText;
	private LinearLayout mMonthlyDetailList;
	private LinearLayout mExchangeDetailLayout;
	private TextView mMessageText;
	private TextView mCashierTelNoText;
	private LinearLayout mStarRatingLayout;
	private TextView mCashierNoText;
	private TextView mSecurityText;
	private ImageView mBarcodeImage;
	private TextView mBarcodeText;
	private TextView mPlate01Text;
	private TextView mPlate02Text;
	private TextView mPlate03Text;

	/**
	 * Receipt on screen. It is filled from the intent in onCreate, from the network in
	 * requestReceiptDetail, or from mReceiptList on navigation, and saveReceiptStamp updates it in
	 * place. It is null when parsing the intent text failed.
	 */
	private Receipt mReceiptDetail = null;

	/**
	 * Receipt store read by selectAllReceiptData and written by requestReceiptDetail and
	 * saveReceiptStamp; onCreate creates it only after the SQLCipher native libraries are loaded.
	 */
	private ReceiptDbHelper database = null;

    /**
     * Reads the receipt from the intent, chooses one of three ways to show it, and sets up the
     * capture icon. The order matters: the views must exist before setEvent registers listeners
     * and before selectAllReceiptData sets the arrow visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        baseType = "full";

        setContentView(R.layout.activity_newreceiptdetail);

        // SQLCipher's native libraries must be loaded before ReceiptDbHelper opens any database.
        SQLiteDatabase.loadLibs(this);

        mInflater = LayoutInflater.from(this);

	    database = new ReceiptDbHelper(this);

        init();

        setEvent();

        // From API 33 a runtime receiver can be registered with an export flag;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from this app. onDestroy unregisters
        // it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"));
        }


        boolean isNotiClick = false;
        String youTubeUrl = "";

        if (getIntent() != null) {
            String strRestore           = getIntent().getStringExtra("receipt_data");
            mCallWarranty               = getIntent().getBooleanExtra("call_warranty", false);
            // The receipt_type extra defaults to true, so callers that omit it get the receipt
            // type layout shown.
            mQShowReceiptTypeLayout     = getIntent().getBooleanExtra("receipt_type", true );
            mCallNoti                   = getIntent().getBooleanExtra("call_noti", false);
            isNotiClick                 = getIntent().getBooleanExtra("click_noti", false);
            // Kept in a local and copied onto the receipt only when non-empty, so a receipt
            // without this extra keeps the rating URL that parsing gave it.
            if(getIntent().hasExtra("receiptGradeViewUrl")) {
                youTubeUrl = getIntent().getStringExtra("receiptGradeViewUrl");
            }

            try {
                // The text is turned back into EUC-KR bytes for the byte-based parser. A missing
                // receipt_data extra makes getBytes throw, and a null parse result throws at the
                // first setter. The catch below then leaves mReceiptDetail null and skips
                // selectAllReceiptData, and onCreate falls through to fetching the receipt from
                // the activityData bundle.
                mReceiptDetail = ReceiptUtil.parseReceiptData(strRestore.getBytes("EUC-KR"));
                // The total amount and the event, culture and card fields come from separate
                // extras. They are set after parsing and replace any values the parse produced.
                mReceiptDetail.setTotalAmt(getIntent().getStringExtra("total_amt"));

                mReceiptDetail.setEventDispYn(getIntent().getStringExtra("eventDispYn"));
				mReceiptDetail.setEventUrl(getIntent().getStringExtra("eventUrl"));
				mReceiptDetail.setEventPartcpYn(getIntent().getStringExtra("eventPartcpYn"));
				mReceiptDetail.setEvntPartcpStore(getIntent().getStringExtra("evntPartcpStore"));
				mReceiptDetail.setEvntPartcpStoreNm(getIntent().getStringExtra("evntPartcpStoreNm"));
				mReceiptDetail.setEvntPartcpDate(getIntent().getStringExtra("evntPartcpDate"));
				mReceiptDetail.setEvntPartcpYn(getIntent().getStringExtra("evntPartcpYn"));
				mReceiptDetail.setCultPartcpStore(getIntent().getStringExtra("cultPartcpStore"));
				mReceiptDetail.setCultPartcpStoreNm(getIntent().getStringExtra("cultPartcpStoreNm"));
				mReceiptDetail.setCultPartcpDate(getIntent().getStringExtra("cultPartcpDate"));
				mReceiptDetail.setCultPartcpYn(getIntent().getStringExtra("cultPartcpYn"));
				mReceiptDetail.setCardNm(getIntent().getStringExtra("cardNm"));

                // 별점 추가
                if(!StringUtils.isEmpty(youTubeUrl)) {
                    mReceiptDetail.setReceiptGradeViewUrl(youTubeUrl);
                }

                Microlog.Debug("NewReceiptDetailActivity :::::: mReceiptDetail=" + mReceiptDetail.toString());
                Microlog.Debug("NewReceiptDetailActivity :::::: TotalAmt=" + mReceiptDetail.getTotalAmt());
                Microlog.Debug("NewReceiptDetailActivity :::::: DiscountAmt=" + mReceiptDetail.getDiscountAmt());
                Microlog.Debug("NewReceiptDetailActivity :::::: NetAmt=" + mReceiptDetail.getNetAmt());
                Microlog.Debug("NewReceiptDetailActivity :::::: EVENT_DISP_YN=" + mReceiptDetail.getEventDispYn());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVENT_URL=" + mReceiptDetail.getEventUrl());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVENT_PARTCP_YN=" + mReceiptDetail.getEventPartcpYn());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVNT_PARTCP_STORE=" + mReceiptDetail.getEvntPartcpStore());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVNT_PARTCP_STORENM=" + mReceiptDetail.getEvntPartcpStoreNm());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVNT_PARTCP_DATE=" + mReceiptDetail.getEvntPartcpDate());
				Microlog.Debug("NewReceiptDetailActivity :::::: EVNT_PARTCP_YN=" + mReceiptDetail.getEvntPartcpYn());
				Microlog.Debug("NewReceiptDetailActivity :::::: CULT_PARTCP_STORE=" + mReceiptDetail.getCultPartcpStore());
				Microlog.Debug("NewReceiptDetailActivity :::::: CULT_PARTCP_STORENM=" + mReceiptDetail.getCultPartcpStoreNm());
				Microlog.Debug("NewReceiptDetailActivity :::::: CULT_PARTCP_DATE=" + mReceiptDetail.getCultPartcpDate());
				Microlog.Debug("NewReceiptDetailActivity :::::: CULT_PARTCP_YN=" + mReceiptDetail.getCultPartcpYn());
                Microlog.Debug("NewReceiptDetailActivity :::::: RECEIPT_GRADE_VIEW_URL=" + mReceiptDetail.getReceiptGradeViewUrl());

                // DB에 저장된 영수증 목록을 읽어옴.
                selectAllReceiptData();
            } catch (Exception scpe) {
                scpe.printStackTrace();
            }
        }
        // Opened from a push. Prev and next navigation are hidden even though selectAllReceiptData
        // may have shown them. The push log and the rating page below need the receipt, so a
        // receipt still to be fetched from the bundle skips them.
        if(mCallNoti) {
            prevReceiptView.setVisibility(View.GONE);
            nextReceiptView.setVisibility(View.GONE);
        }
        if(mCallNoti && mReceiptDetail != null) {

            if(isNotiClick){
                //push 노티를 클릭한 경우에만 메뉴 로그를 남김
                StringBuffer log = new StringBuffer();
                // Builds key=value pairs joined by commas, in the form
                // tran_no=T,sale_date=D,pos_no=P,store_no=S,group_kind=G, and sends them as the
                // detail of the RECEIPT_PUSH_CLICK menu log.
                log.append("tran_no=");
                log.append(mReceiptDetail.getTranNo());
                log.append(",");
                log.append("sale_date=");
                log.append(mReceiptDetail.getSaleDate());
                log.append(",");
                log.append("pos_no=");
                log.append(mReceiptDetail.getPosNo());
                log.append(",");
                log.append("store_no=");
                log.append(mReceiptDetail.getStoreNo());
                log.append(",");
                log.append("group_kind=");
                log.append(mReceiptDetail.getGroupKind());

                Microlog.Debug("NewReceiptDetailActivity :::::: RECEIPT_PUSH_CLICK=" + log.toString());
                getMenuLogApi("RECEIPT_PUSH_CLICK", log.toString(), "", "", AppUtils.getAppVersion(getApplicationContext()),"");
            }

            // When the receipt carries a rating page URL, the push logs the view and opens that
            // URL as a full page in NewWebActivity on top of this screen, which stays underneath.
            if(!StringUtils.isEmpty(mReceiptDetail.getReceiptGradeViewUrl())) {
                Microlog.Debug(" :: StarRating :: ReceiptGradeViewUrl : " + mReceiptDetail.getReceiptGradeViewUrl());
                String youTubeUrl2 = mReceiptDetail.getReceiptGradeViewUrl();
                if (!TextUtils.isEmpty(youTubeUrl2)) {
                    getMenuLogApi("receiptGradeView", "receiptPush", "", "", AppUtils.getAppVersion(getApplicationContext()),"");
                    Intent intent = new Intent(getApplicationContext(), NewWebActivity.class);
                    intent.putExtra("load_type", "get_full");
                    intent.putExtra("load_url", youTubeUrl2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } else {
                Microlog.Debug(" :: StarRating :: ReceiptGradeViewUrl is empty  : " + mReceiptDetail.getReceiptGradeViewUrl());

            }
        }

        // Three cases: a warranty call binds directly; a parsed receipt runs AppInit and then
        // binds; and a missing receipt must be fetched, so binding happens later in the network
        // callback.
        if (mCallWarranty)
        {
            mSWarrantyBtn.setVisibility(View.INVISIBLE);

            bindReceiptData(mReceiptDetail);

			updateStampVisibility(mReceiptDetail, false);
        }
        else if(mReceiptDetail != null)
        {
            AppInit(NewReceiptDetailActivity.this);

            // A negative total, such as -15000 for a refund, hides the warranty button with
            // INVISIBLE, which keeps its space in the layout. An empty total leaves the button
            // visible.
            if( !TextUtils.isEmpty(mReceiptDetail.getTotalAmt()) && Integer.parseInt(mReceiptDetail.getTotalAmt()) < 0) {

                mSWarrantyBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                mSWarrantyBtn.setVisibility(View.VISIBLE);
            }

            bindReceiptData(mReceiptDetail);

			updateStampVisibility(mReceiptDetail, false);
        }
        else
        {
            // The activityData bundle holds the keys that requestReceiptFromBundle reads to
            // request the receipt; binding waits for the response.
            Bundle bundle   = getIntent().getBundleExtra("activityData");

            AppInit(NewReceiptDetailActivity.this);

            requestReceiptFromBundle(bundle);
        }

		// DSP_Y is compared after upper-casing, so a stored dsp_y also enables capture.
		String category = AppUtils.getPreferenceValue(getApplicationContext(), "AppMenuCategory");

		// 메뉴 카테고리가 DSP_Y인 경우에만 영수증 캡쳐 기능 노출
		if ("DSP_Y".equals(category.toUpperCase())) {

			// AppMenuNm, when set, replaces the default hint text shown next to the capture icon.
			String receiptCapturTitle = AppUtils.getPreferenceValue(getApplicationContext(), "AppMenuNm");

			captureView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(receiptCapturTitle)) {
				captureInfoText.setText(receiptCapturTitle);
			}
			else
			{
				String infoTitle = getResources().getText(R.string.msg_receipt_img_capture_info).toString();
				captureInfoText.setText(infoTitle);
			}
			playCaptureInfoAnimation();

		} else {
			captureInfoLayout.setVisibility(View.GONE);
			captureView.setVisibility(View.GONE);
		}
    }

    /**
     * Unregisters the receiver registered in onCreate. The media scanner exists only after a
     * capture below API 29, so it is disconnected only when it was created and actually connected.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unregisterReceiver(mNetErrorReceiver);
        mNetErrorReceiver   = null;

        if (mMediaScanner != null && mMediaScanner.isConnected()) {
            mMediaScanner.disconnect();
        }

    }

    /**
     * 2026 is the request code used when starting SWarrantyRegisterActivity; a successful
     * registration sets RESULT_OK and closes this screen. For 1009, the custID extra, when
     * present, is compared with the logged-in customer, and a mismatch only shows a notice dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Microlog.Debug("asmith onActivityResult requestCode="+requestCode+", resultCode="+resultCode+", data="+data);
        switch (requestCode) {
            case 2026:
                if(resultCode == RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            case 1009:
                String strCustID = getIntent().getStringExtra("custID");
                if (strCustID != null && !"".equals(strCustID)) {

                    //PUSH의 고객 아이디와 로그인된 아이디가 다른 경우 다이얼로그 처리
                    if (!strCustID.equals(mUserDataMgr.getCustId()))
                    {
                        final MessageDialog dialog = new MessageDialog(this);
                        dialog.setMessage(getResources().getText(R.string.str_custidcheck_msg).toString(),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                        dialog.show();
                    }
                }
                break;
        }
    }

    //-------------------------------------------------
    // 레이아웃 설정 및 초기화
    //-------------------------------------------------
    private void init()
    {
        mCloseBtn = (Button)findViewById(R.id.dialog_receiptdetail_btn_close);
        mSWarrantyBtn = (Button)findViewById(R.id.dialog_receiptdetail_btn_swarranty_register);
        mTotalAmtText = (CustomTextView) findViewById(R.id.dialog_receiptdetail_text_totalamt);
        mSysDateText = (TextView)findViewById(R.id.dialog_receiptdetail_text_sysdate);
        mReceiptNoText = (TextView)findViewById(R.id.dialog_receiptdetail_text_receiptno);
        mItemDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_itemdetaillayout);
        mItemDetailList = (LinearLayout)findViewById(R.id.dialog_receiptdetail_itemdetailist);
        mItemPriceLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_itemdetailist_pricelayot);
        mAmtDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_amtdetaillayout);
        mAmtDetailList = (LinearLayout)findViewById(R.id.dialog_receiptdetail_amtdetailist);
        mPointDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_pointdetaillayout);
        mPointDetailList = (LinearLayout)findViewById(R.id.dialog_receiptdetail_pointdetailist);
        mSagePointDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_sagepointdetaillayout);
        mSagePointDetailList = (LinearLayout)findViewById(R.id.dialog_receiptdetail_sagepointdetailist);
        hometaxNoText = (TextView) findViewById(R.id.dialog_receiptdetail_monreceipt_hometax_text);
        mMonthlyDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_monreceiptdetaillayout);
        mMonthlyDetailList = (LinearLayout)findViewById(R.id.dialog_receiptdetail_mondetailist);
        mExchangeDetailLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_exchangedetaillayout);
        mMessageText = (TextView)findViewById(R.id.dialog_receiptdetail_text_message);
        mCashierTelNoText = (TextView)findViewById(R.id.dialog_receiptdetail_text_cashertel);
        mStarRatingLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_ratinglayout);
        mCashierNoText = (TextView)findViewById(R.id.dialog_receiptdetail_text_casherno);
        mSecurityText = (TextView)findViewById(R.id.dialog_receiptdetail_text_security);
        mBarcodeImage = (ImageView)findViewById(R.id.dialog_receiptdetail_img_barcode);
        mBarcodeText = (TextView)findViewById(R.id.dialog_receiptdetail_text_barcode);
        // 번호판
        mPlate01Text = (TextView) findViewById(R.id.dialog_receipt_restore_text_plate01);
        mPlate02Text = (TextView) findViewById(R.id.dialog_receipt_restore_text_plate02);
        mPlate03Text = (TextView) findViewById(R.id.dialog_receipt_restore_text_plate03);
        // 부서별 NOTICE
        bntDeptNotice = (Button) findViewById(R.id.dialog_receipt_restore_btn_deptnotice);

		confirmReceiptLayout = (LinearLayout)findViewById(R.id.dialog_receiptdetail_layout_confirmreceipt);

		//구매확인 요청
		confirmReceiptButton = (Button) findViewById(R.id.dialog_receiptdetail_btn_confirmreceipt);

		stampThanksLayout = (LinearLayout) findViewById(R.id.dialog_receiptdetail_stamp_thanks_layout);
		stampThanksStoreText = (TextView) findViewById(R.id.dialog_receiptdetail_stamp_thanks_storenm);
		stampThanksLocationText = (TextView) findViewById(R.id.dialog_receiptdetail_stamp_thanks_location);

		stampCultureLayout = (LinearLayout) findViewById(R.id.dialog_receiptdetail_stamp_culture_layout);
		stampCultureStoreText = (TextView) findViewById(R.id.dialog_receiptdetail_stamp_culture_storenm);
		stampCultureLocationText = (TextView) findViewById(R.id.dialog_receiptdetail_stamp_culture_location);

		mScrollView = (ScrollView) findViewById(R.id.dialog_receiptdetail_view_scroll);

		receiptTypeLayout = (LinearLayout) findViewById(R.id.dialog_receiptdetail_receipt_type02);
		prevReceiptView = (ImageView) findViewById(R.id.ivPrevReceipt);
		nextReceiptView = (ImageView) findViewById(R.id.ivNextReceipt);
		captureView = (ImageView) findViewById(R.id.ivCaptureReceipt);

		captureInfoLayout = (LinearLayout) findViewById(R.id.llReceiptCaptureInfo);
		captureInfoText = (TextView) findViewById(R.id.tvReceiptCaptureInfo);

		mTotalAmtText.applyAmiriFont();

		// 영수증 캡쳐 버튼 : 저장소 권한 확인 후 캡쳐 시작
		findViewById(R.id.ivCaptureReceipt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Runtime permissions exist only from API 23 on; below that, the manifest grants
				// storage access and capture starts immediately. From API 29 on the capture goes to
				// the gallery through MediaStore, which needs no storage permission.
				if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
					int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
					if (writePermission == PackageManager.PERMISSION_GRANTED
							&& readPermission == PackageManager.PERMISSION_GRANTED) {
						beginCapture();
					} else {
						// Only the missing permissions are requested: with write granted and read
						// denied, the array holds just READ_EXTERNAL_STORAGE. The outcome arrives
						// in onRequestPermissionsResult, which starts the capture only when
						// everything is granted.
						List<String> permissions = new ArrayList<String>();
						if (writePermission != PackageManager.PERMISSION_GRANTED) {
							permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						}

						if (readPermission != PackageManager.PERMISSION_GRANTED) {
							permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
						}

						String[] str = permissions.toArray(new String[permissions.size()]);

						requestPermissions(str, permissionRequestCode);
					}
				} else {
					beginCapture();
				}
			}
		});
    }

    /**
     * 이벤트 설정
     */
    private void setEvent(){
        mSWarrantyBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		bntDeptNotice.setOnClickListener(this);

		prevReceiptView.setOnClickListener(this);
		nextReceiptView.setOnClickListener(this);

		receiptTypeLayout.getViewTreeObserver().addOnGlobalLayoutListener(receiptDetailVisibilityChangeListener);
    }

    //-------------------------------------------------
    // 전자영수증 데이터
    //-------------------------------------------------

    /**
     * 구매 내역 :: 상세
     */
	private void showItemDetails(ReceiptDetailData data, String totalAmt) {

		mItemDetailList.removeAllViews();
		mItemPriceLayout.removeAllViews();

        for (ReceiptDetailItem item : data.itemDetails) {
			View itemView = mInflater.inflate(R.layout.item_receiptdetail_itemdetail01, null);

            // A label containing the characters 에, 누 and 리 anywhere, such as 에누리, gets a
            // two-column row: its value goes into the third text view and the second stays empty.
            // All other rows use three columns.
            if ( !TextUtils.isEmpty(item.label) && item.label.trim().contains("에") && item.label.trim().contains("누") && item.label.trim().contains("리") )
            {
                if ( !TextUtils.isEmpty(item.label) ) {
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text01)).setText(item.label.trim());
                }

                if ( !TextUtils.isEmpty(item.value) ) {
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text03)).setText(item.value.replace("\\p{Z}", ""));
                }
            }
            else
            {
                if ( !TextUtils.isEmpty(item.label) ) {
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text01)).setText(item.label.trim());
                }

                if ( !TextUtils.isEmpty(item.value) ) {
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text02)).setText(item.value.replace("\\p{Z}", ""));
                }
                else
                {
                    // An empty value hides the second text together with view01, so the row shows
                    // no empty gap; an empty amount below does the same for the third text and
                    // view02.
                    itemView.findViewById(R.id.item_receiptdetail_itemdetail01_view01).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text02)).setVisibility(View.GONE);
                }

                if ( !TextUtils.isEmpty(item.amount) ) {
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text03)).setText(item.amount.replace("\\p{Z}", ""));
                }
                else
                {
                    itemView.findViewById(R.id.item_receiptdetail_itemdetail01_view02).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail01_text03)).setVisibility(View.GONE);
                }
            }

            mItemDetailList.addView(itemView);

		}

		Microlog.Debug("initItemDetail :::::: detailData.data040.size()=" + data.itemPrices.size());
			// 합계 항목은 처음 한 건만 표시
			boolean isTotalItem = false;
			for (ReceiptDetailItem item : data.itemPrices) {
				Microlog.Debug("initItemDetail :::::: detailData.tItemNode=" + item.label + " | " + item.value + " | " + item.sublabel + " | " + item.amount);

				View itemView;
				// A label containing both 합 and 계 counts as a total. The first such row is drawn
				// at 16dip in newtext4, and every later one is dropped, so two total lines in
				// itemPrices yield a single row.
				if (!TextUtils.isEmpty(item.label) && item.label.trim().contains("합") && item.label.trim().contains("계")) {

					if (!isTotalItem) {
						itemView = mInflater.inflate(R.layout.item_receiptdetail_itemdetail02, null);

						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text01)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text01)).setTextColor(getApplicationContext().getResources().getColor(R.color.newtext4));

						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text02)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text02)).setTextColor(getApplicationContext().getResources().getColor(R.color.newtext4));

						// 금액이 비어 있으면 라벨의 "계" 뒤쪽을 금액으로 분리
						if (!item.amount.trim().isEmpty() || !item.label.trim().contains("계")) {
							((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text01)).setText(item.label.trim());
							((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text02)).setText(item.amount.trim());
						} else {
							// Reached when the amount is empty, because the label always contains
							// 계 in this branch. The label is split right after the first 계: "합계
							// 12,000" has 계 at index 1, so the name is "합계" (substring 0 to 2) and
							// the trimmed rest "12,000" is the amount.
							String strItemName = item.label.trim().substring(0, item.label.trim().indexOf("계") + 1).trim();
							String strItemAmount = item.label.trim().substring(item.label.trim().indexOf("계") + 1, item.label.trim().length()).trim();
							((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text01)).setText(strItemName);
							((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text02)).setText(strItemAmount);
						}

						LinearLayout blank_lay = new LinearLayout(this);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getApplicationContext(), 8));
						blank_lay.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.transparent));
						blank_lay.setLayoutParams(param);
						mItemPriceLayout.addView(itemView);

						isTotalItem = true;
					}
				} else {
					itemView = mInflater.inflate(R.layout.item_receiptdetail_itemdetail02, null);

					if (!TextUtils.isEmpty(item.label)) {
						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text01)).setText(item.label.trim());
					}

					if ( !TextUtils.isEmpty(item.amount) ) {
						((TextView) itemView.findViewById(R.id.item_receiptdetail_itemdetail02_text02)).setText(item.amount.trim());
					}

					mItemPriceLayout.addView(itemView);

				}
			}
    }

	/**
	 * 결제 금액 :: 상세
	 */
	private void showAmtDetails(ReceiptDetailData data) {
		mAmtDetailList.removeAllViews();

		for ( ReceiptDetailItem item : data.amountDetails ) {
			View itemView = mInflater.inflate(R.layout.item_receiptdetail_amtdetail, null);

			Microlog.Debug("initAmtDetail :::::: detailData.data050=" + item.label + " | " + item.value + " | " + item.sublabel + " | " + item.amount);

			StringBuilder strText = new StringBuilder();

			if (!TextUtils.isEmpty(item.label) && !TextUtils.isEmpty(item.value)) {
				strText.append(item.label.trim());
				strText.append(item.value.trim());
			} else {
				if (!TextUtils.isEmpty(item.label)) {
					strText.append(item.label.trim());
				}
			}

			if (!TextUtils.isEmpty(strText.toString())) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text01)).setText(strText.toString());
			}

			if (!TextUtils.isEmpty(item.amount)) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text02)).setText(item.amount.trim());

				// "**" 가 포함된 금액은 강조 색상으로 표시
				if (item.amount.contains("**")) {
					((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text01)).setTextColor(getApplicationContext().getResources().getColor(R.color.newtext4));
					((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text02)).setTextColor(getApplicationContext().getResources().getColor(R.color.newtext4));
				}
			}

			mAmtDetailList.addView(itemView);
		}
	}

	/**
	 * 포인트 적립 현황 :: 상세
	 */
	private void showPointDetails(ReceiptDetailData data) {
		mPointDetailList.removeAllViews();
		if ( data.pointDetails.size() > 0 ) {
			mPointDetailLayout.setVisibility(View.VISIBLE);
		} else {
			mPointDetailLayout.setVisibility(View.GONE);
		}

		for ( ReceiptDetailItem item : data.pointDetails ) {

			if ( item.label.contains("익일") ) {
				break;
			}

			View itemView = mInflater.inflate(R.layout.item_receiptdetail_amtdetail, null);
			if ( !TextUtils.isEmpty(item.label) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text01)).setText(item.label.trim());
			}
			if ( !TextUtils.isEmpty(item.amount) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text02)).setText(item.amount.trim());
			}

			mPointDetailList.addView(itemView);
		}
	}

	/**
	 * 쌩쌩 포인트 현황 상세.
	 */
	private void showSagePointDetails(ReceiptDetailData data) {
		mSagePointDetailList.removeAllViews();
		if ( data.sagePointDetails.size() > 0 ) {
			mSagePointDetailLayout.setVisibility(View.VISIBLE);
		} else {
			mSagePointDetailLayout.setVisibility(View.GONE);
		}

		for ( ReceiptDetailItem item : data.sagePointDetails ) {
			View itemView = mInflater.inflate(R.layout.item_receiptdetail_amtdetail, null);
			if ( !TextUtils.isEmpty(item.label) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text01)).setText(item.label.trim());
			}
			if ( !TextUtils.isEmpty(item.amount) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text02)).setText(item.amount.trim());
			}

			mSagePointDetailList.addView(itemView);
		}

	}

	/**
	 * 현금 영수증 상세
	 */
	private void showMonthlyDetails(ReceiptDetailData data) {
		mMonthlyDetailList.removeAllViews();
		if ( data.monthlyDetails.size() > 0 ) {
			mMonthlyDetailLayout.setVisibility(View.VISIBLE);
		} else {
			mMonthlyDetailLayout.setVisibility(View.GONE);
		}

		for ( ReceiptDetailItem item : data.monthlyDetails ) {
			View itemView = mInflater.inflate(R.layout.item_receiptdetail_amtdetail, null);
			if ( !TextUtils.isEmpty(item.label) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text01)).setText(item.label.trim());
			}
			if ( !TextUtils.isEmpty(item.amount) ) {
				((TextView) itemView.findViewById(R.id.item_receiptdetail_amtdetail_text02)).setText(item.amount.trim());
			}

			mMonthlyDetailList.addView(itemView);
		}
	}

	/**
	 * Fires on every layout pass of the window's view tree, not only for receiptTypeLayout, so it
	 * does nothing unless beginCapture has set m_bStartDrawingCache. During a capture, each pass
	 * is handed to checkDrawingCacheState, which decides between saving and finishing.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener receiptDetailVisibilityChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			Microlog.Debug("NewReceiptDetailActivity::receiptDetailVisibilityChangeListener Call!! bStartDrawingCache = " + m_bStartDrawingCache);
			if( !m_bStartDrawingCache) return;

			bReceiptDetailLayoutVisibilityChange = true;

			checkDrawingCacheState();

		}
	};

	/**
	 * Runs twice per capture. On the first pass bEndDrawingCache is false, so the image is saved;
	 * the save sets it true and shows receiptTypeLayout again. That change causes a second pass,
	 * which restores the saved scroll offset and clears m_bStartDrawingCache so further passes are
	 * ignored.
	 */
	private void checkDrawingCacheState()
	{
		Microlog.Debug("NewReceiptDetailActivity::checkLayoutVisibilityChange Call!! bReceiptDetailLayoutVisibilityChange = " + bReceiptDetailLayoutVisibilityChange);

		if( bReceiptDetailLayoutVisibilityChange )
		{
			Microlog.Debug("NewReceiptDetailActivity::checkLayoutVisibilityChange Call!! bEndDrawingCache = " + bEndDrawingCache);
			if( bEndDrawingCache)
			{
				bReceiptDetailLayoutVisibilityChange = false;
				mScrollView.setScrollY(nCapturePosition);
				m_bStartDrawingCache = false;
			}
			else
			{
				// Android 10 이상은 MediaStore 로 저장
				if (Build.VERSION.SDK_INT >= 29) {
					saveImageToGallery();
				} else{
					captureReceiptImage();
				}
			}
		}
	}

	/**
	 * Below API 29, draws the receipt layout into an ARGB_8888 bitmap of its current size, over
	 * its own background or over white when it has none, so transparent areas do not turn dark in
	 * the JPEG. The file goes into a fixed DCIM subfolder, named from the current time as
	 * yyyyMMdd_HHmmss.jpg at quality 80, and scanCapturedFile then registers it with the media
	 * store.
	 */
	private void captureReceiptImage()
	{
		Microlog.Debug("NewReceiptDetailActivity::getDrawingCache Call!!");

		// Set before drawing, so the layout pass caused by showing receiptTypeLayout again ends
		// the capture instead of saving a second image.
		bEndDrawingCache = true;

		bReceiptDetailLayoutVisibilityChange = false;

		LinearLayout drawingCacheLayout = (LinearLayout) findViewById(R.id.ll_dialog_receiptdetail_DrawingCache);

		Bitmap bitmap = Bitmap.createBitmap(drawingCacheLayout.getWidth(), drawingCacheLayout.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final Drawable backgroundDrawable = drawingCacheLayout.getBackground();
		if( backgroundDrawable != null )
			backgroundDrawable.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
		drawingCacheLayout.draw(canvas);

		// DCIM 하위 폴더에 저장
		String strPath = "/예시 전자영수증/";
		File uploadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + strPath);
		Microlog.Debug("NewReceiptDetailActivity::getDrawingCache strPath = " + strPath);

		if( !uploadFolder.exists() )
		{
			boolean isCreateDir = uploadFolder.mkdir();
			Microlog.Debug("NewReceiptDetailActivity::uploadFolder.exists strPath = " + strPath +" / isCreateDir = " + isCreateDir);
		}
		else
		{
			Microlog.Debug("NewReceiptDetailActivity::uploadFolder.exists strPath = " + strPath);
		}

		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String strNow = sdfNow.format(date);

		String strDefaultURL = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/예시 전자영수증/";
		String strFilePath = strDefaultURL + strNow + ".jpg";
		Microlog.Debug("NewReceiptDetailActivity::getDrawingCache strFilePath = " + strFilePath);
		try {
			FileOutputStream fos = new FileOutputStream(strFilePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Showing the type layout again triggers the layout pass that finishes the capture in
		// checkDrawingCacheState.
		receiptTypeLayout.setVisibility(View.VISIBLE);

		try {
			scanCapturedFile(strFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches one receipt by group kind, store, POS, transaction number, sale date and customer
	 * id. The success path parses the returned full text, adds grade fields, stores the receipt
	 * and binds it. An empty or unparsable response shows an error toast and closes the screen.
	 */
	private void requestReceiptDetail(String groupKind, String storeNo, String posNo, String tranNo, String saleDate, String custId)
	{
        showLoading(true, false);

        Microlog.Debug("getRestorePushApi start ::::::");
        ApiRequest httpApi = new ApiRequest(this);

        RequestParcel strMessage = RequestBuilder.getInstance(this).buildReceiptDetail(groupKind, storeNo, posNo, tranNo, saleDate, custId);
        httpApi.setRequest(110, strMessage);

        ApiRequest.ApiCallback respMessage = new ApiRequest.ApiCallback() {

            @Override
            public void onNewNetworkError(int reqId, int trCode, int errorNo, String errorMsg) {
                Microlog.Debug("getRestoreListApi onNewNetworkError ::::::::::");
                showLoading(false, false);

                // chkApiError decides from the transaction code and message whether the generic
                // network notice dialog is shown.
                if( chkApiError(trCode, errorMsg) )
                {
                    final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.getDialog().dismiss();

                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqId, ApiResponse response) {
                Microlog.Debug("getRestorePushApi onNewNetworkSuccess ::::::::::");
                TagFilterSS010Handler handler = null;
                if( response != null )
                {
                    // The response for this request is cast to TagFilterSS010Handler. A null
                    // response skips straight to binding whatever mReceiptDetail already holds,
                    // which is nothing on the bundle path.
                    handler = (TagFilterSS010Handler)response;

                    Receipt receiptDetail = handler.getReceipt();
                    if ( receiptDetail == null || TextUtils.isEmpty(receiptDetail.getTransFulltext()) )
                    {
                        showLoading(false, false);
                        Toast.makeText(NewReceiptDetailActivity.this,R.string.msg_error_in_receipt_data,Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    try {
                        mReceiptDetail = ReceiptUtil.parseReceiptData(receiptDetail.getTransFulltext().getBytes("EUC-KR"));
                        if( mReceiptDetail != null )
                        {
                            // Grade fields from the response replace the parsed ones only when
                            // non-empty, so an empty server field never erases a parsed value.
                            if ( !TextUtils.isEmpty(handler.getStartDt()) ) {
                                mReceiptDetail.setStartDt(handler.getStartDt());
                            }
                            if ( !TextUtils.isEmpty(handler.getEndDt()) ) {
                                mReceiptDetail.setEndDt(handler.getEndDt());
                            }
                            if ( !TextUtils.isEmpty(handler.getUseGrade()) ) {
                                mReceiptDetail.setUseGrade(handler.getUseGrade());
                            }
                            if ( !TextUtils.isEmpty(handler.getValGrade()) ) {
                                mReceiptDetail.setValGrade(handler.getValGrade());
                            }
                            if ( !TextUtils.isEmpty(handler.getGradeMsg()) ) {
                                mReceiptDetail.setGradeMsg(handler.getGradeMsg());
                            }
                            if ( !TextUtils.isEmpty(handler.getGradeDt()) ) {
                                mReceiptDetail.setGradeDt(handler.getGradeDt());
                            }
                        }
                        Microlog.Debug("getRestorePushApi onNewNetworkSuccess:::::: mReceiptDetail="+mReceiptDetail.toString());
                    } catch (Exception scpe)
                    {
                        scpe.printStackTrace();
                    }

                    if( mReceiptDetail == null || mReceiptDetail.getReceiptDetails() == null )
                    {
                        showLoading(false, false);
                        Toast.makeText(NewReceiptDetailActivity.this, R.string.msg_error_in_receipt_data,Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                    {
                        // Only a receipt that parsed with detail lines is written to the database;
                        // it is stored with its full text so navigation can re-parse it later.
                        database.saveReceipt(mReceiptDetail, "", mReceiptDetail.getTransFulltext());
                    }
                }

                if( mReceiptDetail != null )
                {
                    bindReceiptData(mReceiptDetail);
                    updateStampVisibility(mReceiptDetail, false);

                }

            }
        };
        httpApi.setCallback(respMessage);
    }

	// 캡쳐 시작 : 상단 타입 layout 을 숨긴 뒤 레이아웃 변경 시점에 이미지 저장
	private void beginCapture()
	{
		showLoading(true);

		Microlog.Debug("NewReceiptDetailActivity::getVisibilityChange Call!!");
		m_bStartDrawingCache = true;

		bEndDrawingCache = false;

		nCapturePosition = mScrollView.getScrollY();
		Microlog.Debug("NewReceiptDetailActivity::getVisibilityChange nCapturePosition = " + nCapturePosition);

		receiptTypeLayout.setVisibility(View.GONE);

		if(mCallWarranty)
		{
			if( !m_bStartDrawingCache ) return;

			bReceiptDetailLayoutVisibilityChange = true;

			checkDrawingCacheState();
		}
	}

    /**
     * Reads the push keys from the bundle. Two requests go out: a task queued on the inherited net
     * operator, built from device id, user id, message id and token, and the detail request whose
     * callback binds the receipt.
     */
    private void requestReceiptFromBundle(Bundle responseBundle)
    {
        String msgId 		= responseBundle.getString("msgID");
        String groupKind 	= responseBundle.getString("groupKind");
        String storeNo 		= responseBundle.getString("storeNo");
        String posNo 		= responseBundle.getString("posNo");
        String tranNo 		= responseBundle.getString("tranNo");
        String saleDate 	= responseBundle.getString("saleDate");
		String custId		= responseBundle.getString("custID");

        addNetTask(3, mNetOperator.getRestoreReceipt(mAppMgr.getDeviceID(),
                getUserDataMgr().getUserId(), msgId, getUserDataMgr().getToken()));
        startNetTask();
        requestReceiptDetail(groupKind, storeNo, posNo, tranNo, saleDate, custId);
    }

	/**
	 * Dispatches by view id all clicks registered in setEvent; ids not listed fall through to the
	 * empty default.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId())
		{
			//부서별 NOTICE 버튼 클릭시. 상세 팝업 호출.
			case R.id.dialog_receipt_restore_btn_deptnotice :
				showReceiptDialog();
				break;

			case R.id.dialog_receiptdetail_btn_close:
				finish();
				break;

				//구매확인요청
			case R.id.dialog_receiptdetail_btn_confirmreceipt:
				// With AppUtils.isLoginRequired set, a stamp request needs a logged-in user. When
				// the intent names a custID, it must also match the logged-in customer, or a
				// mismatch notice appears. Without that flag, the app restarts at IntroActivity in
				// a cleared task, carrying the receipt keys and stamp fields with
				// CALL_RECEIPT_DETAIL set.
				if(AppUtils.isLoginRequired) {
					if(getUserDataMgr().isLoggedIn()) {
						final String strCustID = getIntent().getStringExtra("custID");
						if (strCustID != null && !"".equals(strCustID)) {
							//PUSH의 고객 아이디와 로그인된 아이디가 다른 경우 다이얼로그 처리
							if (strCustID.equals(mUserDataMgr.getCustId())) {

								final PinDialog pinDialog = new PinDialog(this);
								pinDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

								pinDialog.setOnConfirmListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// The PIN must be exactly four characters. A shorter or
										// longer entry shows the error row and keeps the dialog
										// open; a valid one starts saveReceiptStamp and closes the
										// dialog.
										final String strPin = pinDialog.getPinInput();
										if (strPin.length() == 4) {

											pinDialog.errorLayout.setVisibility(View.GONE);

											saveReceiptStamp(strPin);

											pinDialog.dismiss();

										} else {
											pinDialog.errorLayout.setVisibility(View.VISIBLE);
										}
									}
								});
								pinDialog.show();

							} else {
								// 로그인된 아이디와 인텐트 아이디가 다른 경우 다이얼로그 처리
								final MessageDialog dialog = new MessageDialog(this);
								dialog.setMessage(getResources().getText(R.string.str_custidcheck_msg).toString(),
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
								dialog.show();
							}

						} else {

							// With no custID in the intent there is nothing to compare, so the PIN
							// dialog opens directly under the same four-character rule.
							final PinDialog pinDialog = new PinDialog(this);
							pinDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

							pinDialog.setOnConfirmListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									final String strPin = pinDialog.getPinInput();
									if (strPin.length() == 4) {

										pinDialog.errorLayout.setVisibility(View.GONE);

										saveReceiptStamp(strPin);

										pinDialog.dismiss();

									} else {
										pinDialog.errorLayout.setVisibility(View.VISIBLE);
									}
								}
							});

							pinDialog.show();

						}

					} else {
						// 로그인 상태 X
						AppUtils.handleNotLoggedIn(this);
					}

				} else {
					String strCustID = UserDataManager.getInstance(SSGApplication.appContext).getCustId();

					Intent i = new Intent(this, IntroActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

					i.putExtra("saleDate", mReceiptDetail.getSaleDate());
					i.putExtra("posNo", mReceiptDetail.getPosNo());
					i.putExtra("tranNo", mReceiptDetail.getTranNo());
					i.putExtra("storeNo", mReceiptDetail.getStoreNo());
					i.putExtra("groupKind", mReceiptDetail.getGroupKind());
					i.putExtra("custID", strCustID);

					i.putExtra("evntPartcpStore", mReceiptDetail.getEvntPartcpStore());
					i.putExtra("evntPartcpStoreNm", mReceiptDetail.getEvntPartcpStoreNm());
					i.putExtra("evntPartcpDate", mReceiptDetail.getEvntPartcpDate());
					i.putExtra("evntPartcpYn", mReceiptDetail.getEvntPartcpYn());
					i.putExtra("cultPartcpStore", mReceiptDetail.getCultPartcpStore());
					i.putExtra("cultPartcpStoreNm", mReceiptDetail.getCultPartcpStoreNm());
					i.putExtra("cultPartcpDate", mReceiptDetail.getCultPartcpDate());
					i.putExtra("cultPartcpYn", mReceiptDetail.getCultPartcpYn());


					i.putExtra("CALL_RECEIPT_DETAIL", true);
					startActivity(i);

					Microlog.Debug("onClick :::::: onClick=16843375");
				}
				break;

			case R.id.dialog_receiptdetail_btn_swarranty_register:

				// Warranty registration goes through the same login and custID checks. The break
				// inside the mismatch branch leaves the switch without starting registration.
				if(AppUtils.isLoginRequired) {
					if(getUserDataMgr().isLoggedIn()) {
						String strCustID = getIntent().getStringExtra("custID");
						if (strCustID != null && !"".equals(strCustID)) {
							//PUSH의 고객 아이디와 로그인된 아이디가 다른 경우 다이얼로그 처리
							if (!strCustID.equals(mUserDataMgr.getCustId())) {

								final MessageDialog dialog = new MessageDialog(this);
								dialog.setMessage(getResources().getText(R.string.str_custidcheck_msg).toString(),
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
								dialog.show();

                                break;
							}
						}


						// The registration screen is started for a result with request code 2026,
						// and onActivityResult closes this screen on RESULT_OK. SINGLE_TOP with
						// CLEAR_TOP reuses an instance already on the back stack instead of
						// stacking a new one.
						Intent i = new Intent(this, SWarrantyRegisterActivity.class);
						i.putExtra("saleDate", mReceiptDetail.getSaleDate());
						i.putExtra("posNo", mReceiptDetail.getPosNo());
						i.putExtra("tranNo", mReceiptDetail.getTranNo());
						i.putExtra("storeNo", mReceiptDetail.getStoreNo());
						i.putExtra("groupKind", mReceiptDetail.getGroupKind());
						i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(i, 2026);

					} else {
						// 로그인 상태 X
						AppUtils.handleNotLoggedIn(this);
					}

				} else {
					// Without the login requirement, the app restarts at IntroActivity carrying
					// only the receipt keys, custID and CALL_RECEIPT_DETAIL, without the stamp
					// fields.
					String strCustID = UserDataManager.getInstance(SSGApplication.appContext).getCustId();

					Intent i = new Intent(this, IntroActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					i.putExtra("saleDate", mReceiptDetail.getSaleDate());
					i.putExtra("posNo", mReceiptDetail.getPosNo());
					i.putExtra("tranNo", mReceiptDetail.getTranNo());
					i.putExtra("storeNo", mReceiptDetail.getStoreNo());
					i.putExtra("groupKind", mReceiptDetail.getGroupKind());
					i.putExtra("custID", strCustID);
					i.putExtra("CALL_RECEIPT_DETAIL",true);
					startActivity(i);

					Microlog.Debug("onClick :::::: onClick=16843375");
				}
				break;

			// Next moves toward index 0 and clamps there. From a receipt not found in the list
			// (index -1), next gives -2, which is clamped to 0.
			case R.id.ivNextReceipt:
				try {
					mListIdx--;
					if ( mListIdx < 0 ) {
						mListIdx = 0;
					}

					prevReceiptView.setVisibility(View.VISIBLE);
					nextReceiptView.setVisibility(View.VISIBLE);

					// At index 0 only the prev arrow stays, and at the last index only next;
					// between them both show. With five receipts at index 1, pressing next reaches
					// 0 and hides the next arrow.
					if ( mListIdx  == 0 ) {
						prevReceiptView.setVisibility(View.VISIBLE);
						nextReceiptView.setVisibility(View.GONE);
					} else if ( mListIdx == mReceiptList.size() - 1 ) {
						prevReceiptView.setVisibility(View.GONE);
						nextReceiptView.setVisibility(View.VISIBLE);
					}

					// The receipt is rebuilt from the stored full text, and its stamp and card
					// fields are copied from the list entry. Any exception in this sequence is
					// caught and printed.
					mReceiptDetail = ReceiptUtil.parseReceiptData(mReceiptList.get(mListIdx).getTransFulltext().getBytes("EUC-KR"));

					mReceiptDetail.setEvntPartcpStore(mReceiptList.get(mListIdx).getEvntPartcpStore());
					mReceiptDetail.setEvntPartcpStoreNm(mReceiptList.get(mListIdx).getEvntPartcpStoreNm());
					mReceiptDetail.setEvntPartcpDate(mReceiptList.get(mListIdx).getEvntPartcpDate());
					mReceiptDetail.setEvntPartcpYn(mReceiptList.get(mListIdx).getEvntPartcpYn());
					mReceiptDetail.setCultPartcpStore(mReceiptList.get(mListIdx).getCultPartcpStore());
					mReceiptDetail.setCultPartcpStoreNm(mReceiptList.get(mListIdx).getCultPartcpStoreNm());
					mReceiptDetail.setCultPartcpDate(mReceiptList.get(mListIdx).getCultPartcpDate());
					mReceiptDetail.setCultPartcpYn(mReceiptList.get(mListIdx).getCultPartcpYn());
					mReceiptDetail.setCardNm(mReceiptList.get(mListIdx).getCardNm());

					if( !TextUtils.isEmpty(mReceiptDetail.getTotalAmt()) && Integer.parseInt(mReceiptDetail.getTotalAmt()) < 0) {
						mSWarrantyBtn.setVisibility(View.INVISIBLE);
					}
					else
					{
						mSWarrantyBtn.setVisibility(View.VISIBLE);
					}

					bindReceiptData(mReceiptDetail);
					// Passing true replays the stamp fade-in and rewrites the stamp texts even
					// when a stamp layout was already visible for the previous receipt. The scroll
					// view then returns to the top.
					updateStampVisibility(mReceiptDetail, true);

					mScrollView .scrollTo(0, 0);
				} catch (Exception scpe3) {
					scpe3.printStackTrace();
				}
				break;

			// Mirror of next: the index grows by one and is clamped to the last position, so with
			// three receipts index 2 stays at 2. Index -1 becomes 0.
			case R.id.ivPrevReceipt:
				try {
					mListIdx++;
					if ( mListIdx > mReceiptList.size() - 1 ) {
						mListIdx = mReceiptList.size() - 1;
					}

					prevReceiptView.setVisibility(View.VISIBLE);
					nextReceiptView.setVisibility(View.VISIBLE);

					if ( mListIdx  == 0 ) {
						prevReceiptView.setVisibility(View.VISIBLE);
						nextReceiptView.setVisibility(View.GONE);
					} else if ( mListIdx == mReceiptList.size() - 1 ) {
						prevReceiptView.setVisibility(View.GONE);
						nextReceiptView.setVisibility(View.VISIBLE);
					}

					mReceiptDetail = ReceiptUtil.parseReceiptData(mReceiptList.get(mListIdx).getTransFulltext().getBytes("EUC-KR"));

					mReceiptDetail.setEvntPartcpStore(mReceiptList.get(mListIdx).getEvntPartcpStore());
					mReceiptDetail.setEvntPartcpStoreNm(mReceiptList.get(mListIdx).getEvntPartcpStoreNm());
					mReceiptDetail.setEvntPartcpDate(mReceiptList.get(mListIdx).getEvntPartcpDate());
					mReceiptDetail.setEvntPartcpYn(mReceiptList.get(mListIdx).getEvntPartcpYn());
					mReceiptDetail.setCultPartcpStore(mReceiptList.get(mListIdx).getCultPartcpStore());
					mReceiptDetail.setCultPartcpStoreNm(mReceiptList.get(mListIdx).getCultPartcpStoreNm());
					mReceiptDetail.setCultPartcpDate(mReceiptList.get(mListIdx).getCultPartcpDate());
					mReceiptDetail.setCultPartcpYn(mReceiptList.get(mListIdx).getCultPartcpYn());
					mReceiptDetail.setCardNm(mReceiptList.get(mListIdx).getCardNm());

					if( !TextUtils.isEmpty(mReceiptDetail.getTotalAmt()) && Integer.parseInt(mReceiptDetail.getTotalAmt()) < 0) {
						mSWarrantyBtn.setVisibility(View.INVISIBLE);
					}
					else
					{
						mSWarrantyBtn.setVisibility(View.VISIBLE);
					}

					bindReceiptData(mReceiptDetail);
					updateStampVisibility(mReceiptDetail, true);

					mScrollView .scrollTo(0, 0);
				} catch (Exception scpe3) {
					scpe3.printStackTrace();
				}
				break;

			default :
				break;

        }
    }

	//-------------------------------------------------
	// 부서별 NOTICE
	//-------------------------------------------------
	private GuideDialog gDialog;
	/**
	 * 부서별 NOTICE 상세 다이얼로그 호출함수
	 */
	private void showReceiptDialog()
	{
		// Dismisses any dialog left from an earlier tap first, so repeated taps leave a single
		// GuideDialog on screen.
		if(gDialog != null)
		{
			gDialog.dismiss();
		}

		gDialog = new GuideDialog(NewReceiptDetailActivity.this);
		gDialog.show();
	}

	@Override
	public void finish() {
		super.finish();

		setResult(RESULT_CANCELED);
	}

	/**
	 * Loads stored receipts between two yyyy-MM strings from AppUtils.getDateString, the second
	 * built with all offsets zero, and finds the shown receipt in the result. The first match sets
	 * mListIdx; without a match, mListIdx is left unchanged.
	 */
	private void selectAllReceiptData() {
		String strFrom = AppUtils.getDateString("yyyy-MM", 0, -2, 0, 0, 0);
		String strTo = AppUtils.getDateString("yyyy-MM", 0, 0, 0, 0, 0);

		Microlog.Debug("selectAllReceiptData :::::: startMonth="+strFrom);
		Microlog.Debug("selectAllReceiptData :::::: endMonth="+strTo);

		mReceiptList = database.selectReceipts(strFrom, strTo);

		if ( mReceiptDetail != null ) {
			for ( int i = 0; i < mReceiptList.size() ; i++ ) {
				Receipt item = mReceiptList.get(i);

				// A receipt matches on both transaction and POS number; sale date and store are
				// not compared.
				if ( item.getTranNo().equals(mReceiptDetail.getTranNo()) && item.getPosNo().equals(mReceiptDetail.getPosNo()) ) {
					mListIdx = i;
					break;
				}
			}
		}

		Microlog.Debug("selectAllReceiptData :::::: nListIdx="+mListIdx);
		Microlog.Debug("selectAllReceiptData :::::: mReceiptList.size()="+mReceiptList.size());

		// Both arrows start visible. A list of one receipt or none hides both, index 0 hides next,
		// and the last index hides prev. With three receipts at index 2 only prev is hidden, and
		// at index -1 both remain.
		prevReceiptView.setVisibility(View.VISIBLE);
		nextReceiptView.setVisibility(View.VISIBLE);

		if ( mReceiptList.size() > 1 ) {
			if (mListIdx == 0) {
				prevReceiptView.setVisibility(View.VISIBLE);
				nextReceiptView.setVisibility(View.GONE);
			} else if (mListIdx == mReceiptList.size() - 1) {
				prevReceiptView.setVisibility(View.GONE);
				nextReceiptView.setVisibility(View.VISIBLE);
			}
		} else {
			prevReceiptView.setVisibility(View.GONE);
			nextReceiptView.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener is attached right after startAnimation, but the animation begins only on the
	 * next drawn frame, so onAnimationStart still fires and makes the hint visible. onAnimationEnd
	 * removes the hint again.
	 */
	private void playCaptureInfoAnimation()
	{
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bmp_animation);
		captureInfoLayout.clearAnimation();

		captureInfoLayout.startAnimation(animation1);
		animation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				captureInfoLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				captureInfoLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows the thanks and culture stamps for Y flags in any case with a one-second fade-in, then
	 * applies the menu category rule. Without the force flag, a stamp that is already visible is
	 * left untouched, so rebinding the same receipt does not replay the fade.
	 */
	private void updateStampVisibility(Receipt receipt, boolean isUpdateStampVisibility)
	{
		if( !TextUtils.isEmpty(receipt.getEvntPartcpYn()))
		{
			if("Y".equals(receipt.getEvntPartcpYn().toUpperCase()))
			{
				if(stampThanksLayout.getVisibility() == View.GONE || isUpdateStampVisibility)
				{
					stampThanksLayout.setVisibility(View.VISIBLE);

					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					stampThanksLayout.startAnimation(anim);

					stampThanksStoreText.setText(receipt.getEvntPartcpStoreNm());
					stampThanksLocationText.setText(getResources().getString(R.string.str_receipt_stamp_thanks_location) + "\n" + receipt.getEvntPartcpDate());
				}
			}
			else
			{
				stampThanksLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			stampThanksLayout.setVisibility(View.GONE);
		}

		if( !TextUtils.isEmpty(receipt.getCultPartcpYn()))
		{
			if("Y".equals(receipt.getCultPartcpYn().toUpperCase()))
			{
				if(stampCultureLayout.getVisibility() == View.GONE || isUpdateStampVisibility)
				{
					stampCultureLayout.setVisibility(View.VISIBLE);

					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					stampCultureLayout.startAnimation(anim);

					stampCultureStoreText.setText(receipt.getCultPartcpStoreNm());
					stampCultureLocationText.setText(getResources().getString(R.string.str_receipt_stamp_culture_location) + "\n" + receipt.getCultPartcpDate());
				}
			}
			else
			{
				stampCultureLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			stampCultureLayout.setVisibility(View.GONE);
		}

		String category = AppUtils.getStampCategory(getApplicationContext(), "AppMenuCategory");

		// Unless the stamp category is DSP_Y, the confirm button and both stamps are hidden
		// regardless of the flags above. Under DSP_Y the button hides when both flags are exactly
		// Y or the total is negative; thanks Y, culture N and a total of 5000 leave it visible.
		if( !TextUtils.isEmpty(category))
		{
			if ("DSP_Y".equals(category.toUpperCase()))
			{
				if ("Y".equals(receipt.getEvntPartcpYn()) && "Y".equals(receipt.getCultPartcpYn()))
				{
					confirmReceiptLayout.setVisibility(View.GONE);
				}
				else
				{
					if (receipt.getTotalAmtInt() < 0)
					{
						confirmReceiptLayout.setVisibility(View.GONE);
					}
					else
					{
						confirmReceiptLayout.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				confirmReceiptLayout.setVisibility(View.GONE);
				stampThanksLayout.setVisibility(View.GONE);
				stampCultureLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			confirmReceiptLayout.setVisibility(View.GONE);
			stampThanksLayout.setVisibility(View.GONE);
			stampCultureLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the PIN with sale date, store, POS and transaction number, plus the store name from
	 * the static store list, which stays empty when no store number matches. On success, the
	 * returned stamp fields replace those of mReceiptDetail, are written to the database and are
	 * redrawn. On error, the server message appears in a one-button dialog.
	 */
	private void saveReceiptStamp(String strPin)
	{
        showLoading(true);

        Microlog.Debug("saveReceiptStamp start ::::::");

        if (mReceiptDetail == null) {
            Microlog.Debug("saveReceiptStamp::mReceiptDetail is null");
			return;
        }

		String strSaleDate = mReceiptDetail.getSaleDate();
		String strStoreNo = mReceiptDetail.getStoreNo();
		String strPosNo = mReceiptDetail.getPosNo();
		String strTranNo = mReceiptDetail.getTranNo();
		String strStoreName = "";
		// Linear search by store number; the first match supplies the name.
		for (int i = 0; i < IActivityCommon.getStoreManagerStatic().getStoreList().size(); i++) {
			if (IActivityCommon.getStoreManagerStatic().getStoreList().get(i).getStoreNo().equals(strStoreNo)) {
				strStoreName = IActivityCommon.getStoreManagerStatic().getStoreList().get(i).getStoreName();
				break;
			}
		}

        ApiRequest httpApi = new ApiRequest(this);

        RequestParcel msg = RequestBuilder.getInstance(this).buildSaveStamp(strSaleDate, strStoreNo, strPosNo, strTranNo, strPin, strStoreName);
        httpApi.setRequest(472, msg);

        ApiRequest.ApiCallback respMessage = new ApiRequest.ApiCallback() {

            @Override
            public void onNewNetworkError(int reqId, int trCode, int errorNo, String errorMsg) {
				Microlog.Debug("saveReceiptStamp onNewNetworkError ::::::::::");
				showLoading(false, false);

				final ConfirmDialog2 dialog2 = new ConfirmDialog2(NewReceiptDetailActivity.this, false);
				dialog2.setButtons(errorMsg, getResources().getString(R.string.ok),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog2.dismiss();
							}
						},
						"", null);
				dialog2.show();
            }

            @Override
            public void onNewNetworkSuccess(int reqId, ApiResponse response) {
				showLoading(false, false);

                Microlog.Debug("saveReceiptStamp onNewNetworkSuccess ::::::::::");

                TagFilterSS372Handler handler = null;
                if( response != null )
                {
                    handler = (TagFilterSS372Handler)response;

					// Every stamp field and the card name are taken from the response
					// unconditionally, including empty ones, so the server's state fully replaces
					// the local one.
					mReceiptDetail.setEvntPartcpStore(handler.getEvntPartcpStore());
					mReceiptDetail.setEvntPartcpStoreNm(handler.getEvntPartcpStoreNm());
					mReceiptDetail.setEvntPartcpDate(handler.getEvntPartcpDate());
					mReceiptDetail.setEvntPartcpYn(handler.getEvntPartcpYn());
					mReceiptDetail.setCultPartcpStore(handler.getCultPartcpStore());
					mReceiptDetail.setCultPartcpStoreNm(handler.getCultPartcpStoreNm());
					mReceiptDetail.setCultPartcpDate(handler.getCultPartcpDate());
					mReceiptDetail.setCultPartcpYn(handler.getCultPartcpYn());
					mReceiptDetail.setCardNm(handler.getCardNm());

					// The list entry is updated as well, so navigating away and back shows the new
					// stamps without reloading the DB; a receipt outside the stored months has none.
					if (mReceiptList != null && mListIdx >= 0) {
						mReceiptList.get(mListIdx).setEvntPartcpStore(handler.getEvntPartcpStore());
						mReceiptList.get(mListIdx).setEvntPartcpStoreNm(handler.getEvntPartcpStoreNm());
						mReceiptList.get(mListIdx).setEvntPartcpDate(handler.getEvntPartcpDate());
						mReceiptList.get(mListIdx).setEvntPartcpYn(handler.getEvntPartcpYn());
						mReceiptList.get(mListIdx).setCultPartcpStore(handler.getCultPartcpStore());
						mReceiptList.get(mListIdx).setCultPartcpStoreNm(handler.getCultPartcpStoreNm());
						mReceiptList.get(mListIdx).setCultPartcpDate(handler.getCultPartcpDate());
						mReceiptList.get(mListIdx).setCultPartcpYn(handler.getCultPartcpYn());
						mReceiptList.get(mListIdx).setCardNm(handler.getCardNm());
					}

					database.updateReceipt(mReceiptDetail);

					// Passing false still shows a stamp that has just turned Y, because its layout
					// is GONE at that point, so the fade plays once.
					updateStampVisibility(mReceiptDetail, false);

					mScrollView .scrollTo(0, 0);
                }
            }
        };
        httpApi.setCallback(respMessage);
    }


	/**
	 * Inherited hooks this screen does not use: the progress display does nothing, the sequence
	 * and back handlers answer false, and onDrag consumes every drag event by returning true.
	 */
	@Override
	public void showAppletProgress(boolean isShow)
	{
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		return true;
	}

	@Override
	protected boolean handlingSequence(int activityType, Bundle bundle) {
		return false;
	}

	@Override
	public boolean backPrevState(Bundle bundle) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}

	@Override
	protected void handlingPasswordReturn(int reqUserCtrlCode, int errCode) {

	}

	/**
	 * Starts the capture only when every requested permission was granted. Otherwise a dialog
	 * explains the storage need, and closing it ends the activity. The wording differs when any
	 * permission can no longer show a rationale, which after a denial means the user chose not to
	 * be asked again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			boolean isAllGranted = true;
			if (grantResults != null) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						isAllGranted = false;
						break;
					}
				}
			}

			// 다시 묻지 않음이 선택된 권한이 있는지 확인
			boolean canShowRationale = true;
			if (permissions != null) {
				for (int i = 0; i < permissions.length; i++) {
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
						canShowRationale = false;
						break;
					}
				}
			}

			if (!isAllGranted) {
				if (!canShowRationale) {
					final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_receipt_storage).toString());
					dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog2.getDialog().dismiss();
							finish();
						}
					});
				} else {
					final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_receipt_storage_default).toString());
					dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog2.getDialog().dismiss();
							finish();
						}
					});
				}
				return;
			}

			beginCapture();
		}
	}

	/**
	 * Handles network error broadcasts from within the app. Every broadcast hides the loading
	 * indicator. For trCode 321, a 4010 return code goes to chkApiError and any other code shows
	 * the generic network notice; other trCodes get nothing more.
	 */
	protected BroadcastReceiver mNetErrorReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();

			int errorCode = bundle.getInt("errorCode");
			int msgId = bundle.getInt("errorMsgId");
			String returnCode = bundle.getString("rtnCode");
			int trCode = bundle.getInt("trCode");

			Microlog.Debug("jdoe mNetErrorReceiver errorCode= "+errorCode);
			Microlog.Debug("jdoe mNetErrorReceiver errorMsgId= "+msgId);
			Microlog.Debug("jdoe mNetErrorReceiver rtnCode= "+returnCode);
			Microlog.Debug("jdoe mNetErrorReceiver trCode= "+trCode);

			showLoading(false, false);

			if( trCode == 321 && returnCode.equals("4010") )
			{
				chkApiError(Integer.parseInt(returnCode), "");
			}
			else if( trCode == 321 )
			{
				final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString() );
				dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.getDialog().dismiss();
					}
				});
			}
		}
	};

	/**
	 * From API 29, draws the receipt layout the same way as captureReceiptImage, inserts a
	 * MediaStore row in the same DCIM subfolder and streams the JPEG into it. The loading
	 * indicator is hidden after the try block, so it also goes away when writing fails.
	 */
	private void saveImageToGallery() {
		Microlog.Debug("NewReceiptDetailActivity::saveImageFile Call!!");

		if( Build.VERSION.SDK_INT >= 29 )
		{
			bEndDrawingCache = true;
			bReceiptDetailLayoutVisibilityChange = false;

			LinearLayout drawingCacheLayout = (LinearLayout) findViewById(R.id.ll_dialog_receiptdetail_DrawingCache);

			Bitmap bitmap = Bitmap.createBitmap(drawingCacheLayout.getWidth(), drawingCacheLayout.getHeight(), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			final Drawable backgroundDrawable = drawingCacheLayout.getBackground();
			if( backgroundDrawable != null )
				backgroundDrawable.draw(canvas);
			else
				canvas.drawColor(Color.WHITE);
			drawingCacheLayout.draw(canvas);

			String strPath = Environment.DIRECTORY_DCIM + "/예시 전자영수증/";
			File uploadFolder = Environment.getExternalStoragePublicDirectory(strPath);
			Microlog.Debug("NewReceiptDetailActivity::saveImageFile uploadFolder.getPath() = " + uploadFolder.getPath());

			if( !uploadFolder.exists() )
			{
				boolean isCreateDir = uploadFolder.mkdir();
				Microlog.Debug("NewReceiptDetailActivity::uploadFolder.exists uploadFolder.getPath() = " + uploadFolder.getPath() + " / isCreateDir = " + isCreateDir);
			}
			else
			{
				Microlog.Debug("NewReceiptDetailActivity::uploadFolder.exists uploadFolder.getPath() = " + uploadFolder.getPath());
			}

			long now = System.currentTimeMillis();
			Date date = new Date(now);
			SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String strNow = sdfNow.format(date);

			String strFilePath = strNow + ".jpg";
			Microlog.Debug("NewReceiptDetailActivity::saveImageFile strFilePath = " + strFilePath);

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, strFilePath);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

			values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/예시 전자영수증/");

			// IS_PENDING is initially set to 1 by the app, which means only the app can "see" this entry
			// until it's cleared (IS_PENDING set to 0).
			if (Build.VERSION.SDK_INT >= 29) {
				values.put(MediaStore.Images.Media.IS_PENDING, 1);
			}

			ContentResolver contentResolver = getContentResolver();
			Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			try {
				ParcelFileDescriptor parcelFileDescriptor = null;
				if (Build.VERSION.SDK_INT >= 19) {
					parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w", null);
				}

				if (parcelFileDescriptor != null) {
					FileOutputStream fileDescriptor = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileDescriptor);
					// IS_PENDING is cleared only after the stream is closed, so the image becomes
					// visible to other apps only once it is fully written.
					fileDescriptor.close();
					if (Build.VERSION.SDK_INT >= 29) {
						values.clear();
						values.put(MediaStore.Images.Media.IS_PENDING, 0);
						contentResolver.update(uri, values, null, null);
					}
				}

				final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_receipt_img_capture).toString());
				dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.getDialog().dismiss();
					}
				});

				// Showing the type layout again triggers the layout pass that restores the scroll
				// position and ends the capture.
				receiptTypeLayout.setVisibility(View.VISIBLE);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		showLoading(false);
	}

	/**
	 * The first call creates and connects the scanner; the path kept in strScanFilePath is scanned
	 * from onMediaScannerConnected, and the success dialog comes from onScanCompleted. Once
	 * connected, later calls scan at once and show the dialog directly. A call made while the
	 * first connection is pending only replaces the stored path, so the newest file is the one
	 * scanned.
	 */
	public void scanCapturedFile(String strFilePath)
	{
		showLoading(false);

		strScanFilePath = strFilePath;

		if(mediaScanConnected)
		{
			if(!TextUtils.isEmpty(strScanFilePath))
			{
				Microlog.Debug("NewReceiptDetailActivity::MediaScan scanFile:::: strScanFilePath = " + strScanFilePath);
				mMediaScanner.scanFile(strScanFilePath, null);

				final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_receipt_img_capture).toString());
				dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.getDialog().dismiss();
					}
				});
			}
		}
		else
		{
			if(mMediaScannerClient == null)
			{
				mMediaScannerClient = new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						Microlog.Debug("NewReceiptDetailActivity::MediaScan Connected:::: strScanFilePath = " + strScanFilePath);
						if (!TextUtils.isEmpty(strScanFilePath)) {
							mMediaScanner.scanFile(strScanFilePath, null);
						}
						mediaScanConnected = true;
					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						Microlog.Debug("NewReceiptDetailActivity::MediaScan Completed:::: [ " + strScanFilePath + " ]");
						strScanFilePath = "";
						// onScanCompleted runs off the main thread, so the dialog is built and shown
						// on the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_receipt_img_capture).toString());
								dialog2.showWithButton(NewReceiptDetailActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog2.getDialog().dismiss();
									}
								});
							}
						});
					}

				};

				mMediaScanner = new MediaScannerConnection(this, mMediaScannerClient);
				mMediaScanner.connect();
			}
		}
	}

	/**
	 * Fills the screen from one receipt. The detail lines and group kind are grouped into a
	 * ReceiptDetailData, whose lists feed the section helpers, message and cashier lines, barcode
	 * and plate texts. Most views are rewritten on every call, so navigation can call it
	 * repeatedly.
	 */
	public void bindReceiptData(Receipt data)
	{
		List<ReceiptDetail> details = data.getReceiptDetails();
		ReceiptDetailData detailData = new ReceiptDetailData(details, data.getGroupKind());

		String totalAmt = AppUtils.formatAmount(data.getTotalAmt());

		mTotalAmtText.setText(totalAmt);

		// 구매 일자 시간.
		String dateTime = DateUtility.convertForDateType(data.getSysDate(), data.getSysTime());

		// Strings of 16 or more characters are cut to their first 16; shorter or empty results are
		// shown as they are.
		if ( !TextUtils.isEmpty(dateTime) && dateTime.length() >= 16 ) {
			mSysDateText.setText(dateTime.substring(0, 16));
		} else {
			mSysDateText.setText(dateTime);
		}

		// 포스번호-거래번호.
		mReceiptNoText.setText(data.getPosNo() + "-" + data.getTranNo());

		showItemDetails(detailData, totalAmt);

		showAmtDetails(detailData);

		showPointDetails(detailData);

		showSagePointDetails(detailData);

		showMonthlyDetails(detailData);

		//-------------------------------------------------
		// 유의 및 주의사항
		//-------------------------------------------------
		mCashierTelNoText.setText(null);

		// The last-line text is cleared just above, so a receipt without message items does not
		// keep the previous receipt's line. All items but the last are trimmed and joined, each
		// followed by a space, into the message text; the last item goes to mCashierTelNoText
		// instead.
		String strMsg = "";
		if ( detailData.messageItems != null ) {
			for (int i = 0; i < detailData.messageItems.size() - 1; i++)
			{
				String temp = detailData.messageItems.get(i).label;
				if ( !TextUtils.isEmpty(temp) ) {
					strMsg += temp.trim() + " ";
				}
			}

			// 마지막 항목은 끝 단어에 밑줄을 그어 표시
			if ( detailData.messageItems.size() > 0 ) {
				String strHtmlCmt = detailData.messageItems.get(detailData.messageItems.size() - 1).label;

				String[] strArr = strHtmlCmt.split(" ");
				if ( strArr.length > 0 )
				{
					// The final space-separated word is wrapped in u tags and rendered with
					// Html.fromHtml, so "visit the desk" shows as "visit the" plus an underlined
					// "desk". replace affects every occurrence of that word in the line.
					String strUnderlined = strHtmlCmt.replace(strArr[strArr.length - 1], "<u>" + strArr[strArr.length - 1] + "</u>");
					mCashierTelNoText.setText(Html.fromHtml(strUnderlined));

					if ( strArr.length > 0 ) {
						String strPhoneNo = strArr[0];
					}
				}
			}
		}

		mMessageText.setText(strMsg);

		// An empty joined message hides the message view entirely.
		if(strMsg.equals(""))
		{
			mMessageText.setVisibility(View.GONE);
		}
		else
		{
			mMessageText.setVisibility(View.VISIBLE);
		}

		//-------------------------------------------------
		// 캐셔번호
		//-------------------------------------------------
		if ( detailData.cashierItems != null ) {
			// The cashier line is the first cashier item's label, value and amount concatenated
			// without separators.
			if (detailData.cashierItems.size() > 0) {
				String casherNo = detailData.cashierItems.get(0).label + detailData.cashierItems.get(0).value + detailData.cashierItems.get(0).amount;
				mCashierNoText.setText(casherNo);
				mCashierNoText.setVisibility(View.VISIBLE);
			} else {
				mCashierNoText.setVisibility(View.GONE);
			}
		}
		else
		{
			mCashierNoText.setVisibility(View.GONE);
		}

		//-------------------------------------------------
		// 시큐리티
		//-------------------------------------------------

		String menuNm = AppUtils.getPreferenceString(getApplicationContext(), "AppMenuNm");
		// The security line reuses the AppMenuNm preference; when that preference is empty, the
		// view is hidden.
		if( !TextUtils.isEmpty(menuNm) )
		{
			mSecurityText.setText(menuNm);
		}
		else
		{
			mSecurityText.setVisibility(View.GONE);
		}

		// Same category rule for the confirm button and stamps as in updateStampVisibility,
		// applied here on every bind.
		String category = AppUtils.getStampCategory(getApplicationContext(), "AppMenuCategory");

		if( !TextUtils.isEmpty(category))
		{
			if ("DSP_Y".equals(category.toUpperCase()))
			{

				if ("Y".equals(data.getEvntPartcpYn()) && "Y".equals(data.getCultPartcpYn()))
				{
					confirmReceiptLayout.setVisibility(View.GONE);
				}
				else
				{
					if (data.getTotalAmtInt() < 0)
					{
						confirmReceiptLayout.setVisibility(View.GONE);
					}
					else
					{
						confirmReceiptLayout.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				confirmReceiptLayout.setVisibility(View.GONE);
				stampThanksLayout.setVisibility(View.GONE);
				stampCultureLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			confirmReceiptLayout.setVisibility(View.GONE);
			stampThanksLayout.setVisibility(View.GONE);
			stampCultureLayout.setVisibility(View.GONE);
		}

		//-------------------------------------------------
		// 바코드
		//-------------------------------------------------
			if ( detailData.barcodeItems != null && detailData.barcodeItems.size() > 0 ) {
				try {
					BarcodeWriter writer = new BarcodeWriter(BarcodeFormat.CODE_128, true);
					String mBarcodeValueStr = detailData.barcodeItems.get(0).label.trim();

					Bitmap bitmapMobileBarcode = writer.encode(mBarcodeValueStr, (getResources().getDisplayMetrics().widthPixels) - AppUtils.dpToPx(NewReceiptDetailActivity.this, 100), AppUtils.dpToPx(NewReceiptDetailActivity.this, 55));
					mBarcodeImage.setImageBitmap(bitmapMobileBarcode);
					mBarcodeText.setText(mBarcodeValueStr);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}

		//-------------------------------------------------
		// 번호판 : 항목 그룹에서 앞의 세 항목을 표시
		//-------------------------------------------------
		ArrayList<List<ReceiptDetailItem>> itemGroups = detailData.getItemGroups();
		// Items from the groups are collected in order until at least three are gathered. Groups
		// of sizes 2 and 2 stop after the second group with four items, and the first three labels
		// become the plate texts. Null groups are skipped, and with fewer than three items in
		// total the plate texts are not set.
		ArrayList<ReceiptDetailItem> plateItems = new ArrayList<>();
		for (List<ReceiptDetailItem> group : itemGroups) {
			if (group != null) {
				plateItems.addAll(group);
			}
			if (plateItems.size() >= 3) {
				break;
			}
		}

		if (plateItems.size() >= 3) {
			String plate01 = plateItems.get(0).label.trim();
			mPlate01Text.setText(plate01);
			mPlate02Text.setText(plateItems.get(1).label.trim());
			mPlate03Text.setText(plateItems.get(2).label.trim());
			String[] plateParts = plate01.split("T.");
			if (plateParts != null) {
				String plateHead = plateParts[0];
			}
		}

		// The star rating section is hidden for warranty calls and shown for every other entry
		// path.
		if( mCallWarranty )
		{
			mStarRatingLayout.setVisibility(View.GONE);
		}
		else
		{
			mStarRatingLayout.setVisibility(View.VISIBLE);
		}

		// Driven by the receipt_type extra read in onCreate, which defaults to showing this view.
		if( !mQShowReceiptTypeLayout )
		{
			findViewById(R.id.dialog_receiptdetail_receipt_type).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.dialog_receiptdetail_receipt_type).setVisibility(View.VISIBLE);
		}

		// The amount section is always shown, even when amountDetails is empty.
		mAmtDetailLayout.setVisibility(View.VISIBLE);
	}

}
