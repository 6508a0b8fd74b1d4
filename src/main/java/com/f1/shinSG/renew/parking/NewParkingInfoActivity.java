/*
 * Shows the parking screen: a pager of the user's registered cars, buttons for coupons, coupon
 * history and VIP benefits, and bottom help text. Loading runs as a chain: initViews asks for the
 * store list (432), that success asks for the coupon list (2002) handled by CouponListCallback,
 * and that asks for the car list (149) through the network task queue, which arrives in
 * handlingSequence. Deleting a car (156) and each return from a child screen rerun initViews, so
 * the whole chain reloads. A car's calculate tap checks two consent flags, goes through the
 * consent requests (492, 493) when either is not Y, then shows the store dialog and the coupon-use
 * screen.
 */
package com.F1.ShinSG.renew.parking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.home.model.store.StoreItem;
import com.F1.ShinSG.parking.ParkingCarData;
import com.F1.ShinSG.parking.ParkingCarManageActivity;
import com.F1.ShinSG.parking.ParkingCoupon;
import com.F1.ShinSG.parking.ParkingCouponUseActivity;
import com.F1.ShinSG.parking.ParkingPrefs;
import com.F1.ShinSG.renew.NewParkingCouponHistoryActivity;
import com.F1.ShinSG.renew.NewVipPopBenefitActivity;
import com.F1.ShinSG.renew.adapter.ParkingCarAdapter;
import com.F1.ShinSG.renew.dialog.CouponNoticeDialog;
import com.F1.ShinSG.renew.dialog.DialogOption;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDetailDialog;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDialog;
import com.F1.ShinSG.renew.dialog.StoreSelectDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS332Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS392Handler;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewParkingInfoActivity extends IActivityCommon implements OnClickListener
{
	/**
	 * Set in onCreate from getParent(); it is null when the activity has no parent.
	 */
	public 		ActivityGroupActivity 				activityGroup 			= null;
	
	private 	ViewPager 							carPager;
	private 	ParkingCarAdapter 					carPagerAdapter;
	/**
	 * Cars from the last 149 response in pager order; the current pager item and the calculate
	 * button's tag index into this list.
	 */
	private 	ArrayList<ParkingCarData> 			parkingCarList 			= new ArrayList<ParkingCarData>();
	private 	ArrayList<ParkingCarData> 			carListBackup 			= new ArrayList<ParkingCarData>();
	private 	ParkingCoupon 						currentCoupon;
	/**
	 * Unused coupons from the last coupon-list response, filled by CouponListCallback; its first
	 * item is the coupon passed to the use screen.
	 */
	ArrayList<ParkingCoupon> 						couponList 				= new ArrayList<ParkingCoupon>();

	// Widgets
	private 	Button 							 	btnCoupon;
	private 	Button 								btnCouponHistory;
	private 	Button 							 	btnBenefit;

	// Data
	private 	boolean 							needRefresh;

	/**
	 * Last coupon-list JSON; openCarManage and openCouponList copy popup settings from it when it
	 * is not null.
	 */
	JSONObject 										parkingJson			 	= null;
	
	private 	ArrayList<StoreItem> 				storeList 				= new ArrayList<StoreItem>();
	private 	ArrayList<String>					storeNameList 			= new ArrayList<String>();
	private 	StoreSelectDialog 					storeSelectDialog 		= null;
	
	TextView 										textBottomTitle			= null;
	TextView 										textBottomDesc			= null;

	LinearLayout 									helpCallLayout			= null;
	ImageView 										helpCallImage			= null;
	TextView 										helpCallText			= null;
	
	private     DialogOption 						vipPopupDialog 			= null;
	private     CouponNoticeDialog 					couponNoticeDialog 		= null;
	
	/**
	 * Car limit read from preferences in initViews, 2 when the value is missing or not numeric; it
	 * also decides whether neighbouring pages show in the pager.
	 */
	private     int 								parkingCount   			= 2;
	/**
	 * Message shown when the car count exceeds parkingCount; an empty message means no dialog.
	 */
	private     String 								parkingCountMsg  		= "";
	
	/**
	 * Stays true until the guide popup has been shown once in this activity instance.
	 */
	boolean 										guidePopupPending 	 	= true;
	
	/**
	 * Consent flags; both must equal "Y" for the store dialog to open directly. They are set by
	 * the 149 response, the 492 response and a successful 493 request.
	 */
	private     String 								spointAgreeYn  			= "";
	private     String 								optAgreeYn  			= "";
	/**
	 * Result of the 492 request; sendParkingAgree reads its car list, so this must be set before
	 * consent is sent.
	 */
	private     TagFilterSS392Handler 				agreeData 				= null;

	/**
	 * Car index that waits for the coupon-use screen until consent is given; -1 means no car is
	 * waiting.
	 */
	private     int 								pendingCarPosition 		= -1;
	
	private     Handler 							handler 				= new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int what = msg.what;
		}
	};
	
	// Shows the VIP parking popup when the user's VIP grade is in the configured grade list
	private void checkVipParkingPopup()
	{
		// Reads the popup switch and its JSON from the PVDISP_A menu. A JSONException from bad or missing keys
		// is caught and only printed, so no popup is shown.
		if(getUserDataMgr().isVip())
		{
			String vipParkingPopupDspYn = AppUtils.readPref(getApplicationContext(), "AppMenuCategory");
			Microlog.Debug("NewParkingInfoActivity::checkVIPParkingPopup [ dspYn : " + vipParkingPopupDspYn + " ]");
			if("DSP_Y".equals(vipParkingPopupDspYn))
			{
				try
				{
					String vipParkingPopupJson = AppUtils.readPref(getApplicationContext(), "AppMenuNm");
					Microlog.Debug("NewParkingInfoActivity::checkVIPParkingPopup [ vipParkingPopup : " + vipParkingPopupJson + " ]");
					JSONObject json = new JSONObject(vipParkingPopupJson);
					String vipGrdCdList = json.getString("vipGrdCd");
					String popupImgUrl = json.getString("popupImgUrl");
					Microlog.Debug("NewParkingInfoActivity::checkVIPParkingPopup [ vipGrdCdList : " + vipGrdCdList + " ]");
					Microlog.Debug("NewParkingInfoActivity::checkVIPParkingPopup [ getVipGrdCd : " + getUserDataMgr().getVipGrdCd() + " ]");
					Microlog.Debug("NewParkingInfoActivity::checkVIPParkingPopup [ popupImgUrl : " + popupImgUrl + " ]");
					boolean isVipUser = false;
					if(!TextUtils.isEmpty(vipGrdCdList) && !TextUtils.isEmpty(getUserDataMgr().getVipGrdCd()))
					{
						// Codes are split on commas and compared exactly, without trimming: the
						// list "A1,B2" matches a user code "B2", but "A1, B2" yields " B2" and
						// does not match.
						String[] vipGrdCdListArray = vipGrdCdList.split(",");
						for(int i = 0; i < vipGrdCdListArray.length; i++)
						{
							if(vipGrdCdListArray[i].equals(getUserDataMgr().getVipGrdCd()))
							{
								isVipUser = true;
								break;
							}
						}
						
						if(isVipUser)
						{
							showVipParkingPopup(popupImgUrl);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	// Removes the #bb# / #be# markers and makes the text between them bold and 13dp
	final SpannableStringBuilder convertString(String _text)
	{
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		String text = _text;

		int nStartidx;
		int nEndidx;
		ArrayList<Integer> nStartidxIndex = new ArrayList<Integer>();
		ArrayList<Integer> nEndidxIndex = new ArrayList<Integer>();
		// Each pass removes the first #bb# and then the first #be#, and the positions are taken
		// after earlier markers are gone, so they index the final text: "a#bb#bc#be#d" gives start
		// 1, then "abc#be#d" gives end 3, and "abcd" gets a span over "bc".
		while( text.contains( "#bb#" ) )
		{
			nStartidx = text.indexOf( "#bb#" );
			text = text.replaceFirst("#bb#", "");
			// A #be# must follow each #bb#; otherwise the end index is -1 or lies before the start
			// and setSpan throws, which initViews catches by using the default title.
			nEndidx = text.indexOf( "#be#" );
			text = text.replaceFirst("#be#", "");

			nStartidxIndex.add(nStartidx);
			nEndidxIndex.add(nEndidx);
			Microlog.Debug("NewParkingInfoActivity::convertString nStartidx = " + nStartidx);
			Microlog.Debug("NewParkingInfoActivity::convertString nEndidx = " + nEndidx);
		}
		ssb.append(text);
		for (int i = 0; i < nStartidxIndex.size(); i++)
		{
			ssb.setSpan( new StyleSpan(android.graphics.Typeface.BOLD), nStartidxIndex.get(i), nEndidxIndex.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			// The true argument makes 13 a size in dip units.
			ssb.setSpan(new AbsoluteSizeSpan(13, true), nStartidxIndex.get(i), nEndidxIndex.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}
	
	/**
	 * Receives the network error broadcast registered in onCreate, hides the loading indicator and
	 * shows the generic error dialog.
	 */
	protected BroadcastReceiver mNetErrorReceiver 	= new BroadcastReceiver()
    {
        public void onReceive( Context ctx, Intent intent )
        {
        	showLoading( false ,false);
            Microlog.Debug("NewParkingInfoActivity::mNetErrorReceiver");

            Bundle bundle = intent.getExtras();
            // getInt returns 0 for a missing key, so a broadcast without trCode takes the else
            // branch.
            int errorCode = bundle.getInt("errorCode");
            int errorMsgId = bundle.getInt("errorMsgId");
            String retCode = bundle.getString("rtnCode");
            String rtnMsg = bundle.getString("rtnMsg");
            String memConfirmUrl = bundle.getString("memConfirmUrl");
            int trCode = bundle.getInt("trCode");
            
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver errorCode= " + errorCode);
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver errorMsgId= " + errorMsgId);
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver rtnCode= " + retCode);
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver trCode= " + trCode);
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver rtnMsg= " + rtnMsg);
            Microlog.Debug("NewParkingInfoActivity mNetErrorReceiver memConfirmUrl= " + memConfirmUrl);
            
            // For the car-list request (149), closing the dialog also finishes the activity; for
            // any other code the dialog is only dismissed.
            if(trCode == 149)
			{
				final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
					getResources().getText(R.string.msg_network_notification_detail4).toString());
				OnClickListener btnOkListener = new OnClickListener() {
					public void onClick(View v) {
						dialog.getDialog().dismiss();
						finish();
					}
				};
				dialog.show(NewParkingInfoActivity.this, false, getString(R.string.msg_close), btnOkListener);
			}
            else
            {
				final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
					getResources().getText(R.string.msg_network_notification_detail4).toString());
				OnClickListener btnOkListener = new OnClickListener() {
					public void onClick(View v) {
						dialog.getDialog().dismiss();
					}
				};
				dialog.show(NewParkingInfoActivity.this, false, getString(R.string.msg_close), btnOkListener);
            }
        }
    };

	/**
	 * Binds views, loads the texts and the car limit, sets up the pager, then starts the load
	 * chain. It runs again after each child screen and after each deletion, so each call reloads
	 * stores, coupons and cars.
	 */
	private void initViews(Intent intent)
	{
		if (intent == null)
		{
			getIntent();
		}
		btnCoupon = (Button) findViewById(R.id.parking_btn_coupon);
		btnCouponHistory = (Button) findViewById(R.id.parking_btn_coupon_history);
		btnBenefit = (Button) findViewById(R.id.parking_btn_benefit);

		carPager = (ViewPager) findViewById(R.id.parking_pager_cardata);

		textBottomTitle			= (TextView) findViewById(R.id.parking_pager_msg);
		textBottomDesc			= (TextView) findViewById(R.id.parking_pager_sub_msg);
		helpCallLayout			= (LinearLayout) findViewById(R.id.parking_pager_help_call_ll);
		helpCallImage			= (ImageView) findViewById(R.id.parking_pager_help_call);
		helpCallText			= (TextView) findViewById(R.id.parking_pager_help_call_text);

		String textTitle = getUserDataMgr().getParkingTitle();
		// trim() is called on the value, so getParkingTitle must not return null; a blank title
		// falls back to the default resource.
		if(TextUtils.isEmpty(textTitle.trim()))
		{
			textTitle = getResources().getString(R.string.str_parking_text_title_info);
		}
		// If the title has unmatched markers, convertString throws and the default title is used
		// instead.
		try
		{
			textBottomTitle.setText(convertString(textTitle));
		}
		catch (Exception e) 
		{
			textTitle = getResources().getString(R.string.str_parking_text_title_info);
			textBottomTitle.setText(convertString(textTitle));
		}

		String textDesc = getUserDataMgr().getParkingInfo();
		if(TextUtils.isEmpty(textDesc.trim()))
		{
			textDesc = getResources().getString(R.string.str_parking_text_info);
			textBottomDesc.setText(Html.fromHtml(textDesc));
		}
		else
		{
			textBottomDesc.setText(Html.fromHtml(textDesc));
		}
		
		try
		{
			String parkingPmCnt = AppUtils.readPrefSafe(getApplicationContext(), "AppMenuCategory");
			parkingCountMsg = AppUtils.readPrefSafe(getApplicationContext(), "AppMenuNm");

			// A missing or non-numeric value throws here; the catch restores the count 2 and an
			// empty message.
			parkingCount = Integer.parseInt(parkingPmCnt);
		}
		catch (Exception e)
		{
			parkingCount = 2;
			parkingCountMsg = "";
			Microlog.Debug("NewParkingInfoActivity::e = " + e.getMessage());
		}

		carPagerAdapter = new ParkingCarAdapter(this, parkingCount);
		// With fewer than 2 slots the pages are clipped to the padding; otherwise clipping is off
		// and a 10dp margin lets neighbouring cars show at the sides.
		if(parkingCount < 2)
		{
			carPager.setClipToPadding(true);
		}
		else
		{
			carPager.setClipToPadding(false);
			carPager.setPageMargin(AppUtils.dpToPx(NewParkingInfoActivity.this, 10));
		}
		carPager.setAdapter(carPagerAdapter);

		// Events
		btnCoupon.setOnClickListener(this);
		btnCouponHistory.setOnClickListener(this);
		btnBenefit.setOnClickListener(this);
		// Taps on the car item buttons (add, delete, calculate) reach this activity's onClick.
		carPagerAdapter.setListener(this);
		
		// The benefit button shows only for users who have a VIP grade code.
		if(!TextUtils.isEmpty(getUserDataMgr().getVipGrdCd()))
		{
			btnBenefit.setVisibility(View.VISIBLE);
		}
		else
		{
			btnBenefit.setVisibility(View.GONE);
		}
		
		// First step of the load chain: the store list, then the coupon list, then the car list.
		requestStoredCodeList();
	}
	
	/**
	 * Queues the car-list request (149) and starts the queue; the result is handled in
	 * handlingSequence under code 149.
	 */
	final void requestStoreCodeList()
	{
	    Microlog.Info("NewParkingInfoActivity :::::: requestGetStoreCodeList 등록차량 조회");
	    addNetTask(149, mNetOperator.getParkingCarNoList("0001"));
	    startNetTask();
	}

	/**
	 * Fetches the consent data (492). If both flags in it are already Y, nothing more happens for
	 * the pending tap; otherwise the consent popup opens.
	 */
	private void requestAgreePopupData()
	{
		showLoading(true);

		ApiRequest request = new ApiRequest(this);
		request.setRequest(492, RequestBuilder.getInstance(this)
				.getEmptyParams());

		request.setCallback(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError(int trCode, int errorCode, int errorMsgId, String errorMsg) {
				// A failure only hides the loading indicator; no dialog is shown.
				showLoading(false);
				Microlog.Debug("getParkingAgreePopupData onNewNetworkError ::::::::::");
			}

			@Override
			public void onNewNetworkSuccess(int trCode, ApiResponse response) {

				Microlog.Debug("getParkingAgreePopupData onNewNetworkSuccess ::::::::::");
				showLoading(false);

				if (response == null) return;
				// Kept for showAgreePopup and sendParkingAgree, which both read it later.
				agreeData = (TagFilterSS392Handler) response;
				Microlog.Debug("getParkingAgreePopupData tagFilterSS392Handler.getMainPopYn() :: " + agreeData.getMainPopYn());

				spointAgreeYn  = agreeData.getData().getStrSpointOptAgreeYn();
				optAgreeYn = agreeData.getData().getStrOptAgreeYn();

				if("Y".equals(spointAgreeYn) && "Y".equals(optAgreeYn))
				{
				}
				else
				{
					showAgreePopup();
				}

			}
		});
	}

	/**
	 * Second step of the chain: fetches the coupon list (2002). CouponListCallback parses it,
	 * hides the loading indicator and queues the car list.
	 */
	private void requestShinCouponList()
	{
		Microlog.Info("NewParkingInfoActivity :::::: getParkingShinCouponList 무료 주차 쿠폰 목록 조회");
		showLoading(true, false);

		// API 요청
		ApiRequest request = new ApiRequest(this);
		request.setRequest(2002, RequestBuilder.getInstance(this)
				.getEmptyParams());
		request.setCallback(new CouponListCallback(NewParkingInfoActivity.this));

	}
	
	/**
	 * Fetches the store list (432) used by the store dialog and the coupon screen, then continues
	 * the chain with the coupon list.
	 */
	private void requestStoredCodeList()
	{
		Microlog.Debug("getStoredCodeList start ::::::::::");
		showLoading(true, false);

		// API 요청
		ApiRequest request = new ApiRequest(this);
		request.setRequest(432, RequestBuilder.getInstance(this)
				.getStoreListParams("Y"));

		request.setCallback(new ApiRequest.ApiCallback()
		{
			public void onNewNetworkError(int trCode, int errorCode, int errorType, String errorMsg)
			{
				showLoading(false,false);
				Microlog.Debug("getStoredCodeList onNewNetworkError ::::::::::");

				// On failure the chain stops here, so coupons and cars are not requested.
				final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
						getResources().getText(R.string.msg_network_notification_detail4).toString());
				dialog.show(NewParkingInfoActivity.this, false, getString(R.string.msg_close), new OnClickListener()
				{
					public void onClick(View v)
					{
						dialog.getDialog().dismiss();
					}
				});
			}
			public void onNewNetworkSuccess(int trCode, ApiResponse response)
			{
				Microlog.Debug("getStoredCodeList onNewNetworkSuccess ::::::::::");
				// The list is cleared before the null check, so a null response leaves the store
				// list empty.
				storeList.clear();
				String selStore = getUserDataMgr().getSelectedStoreCode();
				String selStoreName = "";
				if(response != null)
				{
					TagFilterSS332Handler tagFilterSS332Handler = (TagFilterSS332Handler) response;
					ArrayList<StoreInfo> arrStore = tagFilterSS332Handler.getStoreList();
					for(StoreInfo storeData : arrStore)
					{
						// The selected code is matched ignoring case; if no store matches, the
						// saved name stays empty.
						if(storeData.getStoreCd().equalsIgnoreCase(selStore)) selStoreName = storeData.getStoreNm();
						storeList.add(new StoreItem(storeData.getStoreCd(), storeData.getStoreNm(), storeData.getStoreAddress(), "", storeData.getStoreTel(), storeData.getLatitude(), storeData.getLongitude()));
					}

					// The selection is saved only when a response arrived.
					ParkingPrefs.saveStore(selStore, selStoreName);
				}

				// Runs even for a null response, so the coupon list is fetched either way.
				requestShinCouponList();
			}
		});
	}


	/**
	 * Sends consent (493) for the first car in agreeData, or empty car fields when it has none;
	 * requestYn is sent for both consent fields. On success it opens the store dialog for the
	 * pending car.
	 */
	private void sendParkingAgree(final String requestYn)
	{

		ApiRequest request = new ApiRequest(this);
		String rp = "";
		String rp1 = "";
		String rp2 = "";
		String rp3 = "";
		String rp4 = "";

		if (agreeData.getArrCarData() != null && agreeData.getArrCarData().size() > 0)
		{
			rp = agreeData.getArrCarData().get(0).getCarNoSeq();
			rp1 = agreeData.getArrCarData().get(0).getCarNo1();
			rp2 = agreeData.getArrCarData().get(0).getCarNo2();
			rp3 = agreeData.getArrCarData().get(0).getCarNo3();
			rp4 = agreeData.getArrCarData().get(0).getCarNo4();
		}

		request.setRequest(493, RequestBuilder.getInstance(this)
				.getSendAgreeParams(rp, rp1, rp2, rp3, rp4, requestYn, requestYn));

		request.setCallback(new ApiRequest.ApiCallback() {
			// A failure is only logged: no dialog appears and both flags stay as they were.
			public void onNewNetworkError(int trCode, int errorCode, int errorType, String errorMsg) {
				Microlog.Debug("getParkingAgreePopupData onNewNetworkError ::::::::::");
			}

			public void onNewNetworkSuccess(int trCode, ApiResponse response) {
				Microlog.Debug("sendParkingAgreeYn onNewNetworkSuccess ::::::::::");

				if (response == null) return;

				// Both flags are set locally, so the next calculate tap opens the store dialog
				// without asking for consent again.
				spointAgreeYn = "Y";
				optAgreeYn = "Y";

				// Any store dialog that is still open is dismissed first, so two never stack.
				if (storeSelectDialog != null) {
					storeSelectDialog.dismiss();
				}

				storeSelectDialog = new StoreSelectDialog(NewParkingInfoActivity.this);

				String storeTitle = getUserDataMgr().getStoreTitle();
				if(TextUtils.isEmpty(storeTitle.trim()))
				{
					storeSelectDialog.setTitleText(Html.fromHtml(getResources()
							.getString(R.string.str_parking_text_setstore_title)));
				}
				else
				{
					storeSelectDialog.setTitleText(Html.fromHtml(storeTitle));
				}
				String storeSubTitle = getUserDataMgr().getStoreSubTitle();
				if(TextUtils.isEmpty(storeSubTitle.trim()))
				{
					storeSelectDialog.setSubTitle(Html.fromHtml(getResources()
							.getString(R.string.str_parking_text_setstore_sub_title)));
				}
				else
				{
					storeSelectDialog.setSubTitle(Html.fromHtml(storeSubTitle));
				}
				storeSelectDialog.setStoreList(storeList);
				storeSelectDialog.setOnStoreSelectedListener(new StoreSelectDialog.StoreSelectListener() {
					@Override
					public void onStoreSelected(int position) {
						getUserDataMgr().setSelectedStoreCode(storeList.get(position).getStoreCode());
						ParkingPrefs.saveStore(storeList.get(position).getStoreCode(), storeList.get(position).getStoreName());
						// Opens the coupon-use screen for the car whose tap started the consent
						// flow; -1 means no car is waiting.
						if(pendingCarPosition > -1)
						{
							openCouponUse(pendingCarPosition);
						}
					}
				});

				storeSelectDialog.show();

			}
		});
	}

	/**
	 * Shows the consent dialog only when agreeData is set. Its first button sends consent; the
	 * second opens a detail dialog whose buttons either send consent or show a fixed notice
	 * message.
	 */
	private void showAgreePopup()
	{
		if (agreeData != null) {
			final ParkingAgreeDialog dialog = new ParkingAgreeDialog(NewParkingInfoActivity.this, true, agreeData.getData(), false);
			dialog.setButtons(new OnClickListener() {
								  @Override
								  public void onClick(View v) {
									  dialog.dismiss();

									  sendParkingAgree("Y");
								  }
							  }, new OnClickListener() {
								  @Override
								  public void onClick(View v) {
										dialog.dismiss();

										// The detail dialog reuses the data held by the first
										// dialog.
										final ParkingAgreeDetailDialog dialog2 = new ParkingAgreeDetailDialog(NewParkingInfoActivity.this, true,
												dialog.getData().getStrParkingAgreeTitle(), dialog.getData(), false);
										dialog2.setButtons(new OnClickListener() {
															   @Override
															   public void onClick(View v) {
																   dialog2.dismiss();
																   sendParkingAgree("Y");
															   }
														   }, new OnClickListener() {
															   @Override
															   public void onClick(View v) {
																   dialog2.dismiss();
																   final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
																		   "차량정보 활용 미동의 시 무료주차권 사용이 불가합니다.");
																   dialog.show(NewParkingInfoActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
																	   public void onClick(View v) {
																		   dialog.getDialog().dismiss();
																	   }
																   });
															   }
														   }
										);
								  }
							  });
			dialog.show();
		}
	}

	/**
	 * Shows the coupon notice popup unless the user hid it. A hidden popup becomes visible again
	 * once dateNum days have passed since the saved date.
	 */
	final void showCouponNoticePopup(final String dspYn, final String imgUrl, final String dateNum)
	{
		try
		{
			// A non-numeric day count becomes 0, which skips the reset check below.
			int _dateNum = NumberUtils.toInt(dateNum, 0);
			CouponNoticeDialog.NoticeData data = new CouponNoticeDialog.NoticeData();
			// The id includes the user id, so each user's hide setting and saved date are kept
			// apart.
			data.setNotiId("PARKING_COUPON_NOTI_POPUP_" + getUserDataMgr().getUserId());
			data.setDateNum(_dateNum);
			data.setImgUrl(imgUrl);

			Microlog.Debug("showParkingCouponNoticePopup::getNotiId=" + data.getNotiId());
			Microlog.Debug("showParkingCouponNoticePopup::getNotiPopNoDisplay=" + AppUtils.isNoticeHidden(getApplicationContext(), data.getNotiId()));
			Microlog.Debug("showParkingCouponNoticePopup::getNotiPopNoDisplayDate=" + AppUtils.getNoticeDate(getApplicationContext(), data.getNotiId()));

			String savedDate = AppUtils.getNoticeDate(getApplicationContext(), data.getNotiId());
			// With a saved date and a positive day count, the hide flag is cleared once enough
			// days have passed: a date saved three days before today with dateNum 3 gives diff 3,
			// and 3 >= 3 shows the popup again; with dateNum 5 it stays hidden.
			if(!TextUtils.isEmpty(savedDate))
			{
				if(data.getDateNum() > 0)
				{
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
					String todayDate = format.format(new Date());

					// String형태의 날짜 데이터 -> data로 변환
					Date date1 = null;
					Date date2 = null;
					try 
					{

						date1 = format.parse(savedDate);
						date2 = format.parse(todayDate);

						long savedMilliseconds = date1.getTime();
						long todayMilliseconds = date2.getTime();

						// Both dates are parsed at midnight, and integer division by one day's
						// milliseconds gives whole days.
						long diffMilliseconds = todayMilliseconds - savedMilliseconds;
						// 날짜 차이 
						long diff = diffMilliseconds / (24 * 60 * 60 * 1000);
						
						Microlog.Debug("showParkingCouponNoticePopup :: todayMilliseconds=" + todayMilliseconds);
						Microlog.Debug("showParkingCouponNoticePopup :: savedMilliseconds=" + savedMilliseconds);
						Microlog.Debug("showParkingCouponNoticePopup :: diffDays(todayMilliseconds - savedMilliseconds)=" + diff);
						Microlog.Debug("showParkingCouponNoticePopup :: data.getDateNum()=" + data.getDateNum());

						if(diff >= data.getDateNum())
						{
							AppUtils.setNoticeHidden(getApplicationContext(), false, data.getNotiId());
						}
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}

			if(!AppUtils.isNoticeHidden(getApplicationContext(), data.getNotiId()))
			{
				// The dialog is created and given data only once; later calls show the same dialog
				// again with its first data.
				if(couponNoticeDialog == null)
				{
					couponNoticeDialog = new CouponNoticeDialog(this);
					couponNoticeDialog.setData(data);
				}

				couponNoticeDialog.show();
			}

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Entry point of the calculate tap: with both consents it shows the store dialog, otherwise it
	 * starts the consent flow.
	 */
	private void showStoreSelectDialog(final int position)
	{
		// Stored first so the consent flow can still open the coupon-use screen for this car after
		// consent.
		pendingCarPosition = position;

		// Store selection needs both consent flags to be Y; otherwise consent data is fetched and
		// the flow continues in showAgreePopup.
		if("Y".equals(spointAgreeYn) && "Y".equals(optAgreeYn))
		{
			if(storeSelectDialog != null)
				storeSelectDialog.dismiss();

			storeSelectDialog = new StoreSelectDialog(this);
			
			String storeTitle = getUserDataMgr().getStoreTitle();
			
			if(TextUtils.isEmpty(storeTitle.trim()))
			{
				storeSelectDialog.setTitleText(Html.fromHtml(getResources().getString(R.string.str_parking_text_setstore_title)));
			}
			else
			{
				storeSelectDialog.setTitleText(Html.fromHtml(storeTitle));
			}
			String storeSubTitle = getUserDataMgr().getStoreSubTitle();
			if(TextUtils.isEmpty(storeSubTitle.trim()))
			{
				storeSelectDialog.setSubTitle(Html.fromHtml(getResources().getString(R.string.str_parking_text_setstore_sub_title)));
			}
			else
			{
				storeSelectDialog.setSubTitle(Html.fromHtml(storeSubTitle));
			}
			storeSelectDialog.setStoreList(storeList);
			storeSelectDialog.setOnStoreSelectedListener(new StoreSelectDialog.StoreSelectListener() 
			{
				@Override
				public void onStoreSelected(int which)
				{
					getUserDataMgr().setSelectedStoreCode(storeList.get(which).getStoreCode());
					ParkingPrefs.saveStore(storeList.get(which).getStoreCode(), storeList.get(which).getStoreName());
					// The chosen store is saved in user data and ParkingPrefs before the
					// coupon-use screen opens for the tapped car.
					openCouponUse(position);
				}
			});
			storeSelectDialog.show();
		}
		else
		{
			requestAgreePopupData();
		}
	}
	
	/**
	 * Shows the VIP parking image popup unless the user hid it; any exception is only printed.
	 */
	private void showVipParkingPopup(String popupImgUrl)
	{
		Microlog.Debug("NewParkingInfoActivity::showVIPParkingPopup [ popupImgUrl : " + popupImgUrl + " ]");
		try
		{
			final DialogOption.Options options = new DialogOption.Options();
			options.setImgUrl(popupImgUrl);
			options.setTitle("");
			options.setContent("");
			options.setButtonText("");
			// The key includes the user id, so hiding the popup applies to one user only.
			options.setNotiKey("VIP_PARKING_" + getUserDataMgr().getUserId());
			options.setPopupType(-1);
			options.setLinkUrl("");

			Microlog.Debug("showMultiNotiPopup::getNotiPopNoDisplay=" + AppUtils.isNoticeHidden(getApplicationContext(), options.getNotiKey()));
			if (!AppUtils.isNoticeHidden(getApplicationContext(), options.getNotiKey()))
			{
				// Created and initialised only once; a later call shows the same dialog again with
				// its first options.
				if(vipPopupDialog == null)
				{
					vipPopupDialog = new DialogOption(this);
					vipPopupDialog.init(null, options); 
				}
				vipPopupDialog.show();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void openVipBenefit()
	{
		Intent benefitIntent = new Intent(NewParkingInfoActivity.this, NewVipPopBenefitActivity.class);
		benefitIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(benefitIntent);
	}
	
	public void openCarManage()
	{
		// 차량관리 화면을 연다.
		Intent addCarIntent = new Intent(NewParkingInfoActivity.this, ParkingCarManageActivity.class);

		// Popup settings are copied from the coupon-list JSON; a missing key throws and skips that
		// extra and the ones after it.
		if (parkingJson != null)
		{
			try
			{
				addCarIntent.putExtra("POP_USE_YN", parkingJson.getString("popUseYn"));
				addCarIntent.putExtra("POP_BG_IMG_PATH", parkingJson.getString("popBgImgPath"));
				addCarIntent.putExtra("POP_BT_IMG_PATH", parkingJson.getString("popBtImgPath"));
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}

		addCarIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 2000; any result reruns initViews in onActivityResult.
		startActivityForResult(addCarIntent, 2000);
	}
	
	/**
	 * Passes the coupon, car and store lists to the coupon screen; request code 3000 with
	 * RESULT_OK sets needRefresh when the screen returns.
	 */
	public void openCouponList()
	{
		Bundle _data = new Bundle();
		_data.putSerializable("listItem_coupon", couponList);
		_data.putSerializable("listItem_parking", parkingCarList);
		_data.putSerializable("listItem_store", storeList);
		
		Intent intent = new Intent(NewParkingInfoActivity.this, ParkingCouponActivity.class);
		intent.putExtra("activityData", _data);

		if (parkingJson != null)
		{
			try 
			{
				intent.putExtra("POP_USE_YN", parkingJson.getString("popUseYn"));
				intent.putExtra("POP_BG_IMG_PATH", parkingJson.getString("popBgImgPath"));
				intent.putExtra("POP_BT_IMG_PATH", parkingJson.getString("popBtImgPath"));
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, 3000);
	}
	
	public void confirmDeleteCar()
	{
		final MessageDialog2 dialog = new MessageDialog2(getString(R.string.parking_car_manage_car_del_title),
				getString(R.string.parking_car_manage_car_del_msg));
		dialog.showConfirm(this, new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();
				// Deletes the car on the page currently shown. requestDeleteCar only queues
				// request 156, so startNetTask must follow it; the 156 result reruns initViews.
				requestDeleteCar(parkingCarList.get(carPager.getCurrentItem()));
				showLoading(true, false);
				startNetTask();
			}
		});
	}
	
	@Override
	protected void handlingPasswordReturn(final int requestCode, final int handlingSequence) 
	{
	}

	@Override
	public boolean backPrevState(Bundle _data) 
	{
		// Inside a parent it goes through onBackPressed, which here also finishes; the method
		// returns false in both cases.
		if(this.getParent() !=null){
			onBackPressed();
		}else{
			finish();
		}
		
		return false;
	}
	
	public void openCouponUse(int position)
	{
		currentCoupon = null;
		// The first listed coupon is passed, or null when the list is empty; couponCount carries
		// the list size.
		if(couponList.size() < 1)
		{
			currentCoupon = null;
		}
		else
		{
			currentCoupon = couponList.get(0);
		}

		Bundle bundle = new Bundle();
		ArrayList<ParkingCarData> car_data_list = new ArrayList<ParkingCarData>();
		// position must be a valid index into parkingCarList; only that one car is passed.
		car_data_list.add(parkingCarList.get(position));
		bundle.putSerializable("BUNDLE_PI_CAR_LIST_KEY", car_data_list);
		bundle.putSerializable("seq", currentCoupon);

		Intent intent = new Intent(NewParkingInfoActivity.this, ParkingCouponUseActivity.class);
		intent.putExtra("couponCount", couponList.size());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("activityData", bundle);
		startActivityForResult(intent, 4000);
	}

	public void openCouponHistory()
	{
		Intent intent = new Intent(NewParkingInfoActivity.this, NewParkingCouponHistoryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	// ------------------------------------------------------
	// Activity life cycle
	// ------------------------------------------------------
	
	@Override
	protected boolean handlingSequence(int trCode, Bundle bundle)
	{
		// 현재 액티비티에서 받는 데이터 뭉치의 형태정보 객체를 생성한다.
		ResponseParcel data = (ResponseParcel) bundle.getParcelable("responseMessage");	
		Map<String, ArrayList<String>> businessMap = data.getDataResources();
		
		// Returns true for codes 149 and 156 and false for any other code.
		switch (trCode) {
			case 149:
				Microlog.Info("NewParkingInfoActivity :::::: handlingSequence TagFilterSS049");
				// The response holds parallel lists per field, and the car at index i takes
				// element i from each list; the count comes from carNoSeq.
				int count = businessMap.get("carNoSeq").size();

				parkingCarList.clear();
				for (int i=0; i < count; i++) 
				{
					ParkingCarData car_data = new ParkingCarData();
					car_data.setCarNoSeq(businessMap.get("carNoSeq").get(i));

					// carNo1 is set only when it is not empty; the other three parts are always
					// set.
					if (!businessMap.get("carNo1").get(i).isEmpty()) car_data.setCarNo1(businessMap.get("carNo1").get(i));
					car_data.setCarNo2(businessMap.get("carNo2").get(i));
					car_data.setCarNo3(businessMap.get("carNo3").get(i));
					car_data.setCarNo4(businessMap.get("carNo4").get(i));

					parkingCarList.add(car_data);
				}

				try
				{
					// The consent flags come from the first element; if either list is missing,
					// the exception is logged and the old flags remain.
					spointAgreeYn = businessMap.get("spointOptAgreeYn").get(0);
					optAgreeYn = businessMap.get("optAgreeYn").get(0);

					Microlog.Info("NewParkingInfoActivity :::::: strSpointOptAgreeYn = " + spointAgreeYn);
					Microlog.Info("NewParkingInfoActivity :::::: strOptAgreeYn = " + optAgreeYn);

				}
				catch(Exception e)
				{
					Microlog.Error(e.getMessage());
				}

				carPagerAdapter.setItems(parkingCarList);
				// Clearing the adapter and setting it again makes the pager recreate its pages for
				// the new list.
				carPager.setAdapter(null);
				carPager.setAdapter(carPagerAdapter);
				
				showLoading(false, false);
				
				// needRefresh is set when the coupon list or coupon-use screen returns RESULT_OK;
				// it is used here once, and for VIP users getMyAppContChkApi is then called.
				if (needRefresh)
				{
					needRefresh = false;

					if(getUserDataMgr().isVip())
					{
						getMyAppContChkApi(null);
					}
				}
				
				// 차량이 2개 이상일 때만 양 옆 좌우에 뷰 보이게 함
				if(parkingCarList.size() > parkingCount)
				{
					if(parkingCarList.size() < 2)
					{
						carPager.setClipToPadding(true);
					}
					else
					{
						carPager.setClipToPadding(false);
						carPager.setPageMargin(AppUtils.dpToPx(NewParkingInfoActivity.this, 10));
					}
				}

				Microlog.Info("NewParkingInfoActivity :::::: mParkingList.size() = " + parkingCarList.size());
				Microlog.Info("NewParkingInfoActivity :::::: nPmCnt = " + parkingCount);
				Microlog.Info("NewParkingInfoActivity :::::: strPmCntMsg = " + parkingCountMsg);
				// With 3 cars and parkingCount 2 the dialog is shown, but only if a message is
				// set.
				if(parkingCarList.size() > parkingCount)
				{
					if(!TextUtils.isEmpty(parkingCountMsg))
					{
						final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
								parkingCountMsg);
						dialog.show(NewParkingInfoActivity.this, false, getString(R.string.msg_close), new OnClickListener()
						{
							public void onClick(View v)
							{
								dialog.getDialog().dismiss();
							}
						});
					}
				}
				
				break;

			case 156:
				showLoading(false,false);
				
				// 삭제된 경우 리스트 갱신을 위해..
				initViews(null);
				break;

			default:
				return false;
		}
		
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Microlog.Info("NewParkingInfoActivity :::::: onActivityResult requestCode=" + requestCode + ",resultCode="+ resultCode +",data="+ data);

		// Every request code reruns initViews, which reloads stores, coupons and cars; codes 3000
		// and 4000 with RESULT_OK also set needRefresh, which is read when the car list arrives.
		switch (requestCode)
		{
			case 2000:
			{
				Microlog.Info("NewParkingInfoActivity :::::: onActivityResult REQ_FINISH_CAR_MANAGE");
				initViews(null);
            }
            break;
			case 3000:
			{
				initViews(null);
				if(resultCode == Activity.RESULT_OK)
				{
					needRefresh = true;
				}
			}
			break;
			case 4000:
			{
				initViews(null);
				if(resultCode == Activity.RESULT_OK)
				{
					needRefresh = true;
				}
			}
			break;
			default:
			{
				initViews(null);
			}
			break;
		}
	}

	/**
	 * Always finishes, so both branches of backPrevState end the activity.
	 */
	@Override
	public void onBackPressed() 
	{
		finish();
	}

	@Override
	public void onClick(View v) 
	{
		Microlog.Info("NewParkingInfoActivity :::::: onClick");
		final int id = v.getId();
		// Car item buttons arrive here through the adapter listener set in initViews, and the
		// screen buttons through their own listeners.
		switch (id) {
			case R.id.item_parking_btn_addcar:
				openCarManage();
				break;
			case R.id.item_parking_btn_delete:
				confirmDeleteCar();
				break;
			case R.id.item_parking_btn_calculate:
				// The calculate button's tag must hold the car position as an Integer.
				showStoreSelectDialog((Integer) v.getTag());
				break;
			case R.id.parking_btn_coupon:
				openCouponList();
				break;
			case R.id.parking_btn_coupon_history:
				openCouponHistory();
				break;
			case R.id.parking_btn_benefit:
				openVipBenefit();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		baseType = "module";
		// Null when the activity is not hosted in a parent.
		activityGroup = (ActivityGroupActivity) getParent();
		
		setContentView(R.layout.activity_newparking);

		visibleBtnHome(this);

		initViews(null);

		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out; older
		// versions use the plain call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mNetErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"));
		}
		
		// The VIP popup is checked once per creation, after the views and the load chain are set
		// up.
		checkVipParkingPopup();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Unregister the network error receiver
		if (mNetErrorReceiver != null) {
			unregisterReceiver(mNetErrorReceiver);
			// Nulled after unregistering so that a second pass cannot unregister it again.
			mNetErrorReceiver = null;
		}
	}
	
    private void requestDeleteCar(ParkingCarData item) 
    {
    	Microlog.Debug("ParkingCarManageActivity::delMyCarNoServer()");
    	Microlog.Debug("delMyCarNo.getCarNoSeq()=" + item.getCarNoSeq());
    	Microlog.Debug("delMyCarNo.getCarNo1()=" + item.getCarNo1());
    	Microlog.Debug("delMyCarNo.getCarNo2()=" + item.getCarNo2());
    	Microlog.Debug("delMyCarNo.getCarNo3()=" + item.getCarNo3());
    	Microlog.Debug("delMyCarNo.getCarNo4()=" + item.getCarNo4());
    	
    	// Only queues request 156 with the car's sequence and number parts; the caller starts the
    	// queue.
    	addNetTask(156, mNetOperator.delParkingCarNo(item.getCarNoSeq(), item.getCarNo1(), item.getCarNo2(), item.getCarNo3(), item.getCarNo4()));
    }

	@Override
	public void showAppletProgress(boolean show)
	{

	}

	@Override
	public String getImplClassName() {
		return null;
	}
}
