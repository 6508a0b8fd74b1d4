/*
 * Shows the details of one benefit: the data arrives either as a serialized extra or is fetched
 * from the server by an issue number, then is drawn into a top summary box, a title and a list of
 * condition rows. Both load paths end in loadJjimCountThenRender, which for a logged-in user first
 * calls getMyAppContChkApi with jjimHandler and renders once that handler gets a message;
 * otherwise it renders at once. renderDetail picks a short four-row layout for benefit types "UP"
 * and "UA" and a longer layout for every other type. Two helpers reformat date strings and return
 * an empty string when parsing fails.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.renew.parser.TagFilterSS354Handler;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.view.CustomTextView;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.Microlog;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DetailBenefitActivity extends IActivityCommon {

	private Button baseButton;
	private CustomTextView amountText;
	private TextView titleText, useDayText, boxTitleText, boxTitle2Text, boxDetailText, tailText;
	private LinearLayout conditionLayout;
	/**
	 * Comes from the intent extra or is replaced by the server response, and is read by every
	 * render method, so it must be non-null before renderDetail runs.
	 */
	private BenefitDetailData detailData;
	private LayoutInflater inflater;
	/**
	 * Set once the count request has been started, so a second call to loadJjimCountThenRender
	 * renders directly instead of requesting again.
	 */
	private boolean isGetJjimCount = false;

	/**
	 * The base class hooks are left inert here: no progress display, a null class name, and false
	 * from the sequence, back-state and password hooks.
	 */
	@Override
	public void showAppletProgress(boolean bShow) {
	}

	@Override
	public String getImplClassName() {
		return null;
	}

	@Override
	protected boolean handlingSequence(int requestCode, Bundle param) {
		return false;
	}

	@Override
	public boolean backPrevState(Bundle argument) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int requestCode, int responseCode) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseType = "module";
		setContentView(R.layout.activity_detailbenefit);

		// Stays null without an intent, which sends onCreate down the intent-data path below.
		String issno = null;
		if (getIntent() != null) {
			detailData = (BenefitDetailData) getIntent().getSerializableExtra("benefit_detail_data");
			issno = getIntent().getStringExtra("benefit_detail_issno");
			Microlog.Debug("ryubk DetailBenefitActivity issno="+issno);
			Microlog.Debug("ryubk DetailBenefitActivity mDetailData="+detailData);
		}

		// 뷰 초기화
		initViews();
		visibleBtnHome(this);

		// A non-empty issue number means the data is fetched from the server, and any serialized
		// extra read above is overwritten by the response; otherwise the extra alone is rendered.
		if (!TextUtils.isEmpty(issno)) {
			loadDetailBenefit(issno);
		} else {
			loadJjimCountThenRender();          // ★ 찜 개수 확보 후 render
		}
	}

	/**
	 * Must run before any render method, because it sets the views and the inflater that build the
	 * condition rows.
	 */
	private void initViews() {
		baseButton = (Button) findViewById(R.id.base_btn_sigletext);
		amountText = (CustomTextView) findViewById(R.id.detailbenefit_text_boxamt);
		useDayText = (TextView) findViewById(R.id.detailbenefit_text_boxuseday);
		boxTitleText = (TextView) findViewById(R.id.detailbenefit_text_boxtitle);
		boxTitle2Text = (TextView) findViewById(R.id.detailbenefit_text_boxtitle2);
		boxDetailText = (TextView) findViewById(R.id.detailbenefit_text_boxdetail);
		titleText = (TextView) findViewById(R.id.detailbenefit_text_title);
		conditionLayout = (LinearLayout) findViewById(R.id.detailbenefit_conditionlayout);
		tailText = (TextView) findViewById(R.id.detailbenefit_text_tail);

		// The button gets its label but stays hidden on this screen.
		baseButton.setText(R.string.pointcard_tab_barcode);
		baseButton.setVisibility(View.GONE);
		amountText.applyAmiriFont();

		inflater = LayoutInflater.from(this);
	}

	/**
	 * Requests the benefit for the given issue number and the current user id, then stores the
	 * parsed data in detailData and continues to the count and render step.
	 */
	private void loadDetailBenefit(String issno) {
		ApiRequest request = new ApiRequest(this);
		RequestParcel reqData = RequestBuilder.getInstance(this).buildDetailBenefitRequest(issno, getUserDataMgr().getUserId());
		request.setRequest(454, reqData);

		request.execute(new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkSuccess(int trCode, ApiResponse apiResponse) {
				Microlog.Debug("getDetailBenefit onNewNetworkSuccess ::::::::::");
				showLoading(false);
				if(apiResponse != null) {
					// Assumes every non-null response for this request is a TagFilterSS354Handler;
					// any other type would throw ClassCastException here.
					TagFilterSS354Handler handler = (TagFilterSS354Handler) apiResponse;
					detailData = handler.getDetailBenefitData();
					if(detailData != null) {
						loadJjimCountThenRender();      // ★ 여기서 찜갯수 로드 → 성공 콜백에서 render
					} else {
						// A response without benefit data gets a notice whose close button also
						// finishes the activity, since there is nothing to show.
						MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail3).toString());
						dialog2.show(DetailBenefitActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog2.getDialog().dismiss();
								finish();
							}
						});
					}
				} else {
					// A null response is handled the same way as missing data: notice, then the
					// activity closes.
					MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail3).toString());
					dialog2.show(DetailBenefitActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog2.getDialog().dismiss();
							finish();
						}
					});
				}
			}
			@Override
			public void onNewNetworkError(int trCode, int errorCode, int step, String errorMessage) {
				Microlog.Debug("getDetailBenefit onNewNetworkError ::::::::::");
				showLoading(false);
				// A dialog appears only when chkApiError returns true; otherwise the error is
				// silent and the screen stays empty.
				if(chkApiError(errorCode, errorMessage)) {

					MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
					dialog2.show(DetailBenefitActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Unlike the success-path dialogs, closing this one leaves the
							// activity open with its views unfilled.
							dialog2.getDialog().dismiss();
						}
					});
				}
			}
		});
	}

	/**
	 * Logged-out users, or a second call, skip the count request and render straight away;
	 * logged-in users render only when jjimHandler gets a message.
	 */
	private void loadJjimCountThenRender() {
		if (!getUserDataMgr().isLoggedIn() || isGetJjimCount) {
			renderDetail();
			return;
		}
		isGetJjimCount = true;
		getMyAppContChkApi(jjimHandler);
	}

	/**
	 * Created while the activity is being constructed, so it runs on the looper of that thread;
	 * any message, whatever its content, triggers a full render.
	 */
	Handler jjimHandler = new Handler() {
		public void handleMessage(Message msg) {
			renderDetail();
		}
	};

	/**
	 * Each call appends rows to conditionLayout without clearing it, so rendering twice would show
	 * duplicate rows.
	 */
	private void renderDetail() {
		Microlog.Debug("::::::: mDetailData="+detailData.toString());
		if (detailData.getBenefitType().equals("UP") || detailData.getBenefitType().equals("UA") ) {
			renderSimpleDetail(); // 단순 화면
		} else {
			renderNormalDetail(); // 상세 화면
		}
	}


	/**
	 * Fills the summary box with the benefit amount, title and a minimum-spend line, then appends
	 * four rows: target, period, usage info and remarks.
	 */
	private void renderSimpleDetail() {
		// 상단 혜택 박스
		String discInfo = AppUtils.formatNumber(detailData.getBenefitAmount());
		String startDayInfo = formatDate("yyyy-MM-dd", detailData.getStartDate());
		String endDayInfo = formatDate("yyyy-MM-dd", detailData.getEndDate());
		// Dates are first read as yyyy-MM-dd; an empty start result means parsing failed, so both
		// dates are read again as yyyyMMdd. Only the start date decides whether to retry.
		if (TextUtils.isEmpty(startDayInfo)) {
			startDayInfo = formatDate("yyyyMMdd", detailData.getStartDate());
			endDayInfo = formatDate("yyyyMMdd", detailData.getEndDate());
		}
		// The string resource takes the start and end dates, in that order, as its two format
		// arguments.
		String showDate = String.format(getString(R.string.str_newhome_card_date), startDayInfo, endDayInfo);
		String useMonInfo = AppUtils.formatNumber(detailData.getMinUseAmount());

		amountText.setText(discInfo);
		boxTitleText.setText(detailData.getTitle());
		boxDetailText.setText(useMonInfo + getString(R.string.str_detailbenefit_boxtext_detail01) + showDate);

		// 혜택명
		titleText.setText(detailData.getTitle());

		// 첫 중앙선 아래 영역 4개
		View item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title01));
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getTargetDescription());
		conditionLayout.addView(item);

		item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title03));
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(showDate);
		conditionLayout.addView(item);

		item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title05));
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getUsageInfo());
		conditionLayout.addView(item);

		item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title06));
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getRemarks());
		conditionLayout.addView(item);
	}

	/**
	 * Builds one of two layouts from the same data. Affiliate-earn benefits show target, earn
	 * condition, period and an optional note row. All others show target, use condition, stores,
	 * period, minimum spend, maximum discount when the type is "01", and payment method, with the
	 * note placed in the tail text.
	 */
	private void renderNormalDetail() {
		// 상단 혜택 박스
		String discInfo = detailData.isAffiliateEarn() ? detailData.getDiscountValue() : detailData.getDiscountType().equals("01") ? detailData.getDiscountValue() + "%" : AppUtils.formatNumber(detailData.getDiscountValue());
		String boxTitleInfo = detailData.getBenefitName();
		// Same fallback as the simple layout, but the output also carries the weekday, for example
		// yyyy.MM.dd(E).
		String startDayInfo = formatDateWithWeekday("yyyy-MM-dd", detailData.getStartDate());
		String endDayInfo = formatDateWithWeekday("yyyy-MM-dd", detailData.getEndDate());
		if (TextUtils.isEmpty(startDayInfo)) {
			startDayInfo = formatDateWithWeekday("yyyyMMdd", detailData.getStartDate());
			endDayInfo = formatDateWithWeekday("yyyyMMdd", detailData.getEndDate());
		}

		// Used only in the affiliate-earn branch, where it takes priority over the start-to-end
		// range.
		String validDate = detailData.getValidPeriod();

		String showDate = String.format(getString(R.string.str_newhome_card_date), startDayInfo, endDayInfo);
		String useMonInfo = AppUtils.formatNumber(detailData.getMinUseAmount());

		amountText.setText(discInfo);
		useDayText.setText(detailData.getUseDayText());
		// Affiliate-earn benefits swap the benefit name for the affiliate name and subtitle, and
		// show only the period under the amount.
		if(!detailData.isAffiliateEarn()) {
			boxDetailText.setText(useMonInfo + getString(R.string.str_detailbenefit_boxtext_detail01) + showDate);
			boxTitleText.setText(boxTitleInfo);
			boxTitle2Text.setVisibility(View.GONE);
		}else{
			boxDetailText.setText(showDate);
			boxTitleText.setText(detailData.getAffiliateName());
			boxTitle2Text.setVisibility(View.VISIBLE);
			boxTitle2Text.setText(detailData.getAffiliateSubTitle());
		}
		// The title text is still set for affiliate-earn benefits even though it is then hidden.
		if(!detailData.isAffiliateEarn()) {
			titleText.setText(detailData.getBenefitName());
			titleText.setVisibility(View.VISIBLE);
		}else{
			titleText.setText(detailData.getAffiliateName());
			//제휴사적립전용 상세화면에선 상단 상호명을 보여주지 않는다.
			titleText.setVisibility(View.GONE);
		}

		// 조건 항목 영역
		View item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title01));
		((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getBenefitTarget());
		conditionLayout.addView(item);

		//제휴사적립혜택의 경우 표시안함.
		if(!detailData.isAffiliateEarn()) {
			// The use-condition row is shown for regular benefits; affiliate-earn ones get the
			// earn-condition row in its place.
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title02));
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getUseCondition());
			conditionLayout.addView(item);
		}else{
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title10));
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(detailData.getEarnCondition());
			conditionLayout.addView(item);
		}

		if(!detailData.isAffiliateEarn()) {
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title09));
			// An empty store type or any type other than "03" shows the confirm text; for "03" the
			// comma list gets a space after each comma, so "A,B" becomes "A, B".
			String benefitStoreInfo = TextUtils.isEmpty(detailData.getStoreType()) ? getString(R.string.str_detailbenefit_detail_store_confirm) : detailData.getStoreType().equals("03") ? detailData.getStoreNames().replace(",", ", ") : getString(R.string.str_detailbenefit_detail_store_confirm);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(benefitStoreInfo);
			conditionLayout.addView(item);
		}

		if(!detailData.isAffiliateEarn()){
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title03));
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(showDate);
			conditionLayout.addView(item);
		}else{
			// Falls back to the same formatted start-to-end range as showDate when no valid-period
			// text is present.
			String benifitDate = "";
			if(TextUtils.isEmpty(validDate)) {
				benifitDate = String.format(getString(R.string.str_newhome_card_date), startDayInfo, endDayInfo);
			}else{
				benifitDate =  validDate;
			}
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title03));
			((TextView)item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(benifitDate);
			conditionLayout.addView(item);
		}


		if(!detailData.isAffiliateEarn()) {
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title04));
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(useMonInfo + getString(R.string.str_detailbenefit_detail01));
			conditionLayout.addView(item);
		}

		//할인유형이 01(금액할인이 아닌 경우)일 때만 혜택최대적용금액을 보여준다.
		if(!detailData.isAffiliateEarn() && detailData.getDiscountType().equals("01") ) {
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title07));
			// The row is added even when the maximum amount is empty; in that case its detail
			// keeps whatever text the inflated layout holds.
			if (!TextUtils.isEmpty(detailData.getMaxDiscountAmount())) {
				((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText("최대 " + AppUtils.formatNumber(detailData.getMaxDiscountAmount()) + "원 할인");
			}
			conditionLayout.addView(item);
		}

		if(!detailData.isAffiliateEarn()) {
			item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title08));
			// An empty payment method reuses the same confirm text as the store row.
			String payMethodInfo = TextUtils.isEmpty(detailData.getPayMethod()) ? getString(R.string.str_detailbenefit_detail_store_confirm) : detailData.getPayMethod();
			((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(payMethodInfo);
			conditionLayout.addView(item);
		}

		if(!detailData.isAffiliateEarn()) {
			if (!TextUtils.isEmpty(detailData.getNote())) {
				// Turns each literal backslash-n pair from the data into a real line break.
				String stateNote = detailData.getNote().replace("\\n", "\n");
				tailText.setText(stateNote);
			}

			// The tail text is shown even with no note, in which case it keeps its layout text.
			tailText.setVisibility(View.VISIBLE);
		}else{
			//비고가 있으면 조건 항목으로 추가한다.
			if (!TextUtils.isEmpty(detailData.getNote())) {
				// For affiliate-earn benefits the note becomes a condition row instead, and the
				// tail text is hidden.
				String stateNote = detailData.getNote().replace("\\n", "\n");
				item = inflater.inflate(R.layout.item_detailbenefit_condition, null);
				((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_title)).setText(getString(R.string.str_detailbenefit_condi_title11));
				((TextView) item.findViewById(R.id.item_detailbenefit_condi_text_detail)).setText(stateNote);
				conditionLayout.addView(item);
			}
			tailText.setVisibility(View.GONE);
		}
	}

	/**
	 * Reformat a date string (Asia/Seoul) as yyyy.MM.dd; returns an empty string if it cannot be parsed
	 *
	 * @param format
	 * 		format of input
	 * @param inputToParse
	 * 		input string
	 */
	public String formatDate(String format, String inputToParse) {
		// A new parser and formatter are made on each call, both pinned to Asia/Seoul so parsing
		// and output use the same zone and the calendar day does not shift.
		SimpleDateFormat formatParser = new SimpleDateFormat(format);
		formatParser.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		formatter.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			// Any exception, including a null input or text that does not match the pattern,
			// yields an empty string; callers treat that as the signal to try the other input
			// pattern.
			return formatter.format(formatParser.parse(inputToParse));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Works like formatDate, but the output pattern adds the weekday name in parentheses, using
	 * the device's default locale.
	 */
	public String formatDateWithWeekday(String format, String inputToParse) {
		SimpleDateFormat formatParser = new SimpleDateFormat(format);
		formatParser.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd(E)");
		formatter.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			return formatter.format(formatParser.parse(inputToParse));
		} catch (Exception e) {
			return "";
		}
	}
}
