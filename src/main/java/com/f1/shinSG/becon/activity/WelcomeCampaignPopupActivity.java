/*
 * Shows a campaign popup in a transparent, full-size window. setupView reads the intent extras,
 * loads the coupon image behind a loading dialog that onComplete hides, and wires three buttons.
 * The shopping-news button and the OK button both resolve a store code from storeBranchId: the
 * first opens NewMarkBoxActivity with that code, and the second selects the matching store in the
 * store manager. onNewIntent swaps in the new intent and runs setupView again. onDialogCallBack
 * with sequence 1 opens OptionActivity and closes the popup.
 */
package com.F1.ShinSG.becon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.helper.async.ImageLoadTask;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.option.OptionActivity;
import com.F1.ShinSG.renew.NewMarkBoxActivity;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

/**
 * 이벤트(캠페인) 정보 팝업화면
 */
public class WelcomeCampaignPopupActivity extends IActivityCommon implements ImageLoadTask.LoadListener, HomeCallback {
	private Activity hostActivity = null;

	private UserDataManager helper = null;

	private int campaignType;

	private void setupView() {
		// hostActivity is this activity and is passed to UserDataManager.getInstance below.
		hostActivity = this;

		Bundle bundle = getIntent().getExtras();

		String title = bundle.getString("title");
		String desctiption = bundle.getString("description");
		String eventUrl = bundle.getString("url");
		String couponUrl = bundle.getString("couponUrl");

		// This is a local variable. The campaignType field is assigned only in onNewIntent.
		int campaignType = bundle.getInt("campaignType");

		long storeZoneId = bundle.getLong("storeZoneId");
		String storeZoneName = bundle.getString("storeZoneName");
		int storeMapId = bundle.getInt("storeMapId");

		// It is final so the click listeners can read it. A missing extra gives 0, which is not
		// negative and is looked up as "0".
		final int storeBranchId = bundle.getInt("storeBranchId");

		int storeCenterX = bundle.getInt("storeCenterX");
		int storeCenterY = bundle.getInt("storeCenterY");
		String endDate = bundle.getString("endDate");
		String endTime = bundle.getString("endTime");
		String inputType = bundle.getString("inputType");
		String campaignId = bundle.getString("campaignId");

		Microlog.Debug("CampaignPopupActivity.setupView : bundle=" + bundle);

		helper = UserDataManager.getInstance(hostActivity);

		Button mGoShopingNewsBtn = (Button) findViewById(R.id.go_shopingnews);
		mGoShopingNewsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Microlog.Debug("devuser WelcomeCampaignPopupActivity storeBranchId=" + storeBranchId);
				
				String strStoreCode = "";
				
				if (storeBranchId < 0)
				{
					// A negative branch id falls back to the fixed branch "24723". If no code is
					// found, "D01" is used below.
					strStoreCode = AppUtils.getStoreCodeByBranch(WelcomeCampaignPopupActivity.this, "24723");
				}
				else
				{
					strStoreCode = AppUtils.getStoreCodeByBranch(WelcomeCampaignPopupActivity.this, String.valueOf(storeBranchId));
				}
				

				if (TextUtils.isEmpty(strStoreCode))
				{
					strStoreCode = "D01";
					Microlog.Debug("devuser WelcomeCampaignPopupActivity stordeCode is empty");
				}
				Microlog.Debug("devuser WelcomeCampaignPopupActivity stordeCode=" + strStoreCode);


				Microlog.Debug("devuser CampaignPopupActivity.setupView storeCode=" + strStoreCode);
				
				Intent sendintent = new Intent(WelcomeCampaignPopupActivity.this, NewMarkBoxActivity.class);
				// SINGLE_TOP reuses an existing NewMarkBoxActivity at the top of the stack, which
				// then gets these extras through onNewIntent.
				sendintent.putExtra("sub_btn_type", "11");
				sendintent.putExtra("sub_welcome_store", strStoreCode);
				sendintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(sendintent);
				finish();

			}
		});
		Button btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setText(AppUtils.getLabel(this, "TXT003"));
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setText(AppUtils.getLabel(this, "TXT002"));
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Microlog.Debug("devuser WelcomeCampaignPopupActivity storeBranchId=" + storeBranchId);
				
				String strStoreCode = "";
				
				if (storeBranchId < 0)
				{
					strStoreCode = AppUtils.getStoreCodeByBranch(WelcomeCampaignPopupActivity.this, "24723");
				}
				else
				{
					strStoreCode = AppUtils.getStoreCodeByBranch(WelcomeCampaignPopupActivity.this, String.valueOf(storeBranchId));
				}
				

				if (TextUtils.isEmpty(strStoreCode))
				{
					strStoreCode = "D01";
					Microlog.Debug("devuser WelcomeCampaignPopupActivity stordeCode is empty");
				}
				Microlog.Debug("devuser WelcomeCampaignPopupActivity stordeCode=" + strStoreCode);
				
				
				// The OK button does not finish the popup. It walks the store list in order and
				// selects only the first store whose code equals strStoreCode; if there is no
				// match, nothing is selected.
				if (getStoreManager() != null)
				{
					for (int i = 0; i < getStoreManager().getStoreList().size(); i++)
					{
						if (getStoreManager().getStoreList().get(i).getStoreCd().equals(strStoreCode))
						{
							getStoreManager().getStoreList().get(i).select();
							break;
						}
					}
				}
			}
		});

		ImageView imageView = (ImageView) findViewById(R.id.image);
		ImageLoadTask task = new ImageLoadTask(imageView);
		task.setLoadListener(this);
		// couponUrl is joined to the legacy_beacon_host string resource, in the same way as the
		// campaign detail image.
		task.execute(getString(R.string.legacy_beacon_host) + couponUrl);

		// The dialog is shown after execute is called; onComplete hides it once the load reports
		// completion.
		showLoading(true, false);

	}

	@Override
	public void onComplete() {
		showLoading(false, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background plus match-parent layout make the popup cover the
		// screen while the activity underneath stays visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		setContentView(R.layout.activity_welcomm_campaign_popup_becon);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// base_content comes from IActivityCommon and is used only when set, to apply the
		// translucent background drawable.
		if (base_content != null)
        {
			base_content.setBackground(getResources().getDrawable(R.drawable.trans_background));
        }
		
		setupView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The base bottom layout is hidden on every resume, not only once in onCreate.
		if (base_btmlayout != null)
		{
			base_btmlayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			String title = bundle.getString("title");
			String eventUrl = bundle.getString("url");
			String couponUrl = bundle.getString("couponUrl");

			campaignType = bundle.getInt("campaignType");

			long storeZoneId = bundle.getLong("storeZoneId");
			String storeZoneName = bundle.getString("storeZoneName");
			int storeMapId = bundle.getInt("storeMapId");

			int storeBranchId = bundle.getInt("storeBranchId");

			int storeCenterX = bundle.getInt("storeCenterX");
			int storeCenterY = bundle.getInt("storeCenterY");
			String endDate = bundle.getString("endDate");
			String endTime = bundle.getString("endTime");
			String campaignId = bundle.getString("campaignId");

			Microlog.Debug("CampaignPopupActivity.onNewIntent : bundle=" + bundle);

			// setIntent makes setupView read the new extras. With no extras, setupView re-reads
			// the previous intent. Each call rebinds the listeners and starts another image load.
			setIntent(intent);
		}

		setupView();
	}

	@Override
	public void onDialogCallBack(int sequence) {
		switch (sequence) {
		case 1:
			Intent catalogIntent = new Intent(this, OptionActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing OptionActivity forward and removes the
			// activities above it, instead of stacking a new copy.
			catalogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(catalogIntent);

			finish();
			break;
		}
	}

	@Override
	protected boolean handlingSequence(int lastSequence, Bundle result) {
		// Returning false here reports that this popup handles no sequence results.
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int lastSequence, int returnValue) {

	}

	@Override
	public String getImplClassName() {
		// The implementation class name is reported as null.
		return null;
	}

	@Override
	public boolean backPrevState(Bundle result) {
		return false;
	}

	@Override
	public void showAppletProgress(boolean flag) {

	}

}
