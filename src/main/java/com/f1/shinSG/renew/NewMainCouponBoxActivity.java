/*
 * Shows a coupon-box summary screen with counts for four rows (parking, VIP voucher, normal
 * voucher, FIT), and opens NewCouponBoxActivity on the row the user taps. onCreate binds the views
 * once. onResume sends benefit request 1901 each time, and its callback fills the counts and shows
 * or hides the FIT row. Every row shares one click listener, which passes a menu-type string to
 * goCouponBox. goCouponBox turns that string into a view-type code, or sends the user to login
 * when they are not signed in.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS069Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

public class NewMainCouponBoxActivity extends IActivityCommon {

	/**
	 * The row layouts are the tap targets and hold the visibility state; the count views are
	 * filled only by the request callback.
	 */
	private RelativeLayout parkingTitleLayout = null;
	private RelativeLayout vipBowcherTitleLayout = null;
	private RelativeLayout normalBowcherTitleLayout = null;
	private RelativeLayout fitTitleLayout = null;
	
	private TextView parkingCountView = null;
	private TextView vipBowcherCountView = null;
	private TextView normalBowcherCountView = null;
	private TextView fitCountView = null;
	private TextView topSubTitleView = null;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		baseType = "module";
		setContentView( R.layout.activity_main_couponbox );

		initViews();
	}


	@Override
	public void showAppletProgress( boolean isLoading ) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after creation, so the counts are fetched again whenever
		// the screen returns to the foreground.
		loadCouponCounts();
	}

	private void loadCouponCounts() {

		// Both callbacks call showLoading(false), so the spinner is cleared on success and on
		// error.
		showLoading( true );

		Microlog.Debug("getBenefitApi start ::::::");

		ApiRequest apiRequest = new ApiRequest( this );
		// Request code 1901 carries benefit parameters built from the current store code.
		apiRequest.setRequest( 1901, RequestBuilder.getInstance( this ).makeBenefitParams( AppUtils.getStoreCode( this ) ) );
		apiRequest.execute( new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError( int reqCode, int errCode, int errCode2, String errMsg ) {
				Microlog.Debug("getBenefitApi onNewNetworkError ::::::::::");
				showLoading( false );
				// The close-only notice dialog appears only when chkApiError returns true for this
				// error code and message.
				if( chkApiError( errCode, errMsg ) ) {

					final MessageDialog2 dialog = new MessageDialog2( getResources().getText( R.string.msg_network_notification ).toString(),
							getResources().getText( R.string.msg_network_notification_detail4 ).toString() );

					dialog.show( NewMainCouponBoxActivity.this, false, getString( R.string.msg_close ), new View.OnClickListener() {
						@Override
						public void onClick( View v ) {
							dialog.getDialog().dismiss();
						}
					} );
				}
			}

			@Override
			public void onNewNetworkSuccess( int reqCode, ApiResponse apiResponse ) {
				Microlog.Debug("getBenefitApi onNewNetworkSuccess ::::::::::");
				showLoading( false );
				// When the response is null, the three response-based counts keep their previous
				// text, but the VIP count below is still set from user data rather than from the
				// response.
				if( apiResponse != null ) {
					// 일반쿠폰 Cnt
					TagFilterSS069Handler resp = (TagFilterSS069Handler)apiResponse;
					normalBowcherCountView.setText( resp.getnVoucherCnt() + " " );
					// FIT쿠폰 Cnt
					fitCountView.setText( resp.getnFitCouponListCount() + " ");

					// The coupon-book list size is the parking count; for example, 3 entries show
					// "3 " and an empty list shows "0 ".
					if(resp.getCouponBookListDataList().size() > 0){
						parkingCountView.setText( resp.getCouponBookListDataList().size() + " ");
					} else {
						parkingCountView.setText( "0 " );
					}

					// The FIT row is shown only for the exact value "DSP_Y"; null or any other
					// value hides it.
					if( "DSP_Y".equals( resp.getStrFitDspYn() ) ) {
						fitTitleLayout.setVisibility( View.VISIBLE );
					} else {
						fitTitleLayout.setVisibility( View.GONE );
					}
				}
				// VIP혜택 Cnt
				vipBowcherCountView.setText( getUserDataMgr().getVipBenefitCount() + " " );
			}
		} );
	}

	private void initViews( ) {
		parkingTitleLayout = findViewById( R.id.item_main_couponbox_parking_title );
		vipBowcherTitleLayout = findViewById( R.id.item_main_couponbox_vip_bowcher_title );
		normalBowcherTitleLayout = findViewById( R.id.item_main_couponbox_normal_bowcher_title );
		fitTitleLayout = findViewById( R.id.item_main_couponbox_fit_title );
		parkingCountView = findViewById( R.id.item_main_couponbox_parking_count );
		vipBowcherCountView =  findViewById( R.id.item_main_couponbox_vip_bowcher_count );
		normalBowcherCountView = findViewById( R.id.item_main_couponbox_normal_bowcher_count );
		fitCountView = findViewById( R.id.item_main_couponbox_fit_count );
		topSubTitleView = findViewById( R.id.item_main_couponbox_top_text_sub_title );

		// Row visibility depends on the VIP grade code, while goCouponBox checks getVipCode, a
		// separate field.
		if ( TextUtils.isEmpty( getUserDataMgr().getVipGrdCd() ) ) {
			vipBowcherTitleLayout.setVisibility( View.GONE );
		}

		// 5자를 넘는 사용자 ID는 줄여서 표시
		String userId = IActivityCommon.getUserDataMgrStatic().getUserId();
		// IDs of five characters or fewer are shown unchanged; for example, "abcdefgh" becomes
		// "abcde..".
		if ( userId.length() > 5 ) userId = userId.substring( 0, 5 ) + "..";
		String mainSubTitleString = String.format( getString( R.string.str_newcouponbox_sub_title ), userId );
		// fromHtml renders any markup in the formatted string resource instead of showing it as
		// raw tags.
		topSubTitleView.setText( Html.fromHtml( mainSubTitleString ) );
		parkingTitleLayout.setOnClickListener( itemClickListener );
		vipBowcherTitleLayout.setOnClickListener( itemClickListener );
		normalBowcherTitleLayout.setOnClickListener( itemClickListener );
		fitTitleLayout.setOnClickListener( itemClickListener );
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View view ) {
			// Ids outside these four cases are ignored.
			switch ( view.getId() ) {
				case R.id.item_main_couponbox_parking_title :
					goCouponBox( "TYPE_BENEFIT" );
					break;
				case R.id.item_main_couponbox_vip_bowcher_title :
					goCouponBox( "TYPE_VIP_BOWCHER" );
					break;
				case R.id.item_main_couponbox_normal_bowcher_title :
					goCouponBox( "TYPE_BOWCHER" );
					break;
				case R.id.item_main_couponbox_fit_title :
					goCouponBox( "TYPE_FIT" );
					break;
			}
		}
	};

	/**
	 * For a logged-in user, TYPE_BENEFIT maps to 102, TYPE_BOWCHER to 103, TYPE_VIP_BOWCHER to 104
	 * and TYPE_FIT to 105, and any other string falls back to 102. TYPE_VIP_BOWCHER with an empty
	 * VIP code returns without opening anything.
	 */
	public void goCouponBox( String menuType ) {
		if( getUserDataMgr().isLoggedIn() ) {
			Microlog.Debug("NewMainCouponBoxActivity::goCouponBox[ SUB_MENU_ID : " + menuType + " ]");
			Intent intent = new Intent( this, NewCouponBoxActivity.class );
			intent.putExtra( "coupon_box_call_type", true );
			if( "TYPE_BENEFIT".equals( menuType ) ) {
				intent.putExtra( "coupon_box_view_type", 102 );
			} else if( "TYPE_VIP_BOWCHER".equals( menuType ) ) {
				if( TextUtils.isEmpty( getUserDataMgr().getVipCode() ) ) return;
				intent.putExtra( "coupon_box_view_type", 104 );
			} else if( "TYPE_BOWCHER".equals( menuType ) ) {
				intent.putExtra( "coupon_box_view_type", 103 );
			} else if( "TYPE_FIT".equals( menuType ) ) {
				intent.putExtra( "coupon_box_view_type", 105 );
			} else {
				intent.putExtra( "coupon_box_view_type", 102 );
			}
			// If NewCouponBoxActivity is already in the task, the activities above it are cleared
			// and that instance receives the intent instead of a new one being created.
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
			startActivity( intent );
		} else {
			AppUtils.moveToLogin( NewMainCouponBoxActivity.this, false, null );
		}
	}

	/**
	 * These overrides give the base class fixed results: false, an empty password handler and a
	 * null class name.
	 */
	@Override
	public boolean backPrevState( Bundle bundle ) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn( int i, int i1 ) {

	}

	@Override
	protected boolean handlingSequence( int i, Bundle bundle ) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}
}
