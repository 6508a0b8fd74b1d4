/*
 * Point summary screen: onCreate binds the text views and detail button, wires that button to open
 * a web page, then sends request 441 with empty parameters. The success callback fills the views
 * from the TagFilterSS341Handler response, building each label from a formatted number plus a
 * fixed suffix character, while errors go to chkApiError. The views must be bound before the
 * request runs, because the callback writes into them. The remaining overrides from
 * IActivityCommon and HomeCallback do nothing.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS341Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

public class NewSWeddingActivity extends IActivityCommon implements HomeCallback, View.OnClickListener
{

	// 포인트 정보 표기
	private TextView expireDateText;
	private TextView totalPointText;
	private TextView accuPointText;
	private TextView usablePointText;
	private TextView restPointText;
	private TextView detailText = null;
	
	private Button detailButton;
	

	/**
	 * S-Wedding 웹 페이지로 연결
	 */
	private void openSWeddingSite()
	{
		// Opens the URL from a string resource with ACTION_VIEW, so any app that handles that URL
		// may show it.
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.legacy_swedding_url)));
		// With this flag the opened activity is cleared from this task when the task is reset,
		// e.g. when the app is relaunched from the home screen.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivity(i);
	}
	
	/**
	 * Expects at least eight characters and reads them as groups 0-3, 4-5 and 6-7, e.g. ABCDEFGH
	 * becomes the prefix string plus ABCD.EF.GH; a shorter non-empty value makes substring throw.
	 */
	private String formatExpireDate(String expireDate)
	{
		// Null or empty input gives an empty string with no prefix.
		if (TextUtils.isEmpty(expireDate))
		{
			return "";
		}
		String formatString = "";
		formatString += expireDate.substring(0, 4) + ".";
		formatString += expireDate.substring(4, 6) + ".";
		formatString += expireDate.substring(6, 8);
		return getString(R.string.str_swedding_expire_date) + formatString;
	}

	private void requestSWeddingPoint()
	{
		Microlog.Debug("getSWeddingPoint start ::::::");
		// Both callbacks clear loading as their first step.
		showLoading(true);

		ApiRequest request = new ApiRequest(this);
		request.setRequest(441, RequestBuilder.getInstance(this).getEmptyParams()); 
		request.execute(new ApiRequest.ApiCallback()
		{
			@Override
			public void onNewNetworkError(int apiId, int errorCode, int errorMode, String message)
			{
				showLoading(false);
				Microlog.Debug("getSWeddingPoint onNewNetworkError ::::::::::");
				chkApiError(errorCode, message);

			}

			@Override
			public void onNewNetworkSuccess(final int apiId, ApiResponse response)
			{
				showLoading(false);
				Microlog.Debug("getSWeddingPoint onNewNetworkSuccess ::::::::::");

				if (response != null)
				{
					// The cast expects request 441 to return this handler type; a null response
					// leaves the views as they were.
					TagFilterSS341Handler normalData = (TagFilterSS341Handler) response;
					// 포인트 관련 유효 기간
					expireDateText.setText(formatExpireDate(normalData.getExpireDt()));

					// 포인트 관련 전체금액
					String totalAmt = normalData.getTotAmt();
					totalAmt = AppUtils.formatNumber(totalAmt);
					// The total amount gets a fixed suffix character and no sign.
					totalAmt += "\uc6d0";
					totalPointText.setText(totalAmt);

					// 적립포인트
					String accPoint = normalData.getTotPoint();
					// Zero is shown unsigned as "0" plus the suffix; any other value is formatted
					// and given a leading "+ ".
					if ("0".equals(accPoint))
					{
						accPoint = "0";
						accPoint += "\uc810";
						accuPointText.setText(accPoint);
						
					}
					else
					{
						accPoint = AppUtils.formatNumber(accPoint);
						accPoint += "\uc810";
						accPoint = "+ " + accPoint;
						accuPointText.setText(accPoint);
						
					}


					// 사용포인트 - 기사용 포인트
					String usePoint = normalData.getUpoint();
					// Same rule as the accumulated points, except that non-zero values get a
					// leading "- ".
					if ("0".equals(usePoint))
					{
						usePoint = "0";
						usePoint += "\uc810";
						usablePointText.setText(usePoint);
					}
					else
					{
						usePoint = AppUtils.formatNumber(usePoint);
						usePoint += "\uc810";
						usePoint = "- " + usePoint;
						usablePointText.setText(usePoint);
					}

					// 잔여포인트
					String restPoint = normalData.getRestPoint();
					// Remaining points are always formatted, zero included, and never get a sign.
					restPoint = AppUtils.formatNumber(restPoint);
					restPoint += "\uc810";
					restPointText.setText(restPoint);

				}
			}
		});
	}

	private void setDetailButtonListener()
	{
		// This activity is the listener, and its onClick ignores which view was tapped; here the
		// detail button is the only view registered with it.
		detailButton.setOnClickListener(this);
	}

	/**
	 * 뷰 초기화
	 */
	private void bindViews()
	{
		expireDateText = (TextView) findViewById(R.id.swedding_point_text_expiredate);
		totalPointText = (TextView) findViewById(R.id.swedding_point_text_totalpoint);
		accuPointText = (TextView) findViewById(R.id.swedding_point_text_accupoint);
		usablePointText = (TextView) findViewById(R.id.swedding_point_text_usableepoint);
		restPointText = (TextView) findViewById(R.id.swedding_point_text_restpoint);
		detailButton = (Button) findViewById(R.id.swedding_point_btn_detailweb);
		
		detailText = (TextView) findViewById(R.id.swedding_detail_text);
		// The detail text is built from HTML markup in a string resource.
		detailText.setText(Html.fromHtml(getString(R.string.str_swedding_text_detail11)));
	}

	@Override
	public void onClick(View v)
	{
		// Every click opens the site, because only the detail button uses this listener.
		openSWeddingSite();
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		baseType = "module";
		setContentView(R.layout.activity_swedding);

		// 뷰 초기화
		bindViews();

		// 상세내역 버튼 리스너 설정
		setDetailButtonListener();
		// 상단 고정 버튼 설정
		visibleBtnHome(this);

		// 포인트 조회 API 호출
		requestSWeddingPoint();

	}

	@Override
	public void showAppletProgress(boolean isShow)
	{
	}

	@Override
	public boolean backPrevState(Bundle bundle)
	{
		
		return false;
	}

	@Override
	public String getImplClassName()
	{
		return null;
	}

	@Override
	protected boolean handlingSequence(int reconType, Bundle message)
	{
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int retCode, int mode)
	{

	}

	@Override
	public void onDialogCallBack(int type)
	{
		
	}

}
