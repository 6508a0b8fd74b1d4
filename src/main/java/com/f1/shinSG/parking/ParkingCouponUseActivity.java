/*
 * Shows a parking car's fee details and lets the user spend one parking coupon on it. onCreate
 * inflates the layout and calls initViews, which reads the selected cars and the coupon from the
 * "activityData" bundle, sets up the coupon-count buttons and the description, then calls
 * requestParkingFeeInfo. Its success callback stores calculCarData and renders the car's times and
 * amount. Only when the calculation status is "1" does it wire the use button to a confirm dialog.
 * Confirming calls requestUseCoupon; its reply reaches netHandler with what 119, which shows a
 * result dialog and marks the coupon used, and dismissing that dialog finishes with RESULT_OK.
 */
package com.F1.ShinSG.parking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.common.log.DebugLog;
import com.F1.ShinSG.coupon.CouponHelper;
import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.F1.ShinSG.renew.dialog.CouponConfirmDialog;
import com.F1.ShinSG.renew.parking.ParkingResultDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS051Handler;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkingCouponUseActivity extends IActivityCommon {
	
	public ActivityGroupActivity activityGroup = null;
	/**
	 * Static reference reassigned to the newest instance in each onCreate.
	 */
	public static ParkingCouponUseActivity currentInstance;
	/**
	 * Filled from the same bundle key as selectedCars.
	 */
	private ArrayList<ParkingCarData> carListItems;
	/**
	 * Car numbers joined by ParkingPrefs and sent in the fee request; stays "" when the intent
	 * carries no "activityData" bundle.
	 */
	private String carNoList = "";
	private JSONObject responseJson = null;
	/**
	 * Read only when selectedItem is null; the confirm handler and the coupon-used marking both
	 * check selectedItem first and fall back to this.
	 */
	private ParkingCoupon couponInfo;
	/**
	 * Null until the fee request succeeds; getFreeTimeText, getPayTimeText and the use-button
	 * handler dereference it, so they run only after that callback.
	 */
	private ParkingCalcCarData calculCarData;
	private ArrayList<ParkingCarData> selectedCars = new ArrayList<ParkingCarData>();
	private CustomTextView amount ;
	private TextView parkingposition;
    private TextView parkingtime;
    private TextView freeTime;
    private TextView freeTime_msg;

	private BenefitDetailData selectedItem = null;
	private String useMonth = "";
	
	private LinearLayout llCarFreeTime = null;
	private View viCarFreeTime = null;
	
	private TextView tvCouponCount = null;
	private Button btnParkingcouponUse = null;
	private Button btnParkingNoCoupon = null;
	private TextView strparkingcouponUseDesc;
	/**
	 * Set true only when the fee result's calculation status is "1", false for any other status.
	 */
	private boolean canUseCoupon = false;   //쿠폰 사용가능 여부
	
	/**
	 * Non-null while the confirm dialog is open, so a second tap does not stack another dialog;
	 * both dialog buttons dismiss it and reset this to null.
	 */
	private CouponConfirmDialog couponUseDialog = null; 
	/**
	 * Turns colour markers into HTML for Html.fromHtml: each "#cs#COLOR#text#ce#" becomes a font
	 * tag with that colour, markers matched in any case. Example: "a#cs#ff0000#red#ce#b" gives
	 * normStr "a", coloredStr "ff0000#red#ce#b", fontColor "ff0000", htmlStr "red#ce#b", then
	 * strTmp "b", so the result is "a<font color=\"#ff0000\">red</font>b". Every #cs# needs a
	 * colour ended by '#' and a later #ce#; otherwise indexOf returns -1 and substring throws.
	 */
	private String toHtmlString(String data) {

        Microlog.Debug("NewParkingInfoActivity::convertHtmlString data = " + data);

        StringBuffer resultStr = new StringBuffer();

        String strTmp = data;

        while (strTmp.toLowerCase().contains("#cs#")) {
            //일반문구 앞부분
            int nStartidx_Norm = strTmp.toLowerCase().indexOf("#cs#");
            String normStr = strTmp.substring(0, nStartidx_Norm);
            resultStr.append(normStr);

            //칼라문구 시작
            int nStartIdx = strTmp.toLowerCase().indexOf("#cs#");

            // The (?i) flag makes the regex drop the opening marker however it is cased, matching
            // the lower-cased search above.
            String coloredStr = strTmp.substring(nStartIdx, strTmp.length()).replaceFirst("#(?i)cs#", "");
            String fontColor = coloredStr.substring(0,coloredStr.indexOf("#"));
            resultStr.append("<font color=\"#").append(fontColor).append("\">");

            String htmlStr = coloredStr.substring(coloredStr.indexOf("#"), coloredStr.length()).replaceFirst("#", "");
            resultStr.append(htmlStr.substring(0, htmlStr.toLowerCase().indexOf("#ce#"))).append("</font>");

            // The loop resumes on the text after the closing marker, so several coloured runs in
            // one string are handled in order.
            strTmp = htmlStr.substring(htmlStr.toLowerCase().indexOf("#ce#"), htmlStr.length()).replaceFirst("#(?i)ce#", "");
        }
        resultStr.append(strTmp);

        // Html.fromHtml treats raw newlines as spaces, so line breaks are turned into <br> first,
        // then any platform line separator as well.
        resultStr = new StringBuffer( resultStr.toString().replace("\n", "<br>") ) ;
        resultStr = new StringBuffer( resultStr.toString().replace(System.getProperty("line.separator"), "<br>") ) ;
        Microlog.Debug("NewParkingInfoActivity::convertHtmlString[convert] result = " + resultStr.toString());

        return resultStr.toString();
    }
	
	/**
	 * Strips "#bb#...#be#" pairs (case-sensitive here) and makes each enclosed run bold at 14dp.
	 * The start index is taken before #bb# is removed and the end index after, so both point into
	 * the stripped text. Example: "x#bb#yz#be#w" records start 1, becomes "xyz#be#w", records end
	 * 3, ends as "xyzw", and the span [1,3) covers "yz". Earlier indices stay valid because later
	 * markers lie after them; a #bb# with no #be# yields end -1 and setSpan throws.
	 */
	private SpannableStringBuilder toStyledText(String strText) {
        String convertStr = strText;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        //스타일이 들어갈 텍스트 찾기
        int nStartidx = 0;
        int nEndidx = 0;
        ArrayList<Integer> startList = new ArrayList<Integer>();
        ArrayList<Integer> endList = new ArrayList<Integer>();

        while (convertStr.contains("#bb#")) {
            nStartidx = convertStr.indexOf("#bb#");
            convertStr = convertStr.replaceFirst("#bb#", "");
            nEndidx = convertStr.indexOf("#be#");
            convertStr = convertStr.replaceFirst("#be#", "");

            startList.add(nStartidx);
            endList.add(nEndidx);
            Microlog.Debug("NewParkingInfoActivity::convertString nStartidx = " + nStartidx);
            Microlog.Debug("NewParkingInfoActivity::convertString nEndidx = " + nEndidx);
        }

        builder.append(convertStr);
        for (int i=0; i<startList.size(); i++) {
            //Bold
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            builder.setSpan(style, (int) startList.get(i), (int) endList.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan styleSize = new AbsoluteSizeSpan(14, true);
            builder.setSpan(styleSize, (int) startList.get(i), (int) endList.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

	/**
	 * A null intent falls back to the activity's own intent. The method runs the whole setup and
	 * ends by issuing the fee request.
	 */
	private void initViews(Intent intent) {

		((TextView)findViewById(R.id.locationTv)).setText(ParkingPrefs.getLocationName());
		
		amount = (CustomTextView) findViewById(R.id.parkingcoupon_use_btm_text_amt);
        parkingposition = (TextView) findViewById(R.id.carParkingPositionTv);
        parkingtime      = (TextView) findViewById(R.id.carParkingtimeTv);
        llCarFreeTime = (LinearLayout) findViewById(R.id.llCarFreeTime);
        viCarFreeTime = (View) findViewById(R.id.viCarFreeTime);
        freeTime         = (TextView) findViewById(R.id.carFreeTimeTv);
        freeTime_msg      = (TextView) findViewById(R.id.carFreeTimeMsgTv);
        strparkingcouponUseDesc = (TextView)findViewById(R.id.str_parking_coupon_use_desc);
        tvCouponCount = (TextView) findViewById(R.id.tvParkingcouponUseCouponCount);
        btnParkingcouponUse = (Button)findViewById(R.id.btnParkingcouponUse);
        btnParkingNoCoupon = (Button)findViewById(R.id.btnParkingNoCoupon);
        
        // The free-time row and its divider are shown only when the PTDISP_A menu's
        // AppMenuCategory is "DSP_Y".
        if(AppUtils.getAppPref(getApplicationContext(), "AppMenuCategory").equals("DSP_Y")){
        	llCarFreeTime.setVisibility(View.VISIBLE);
        	viCarFreeTime.setVisibility(View.VISIBLE);
        }else{
        	llCarFreeTime.setVisibility(View.GONE);
        	viCarFreeTime.setVisibility(View.GONE);
        }
        
        if(intent == null) intent = getIntent();
        	
		if(intent != null){
			Bundle bundle;
			bundle = intent.getBundleExtra("activityData");
			// Without this bundle carNoList stays "" and both coupon sources stay null, so the use
			// button gets no coupon label.
			if(bundle != null) {
				selectedCars.clear();
				selectedCars = (ArrayList<ParkingCarData>) bundle.getSerializable("BUNDLE_PI_CAR_LIST_KEY");
				carNoList = ParkingPrefs.joinCarNumbers(selectedCars);
				Microlog.Debug("getBundle mCarNoList:"+carNoList);
				selectedItem = (BenefitDetailData)bundle.getSerializable("listItem");
				carListItems = (ArrayList<ParkingCarData>) bundle.getSerializable("BUNDLE_PI_CAR_LIST_KEY");
				// A benefit item takes precedence; the ParkingCoupon and use month are read only
				// when no item was passed.
				if (selectedItem == null) {
					couponInfo = (ParkingCoupon)bundle.getSerializable("seq");
					useMonth = bundle.getString("useMonth");
				}
			}
			
			// A missing extra counts as 0, which hides the use button and shows the no-coupon
			// button instead.
			int couponCount = intent.getIntExtra("couponCount", 0);
			tvCouponCount.setText(String.format("나의 주차쿠폰 %d매", couponCount));
			if (couponCount > 0) {
				btnParkingcouponUse.setVisibility(View.VISIBLE);
				if (couponInfo != null) btnParkingcouponUse.setText(couponInfo.getCouponName() + " 사용하기");
				btnParkingNoCoupon.setVisibility(View.GONE);
			} else {
				btnParkingcouponUse.setVisibility(View.GONE);
				btnParkingNoCoupon.setVisibility(View.VISIBLE);
			}
		}
		
		if (couponInfo != null) {
			String extinctionDateText = 
					formatDate("yyyyMMdd", couponInfo.getStartDate()) + " ~ " + formatDate("yyyyMMdd", couponInfo.getEndDate());
		}

		// The stored parking data is a JSON array; the first entry with id "UTEXT2" and a
		// non-empty name replaces the description with its styled text. Any parse error is caught
		// and printed, leaving the layout's default text.
		try {
			String parkingData = getUserDataMgr().getParkingData();

			if(!TextUtils.isEmpty(parkingData)){
				JSONArray array;
				array = new JSONArray(parkingData);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					if (object.getString("id").equals("UTEXT2") ) {
						if (!"".equals(object.getString("name")) && object.getString("name") != null) {
                            String msg = object.getString("name");
                            strparkingcouponUseDesc.setText(toStyledText(msg));
						}
						Microlog.Debug("tester ParkingData id= "+object.getString("id"));
						Microlog.Debug("tester ParkingData name= "+object.getString("name"));
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        requestParkingFeeInfo();
	}
	
	/**
	 * Shows the loading view and posts request 151 built from "0001", the user id and carNoList.
	 * Both callbacks hide the loading view before anything else.
	 */
	private void requestParkingFeeInfo(){
		Microlog.Debug("getParkingFeeInfoApi start ::::::::::");
		showLoading(true, false);
		ApiRequest request = new ApiRequest(this);
        request.setRequest(151, RequestBuilder.getInstance(this).buildParkingFeeRequest("0001", ParkingPrefs.getUserId(), carNoList));
        request.setCallback(new ApiRequest.ApiCallback() {
        	@Override
        	public void onNewNetworkError(int what, int code, int errCode, String msg) {
        		showLoading(false, false);
        		Microlog.Debug("getParkingFeeInfoApi onNewNetworkError ::::::::::");
        		// When chkApiError returns false no dialog is shown here; otherwise code 8002 gets
        		// the parking-position-empty message and every other code gets the generic network
        		// detail.
        		if (!chkApiError(code, msg)){
        			return;
        		}
					if(code == 8002) {		//8002:해당 차량 정보가 없습니다.
						MessageDialog2 myDialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.parking_position_empty_msg).toString());
						myDialog.show(ParkingCouponUseActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								myDialog.getDialog().dismiss();
							}
						});
					} else {
						MessageDialog2 myDialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail3).toString());
						myDialog.show(ParkingCouponUseActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								myDialog.getDialog().dismiss();
							}
						});
					}
				
				return;
        	}

			@Override
			public void onNewNetworkSuccess(int what, ApiResponse response) {
				Microlog.Debug("getParkingFeeInfoApi onNewNetworkSuccess ::::::::::");
				showLoading(false, false);
				// A null response leaves the screen unfilled and the use button without a
				// listener.
				if(response == null) {
                    return;
                }
				
				// The response is cast to TagFilterSS051Handler, which also supplies the free-time
				// message below.
				calculCarData = ((TagFilterSS051Handler)response).getCalculCarData();
				
				//조회하려는 종별 차량정보 가져오기.
				((TextView)findViewById(R.id.carnumTv)).setText(calculCarData.getCarNoFirst() + calculCarData.getCarNoSecond()
                        + calculCarData.getCarNoThird() + calculCarData.getCarNoFourth());
				
				((TextView) findViewById(R.id.carEntertimeTv)).setText(calculCarData.getEntryTime().isEmpty() ? "-" : formatDateTime("yyyyMMddHHmmss", calculCarData.getEntryTime()));
				parkingposition.setText(calculCarData.getParkingPosition().equals("") ? "-" : calculCarData.getParkingPosition());
				
				amount.setText(AppUtils.formatNumber(calculCarData.getAmount()) + "원");

				//무료시간
                freeTime.setText(getFreeTimeText());
                freeTime_msg.setText(Html.fromHtml(toHtmlString(((TagFilterSS051Handler)response).getFreeTimeMsg())));

				String calcStatus = calculCarData.getCalcStatus();

				// Statuses "2", "3" and "4" map to not-found, already-paid and season-ticket
				// messages; any other status except "1" shows the dialog with an empty message.
				if (!calcStatus.equals("1")) {		//정상적으로 계산이 되었다면 주차시간을 표시하고 아니면 '-'를 표시한다.
					String statusMsg = "";
					((TextView)findViewById(R.id.carParkingtimeTv)).setText("-");
					
					canUseCoupon = false;

					if (calcStatus.equals("2")) {	//차량을 찾을수 없습니다.
						statusMsg = getString(R.string.parking_calculate_pay_not_find_car);
					} else if (calcStatus.equals("3")) {	//결제완료
						statusMsg = getString(R.string.parking_calculate_pay_complete);
					} else if (calcStatus.equals("4")) {	//정액권차량		
						statusMsg = getString(R.string.parking_calculate_pay_season_car);
					}
					
		            MessageDialog2 myDialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), statusMsg);
		            myDialog.show(ParkingCouponUseActivity.this, false, getString(R.string.msg_close), new OnClickListener() {
		                @Override
		                public void onClick(View arg0) {
		                    myDialog.getDialog().dismiss();
		                }
		            });
				} else {
					((TextView)findViewById(R.id.carParkingtimeTv)).setText(getPayTimeText());
					
					canUseCoupon = true;

					// 쿠폰 사용하기
					btnParkingcouponUse.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Microlog.Debug("ParkingCalculateActivity :::::: btnParkingcouponUse onClick");
							
							// Without an entry time no coupon request is made; a notice dialog
							// with nocar_msg is shown instead.
							if (!TextUtils.isEmpty(calculCarData.getEntryTime())) {
								if (couponUseDialog != null) {
									return;
								}
							
								String appMenuNam = AppUtils.getAppPrefString(ParkingCouponUseActivity.this,"AppMenuNm");
								couponUseDialog = new CouponConfirmDialog(ParkingCouponUseActivity.this, appMenuNam, true, false);
								
								couponUseDialog.setButtons(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										String monthOfUse = "";
										String couponOfseq = "";
										String benefitId = "";
										// Use month, seq and coupon flag come from the benefit
										// item when one was passed, otherwise from couponInfo and
										// useMonth.
										if (selectedItem != null) {
											monthOfUse = selectedItem.getUseMonth();
											couponOfseq = selectedItem.getSeq();
											benefitId = selectedItem.getCouponFlag();
										} else {
											monthOfUse = useMonth;
											couponOfseq = couponInfo.getSeq();
											benefitId = couponInfo.getCouponFlag();
										}
										
										// The user id is passed both as ci and as telId; the car
										// number parts and entry time come from the fee result.
										requestUseCoupon(ParkingPrefs.getUserId(), couponOfseq, benefitId, monthOfUse,
												ParkingPrefs.getUserId(), calculCarData.getCarNoFirst(), calculCarData.getCarNoSecond(), 
												calculCarData.getCarNoThird(), calculCarData.getCarNoFourth(), calculCarData.getEntryTime(), "", "", "");
										
										// The dialog closes as soon as the request is queued; the
										// outcome arrives later through netHandler.
										couponUseDialog.dismiss();
										couponUseDialog = null;
									}
								}, new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										couponUseDialog.dismiss();
										couponUseDialog = null;
									}
								});
							} else {
								MessageDialog2 myDialog = new MessageDialog2(getString(R.string.msg_login_notify), getString(R.string.nocar_msg));
								myDialog.show(ParkingCouponUseActivity.this, false);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Converts the free minutes to zero-padded "HH:MM", for example 95 becomes 1 hour 35 minutes,
	 * shown as "01:35". Empty or zero minutes give "-", and non-numeric text makes parseInt throw.
	 */
	private String getFreeTimeText() {
        int nFreeMinutes = 0;

        if(!TextUtils.isEmpty(calculCarData.getFreeMinutes())) {
            nFreeMinutes = Integer.parseInt(calculCarData.getFreeMinutes().trim());
        }

        int nFreeHour = nFreeMinutes / 60;
        nFreeMinutes = nFreeMinutes % 60;
        String freeTimeText = "-";

        if (nFreeHour != 0 || nFreeMinutes != 0)
            freeTimeText = String.format("%02d:%02d", nFreeHour, nFreeMinutes);

        return freeTimeText;
    }

    /**
     * Converts paid minutes to hours and minutes, for example 125 becomes "2시간 5분". Unlike the
     * free time, empty input still gives "0시간 0분" rather than "-".
     */
    private String getPayTimeText() {
        int nPayMinutes = 0;

        if(!TextUtils.isEmpty(calculCarData.getPayMinutes())) {
            nPayMinutes = Integer.parseInt(calculCarData.getPayMinutes().trim());
        }

        int nHour = nPayMinutes / 60;
        nPayMinutes = nPayMinutes % 60;
        String payTimeText = nHour + "시간 " + nPayMinutes + "분";

        return payTimeText;
    }
	
	/**
	 * Parses the input pattern and reprints it as "yyyy.MM.dd aahh:mm", a 12-hour clock with the
	 * AM/PM marker of the default locale. Both formatters use Asia/Seoul, so the wall-clock time
	 * is not shifted, and a parse failure returns "".
	 */
	public String formatDateTime(String inFormat , String date) {
        SimpleDateFormat old = new SimpleDateFormat(inFormat);
        String iDate = "";
        old.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        SimpleDateFormat nnew = new SimpleDateFormat("yyyy.MM.dd aahh:mm");
        nnew.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        try { 
            Date oDate = old.parse(date); 
            iDate = nnew.format(oDate); 
        } catch (Exception e) { 
            // 파싱 실패 시 빈 문자열 반환
        } 
        return iDate;
    }
	
	/**
	 * Same conversion as formatDateTime but prints only "yyyy.MM.dd"; a parse failure returns "".
	 */
	public String formatDate(String inFormat , String date) {
        SimpleDateFormat old = new SimpleDateFormat(inFormat);
        String iDate = "";
        old.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        SimpleDateFormat nnew = new SimpleDateFormat("yyyy.MM.dd");
        nnew.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        try { 
            Date oDate = old.parse(date); 
            iDate = nnew.format(oDate); 
        } catch (Exception e) { 
            // 파싱 실패 시 빈 문자열 반환
        } 
        return iDate;
    }
	
	
	
	/**
	 * Posts the coupon-use request as transaction 2001 to the coupon-use path under the
	 * ITagArraySS host and port. The reply is delivered to netHandler with what 119. Only the
	 * first ten arguments go into the request parameters.
	 */
	public void requestUseCoupon(String ci, String seq, String couponFlag, String MobPromoSaleMonth, String telId,
			String CarNo1, String CarNo2, String CarNo3, String CarNo4, String entryTime, String major, String specialized1, String specialized2) {
		DebugLog.print("xxxThankEventxxx", "-- requestUseShinParkingCoupon :: 주차 사용 :: seq = "+seq+" / couponFlag = "+couponFlag);
		showLoading(true, false);
		
		new com.F1.ShinSG.common.net.NetRequest(this, 2001,
				1, false,
				ITagArraySS.COOKIE, ITagArraySS.PROTOCOL + "://"
				+ ITagArraySS.URL + ":" + ITagArraySS.PORT
				+ ITagArraySS.URL_SUBDIR + "chk/useShinParkingCoupon",
				com.F1.ShinSG.common.net.RequestParams.build(ci, seq, couponFlag,
						MobPromoSaleMonth, telId, CarNo1,
						CarNo2, CarNo3, CarNo4, entryTime), netHandler,
				119);
		// The loading view shown above is hidden either in handlingSequence for 2001 or in
		// netHandler.
		startNetTask();
	}
	
	/**
	 * Receives the coupon-use reply on the main thread.
	 */
	private Handler netHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 쿠폰 사용 요청 결과
			case 119:
				responseJson = (JSONObject) msg.obj;
				DebugLog.print("xxxThankEventxxx", "-- ##.JSON ::  "+String.valueOf(responseJson));
				// The JSON content is not inspected; any non-null object is handled as a completed
				// use.
				if (responseJson != null) {
					try {
						// The coupon name comes only from couponInfo; it is left unset when the
						// coupon was taken from selectedItem.
						if (couponInfo != null) calculCarData.setCouponName(couponInfo.getCouponName());
						ParkingResultDialog resultDialog = new ParkingResultDialog(ParkingCouponUseActivity.this);
						resultDialog.setCalcData(calculCarData);
						resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// Closing the result dialog reports RESULT_OK to the caller and
								// ends this screen.
								setResult(RESULT_OK);
								finish();
							}
						});
						resultDialog.show();
						
						Microlog.Debug("APP_IF_072_SUCCES");
						
						// 쿠폰 사용완료 처리.
						CouponHelper.markUsed(selectedItem != null ? selectedItem.getSeq() : couponInfo.getSeq());
						
						DebugLog.print("xxxThankEventxxx", "showLoading false 2 ");
						showLoading(false, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// What 1000 only hides the loading view.
			case 1000:
				DebugLog.print("xxxThankEventxxx", "MSG_KEY_CLOSE_LOADING");
				showLoading(false, false);
				break;
			}
		}
	};
	
	/**
	 * Answers only while the root activity is this class. Transaction 2001 hides the loading view
	 * and is consumed; other codes return false. The bundle must hold a "responseMessage" parcel,
	 * or reading it throws.
	 */
	@Override
    protected boolean handlingSequence(int trCode, Bundle respBundle) {

        if(!(IActivityCommon.mRootActitivty instanceof ParkingCouponUseActivity)) {
            Microlog.Debug("ParkingCalculateActivity::handlingSequence:return false");
            return false;
        }
        ResponseParcel respond = (ResponseParcel) (respBundle.getParcelable("responseMessage"));
        Object dataSet  = respond.getDataResources();
        Microlog.Debug("ParkingCalculateActivity::handlingSequence:trCode="+trCode);
        switch(trCode) {
            case 2001:
        		DebugLog.print("xxxThankEventxxx", "showLoading false 1");
            	showLoading(false, false);
            	return true;
            default:
                return false;
        }
    }
	
	/**
	 * Inside an activity group it goes through onBackPressed, which also finishes; either way it
	 * returns false.
	 */
	@Override
	public boolean backPrevState(Bundle bundle) {
		if (this.getParent() != null) {
			this.onBackPressed();
		} else {
			finish();
		}
		return false;
	}
	
	@Override
	public String getImplClassName() {
		return null;
	}
	
	/**
	 * baseType, the view setup and the fee request all run before super.onCreate is called.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		baseType = "module";

		currentInstance = this;
		
		activityGroup = (ActivityGroupActivity)getParent();
		setContentView(R.layout.main_parkingcoupon_use);
		// ui 생성
		initViews(null);
		
		//상단홈버튼 처리
        visibleBtnHome(this);

        super.onCreate(savedInstanceState);
	}
	
	@Override
    protected void handlingPasswordReturn(int code, int index) {

    }

	@Override
	public void showAppletProgress(boolean isShown) {

	}
	
	/**
	 * Finishes directly without calling the superclass back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
