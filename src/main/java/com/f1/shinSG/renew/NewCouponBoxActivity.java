/*
 * One screen for four coupon-box views, chosen by the intent's view type. showType sets the title
 * and calls loadCoupons, which clears every list and sends 436 for the voucher views or 1901 for
 * the others. On success two lists are filled in step, the data (coupons or vouchers) and the
 * adapter's title strings, so a row position is the same index in both, and the click handler
 * relies on that. onNewIntent runs showType again, so a reused screen switches view.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.benefit.data.BenefitDetailData;
import com.F1.ShinSG.renew.parking.ParkingCouponActivity;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS069Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS336Handler;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import app.common.util.UrlOpener;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

/**
 * The member's coupon box: "coupon_box_view_type" 102 (parking and benefit coupons), 103
 * (vouchers), 104 (VIP vouchers) or 105 (FIT coupons). The parking and benefit coupons come from
 * the coupon list (1901) of the member's store; a tap on one opens its detail (a parking coupon:
 * the parking coupon screen). The vouchers are the coupons the member downloaded (436, type "02",
 * as the goods screen saves them), the VIP vouchers the member's saved VIP vouchers (436, type
 * "01" items with a vouchCd); a tap opens the goods screen to use it. The FIT coupons are on the
 * FIT page the coupon list names (fitDetailURL; in the app when fitInAppYn is "Y").
 */
public class NewCouponBoxActivity extends IActivityCommon {

	/**
	 * Defaults to 102 and is reset by showType from each intent; the click handler and the success
	 * callback read it when they run, not as it was when the request was sent.
	 */
	private int viewType = 102;
	private TextView titleView = null;
	private ListView listView = null;
	private final ArrayList<BenefitDetailData> coupons = new ArrayList<BenefitDetailData>();
	private final ArrayList<CountDownData> vouchers = new ArrayList<CountDownData>();
	/**
	 * Holds only display strings; the matching data sit at the same index in coupons or vouchers,
	 * kept in step because all three are cleared together and each pair is added together.
	 */
	private ArrayAdapter<String> adapter = null;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		baseType = "module";
		setContentView( R.layout.activity_new_couponbox );

		titleView = findViewById( R.id.newcouponbox_title );
		listView = findViewById( R.id.newcouponbox_list );
		listView.setEmptyView( findViewById( R.id.newcouponbox_empty ) );
		adapter = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1, new ArrayList<String>() );
		listView.setAdapter( adapter );
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				// In the voucher views the position indexes vouchers; in any other view it indexes
				// coupons, which stay empty for 105, so no row can be tapped there.
				if( viewType == 103 || viewType == 104 ) {
					CountDownData voucher = vouchers.get( position );
					Intent intent = new Intent( NewCouponBoxActivity.this, NewGoodsInfoActivity.class );
					intent.putExtra( "info_content_id", voucher.getContentId() );
					intent.putExtra( "info_content_store", voucher.getStoreCd() );
					intent.putExtra( "info_content_dtlcd", voucher.getContentDtlCd() );
					intent.putExtra( "info_view_type", String.valueOf( viewType ) );
					startActivity( intent );
					return;
				}
				BenefitDetailData coupon = coupons.get( position );
				Intent intent;
				if( coupon.isParking() ) {
					// A parking coupon opens the parking coupon screen, which fetches the rest.
					Bundle bundle = new Bundle();
					// A parking coupon goes in a Bundle under "listItem", and that bundle is
					// passed as "activityData"; other coupons go directly as
					// "benefit_detail_data".
					bundle.putSerializable( "listItem", coupon );
					intent = new Intent( NewCouponBoxActivity.this, ParkingCouponActivity.class );
					intent.putExtra( "activityData", bundle );
				} else {
					intent = new Intent( NewCouponBoxActivity.this, DetailBenefitActivity.class );
					intent.putExtra( "benefit_detail_data", coupon );
				}
				startActivity( intent );
			}
		} );
		showType( getIntent() );
	}

	@Override
	protected void onNewIntent( Intent intent ) {
		super.onNewIntent( intent );
		setIntent( intent );
		showType( intent );
	}

	private void showType( Intent intent ) {
		// Any value other than 103, 104 or 105, including a missing extra, gets the parking title.
		viewType = intent.getIntExtra( "coupon_box_view_type", 102 );
		switch ( viewType ) {
			case 103 :
				titleView.setText( R.string.str_newcouponbox_normal_bowcher );
				break;
			case 104 :
				titleView.setText( R.string.str_newcouponbox_vip_bowcher );
				break;
			case 105 :
				titleView.setText( R.string.str_newcouponbox_fit );
				break;
			default :
				titleView.setText( R.string.str_newcouponbox_parking );
				break;
		}
		loadCoupons();
	}

	private void loadCoupons() {
		coupons.clear();
		vouchers.clear();
		// Cleared before the request, so the previous view's rows vanish at once when onNewIntent
		// switches view.
		adapter.clear();
		showLoading( true );
		ApiRequest apiRequest = new ApiRequest( this );
		if( viewType == 103 || viewType == 104 ) {
			// Example: view 103 asks for type "02"; view 104 sends "01" and later keeps only the
			// items that have a coupon code.
			apiRequest.setRequest( 436, RequestBuilder.getInstance( this ).getMarkBoxList( viewType == 103 ? "02" : "01" ) );
		} else {
			// Views 102 and 105 share request 1901 for the store from AppUtils.getStoreCode; only
			// the success branch tells them apart.
			apiRequest.setRequest( 1901, RequestBuilder.getInstance( this ).makeBenefitParams( AppUtils.getStoreCode( this ) ) );
		}
		apiRequest.execute( new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkError( int reqCode, int errCode, int errCode2, String errMsg ) {
				Microlog.Debug( "NewCouponBoxActivity onNewNetworkError ::::::::::" );
				showLoading( false );
				if( chkApiError( errCode, errMsg ) ) {
					final MessageDialog2 dialog = new MessageDialog2( getString( R.string.msg_network_notification ),
							getString( R.string.msg_network_notification_detail4 ) );
					dialog.show( NewCouponBoxActivity.this, false, getString( R.string.msg_close ), null );
				}
			}

			@Override
			public void onNewNetworkSuccess( int reqCode, ApiResponse apiResponse ) {
				showLoading( false );
				// Cleared again on success, so when two loads overlap the later reply replaces the
				// earlier one's rows instead of adding to them.
				coupons.clear();
				vouchers.clear();
				adapter.clear();
				if( apiResponse instanceof TagFilterSS336Handler ) {
					for( CountDownData voucher : ( (TagFilterSS336Handler) apiResponse ).getContDownList() ) {
						// View 103 keeps every voucher; view 104 keeps only those whose coupon
						// code is not empty, and TextUtils.isEmpty treats null and "" alike.
						if( viewType == 103 || !TextUtils.isEmpty( voucher.getCouponCode() ) ) {
							vouchers.add( voucher );
							adapter.add( voucher.getTitle() );
						}
					}
				} else if( apiResponse != null && viewType == 105 ) {
					// Example: fitInAppYn "Y" with a URL opens NewWebActivity loading it by GET;
					// any other value hands the URL to UrlOpener; an empty URL opens nothing and
					// the list stays empty.
					TagFilterSS069Handler reply = (TagFilterSS069Handler) apiResponse;
					if( !TextUtils.isEmpty( reply.getStrFitDetailURL() ) ) {
						if( "Y".equals( reply.getStrFitInAppYn() ) ) {
							Intent intent = new Intent( NewCouponBoxActivity.this, NewWebActivity.class );
							intent.putExtra( "load_type", "get" );
							intent.putExtra( "load_url", reply.getStrFitDetailURL() );
							startActivity( intent );
						} else {
							UrlOpener.open( NewCouponBoxActivity.this, reply.getStrFitDetailURL() );
						}
					}
				} else if( apiResponse != null && viewType == 102 ) {
					for( BenefitDetailData coupon : ( (TagFilterSS069Handler) apiResponse ).getCouponBookListDataList() ) {
						coupons.add( coupon );
						adapter.add( coupon.getCouponName() );
					}
				}
			}
		} );
	}

	@Override
	public void showAppletProgress( boolean isLoading ) {
	}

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
